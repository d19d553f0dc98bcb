/*
 * Decodes a branch response whose data is a list of StageDetailsBean line nodes, so branch lines
 * keep the same fields and nested sub lists as the stage detail's own lines.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/rec/branchPlay（Api.getBranchPlay）
 */
public class StageDetailsBranchBean {
    private String code;
    private String msg;
    private List<StageDetailsBean.DataBean.LinesBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<StageDetailsBean.DataBean.LinesBean> getData() {
        return data;
    }
}
