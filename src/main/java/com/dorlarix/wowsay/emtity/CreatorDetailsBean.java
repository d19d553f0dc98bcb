/*
 * Carries one script's details. Status code and message sit at the top. Under data are the
 * script's text fields, cover, topics, role names and dialogue lines typed as
 * CreatorSendBean.LinesBean. Gson sets the private fields without setters, and a field whose key
 * is missing stays null, so callers must null-check lists such as lines or wowContent before
 * iterating.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/rec/recScriptInfo（Api.getRecScriptInfoDisplay）
 */
public class CreatorDetailsBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String cover;
        private String id;
        private String intro;
        private String legoTopic;
        private List<CreatorSendBean.LinesBean> lines;
        /**
         * roleNum is kept as a String while roles is a list, and nothing here checks one against
         * the other.
         */
        private String roleNum;
        private List<String> roles;
        private String showRange;
        private List<String> showRangeUid;
        private String title;
        private String topic;
        private List<String> wowContent;

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getLegoTopic() {
            return legoTopic;
        }

        public List<CreatorSendBean.LinesBean> getLines() {
            return lines;
        }

        public String getRoleNum() {
            return roleNum;
        }

        public List<String> getRoles() {
            return roles;
        }

        public String getShowRange() {
            return showRange;
        }

        public List<String> getShowRangeUid() {
            return showRangeUid;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public List<String> getWowContent() {
            return wowContent;
        }
    }
}
