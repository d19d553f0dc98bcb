/*
 * Holds a list reply shared by two endpoints. Here data is a JSON array of entries directly, not
 * an object wrapping datas. Each entry carries an id, icon, mobile, two time strings and a status,
 * all read-only text.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/relation/list（Api.getRelationList）
 *   GET app/user/relation/history（Api.getRelationHistory）
 */
public class MeSetSecurityRelatedBean {
    private String code;
    private String msg;
    /**
     * Typed as a List, not a DataBean. If a reply sends an object here, Gson fails the whole parse
     * instead of leaving the list null.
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
        private String id;
        private String createTime;
        private String icon;
        private String mobile;
        private String modifyTime;
        /**
         * status is kept as sent. Its values are not checked here.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIcon() {
            return icon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
