/*
 * Holds a topic list reply where data is a JSON array of entries, each with a look and a title
 * string.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/script/topic（Api.getTopic）
 */
public class ReleaseTopicBean {
    private String code;
    private String msg;
    /**
     * A List directly, not a wrapper object. If an object appears here, Gson fails the parse.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String look;
        private String title;

        public String getLook() {
            return look;
        }

        public String getTitle() {
            return title;
        }
    }
}
