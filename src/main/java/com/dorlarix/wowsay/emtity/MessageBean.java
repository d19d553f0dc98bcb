/*
 * Holds one page of messages: data wraps a datas list, and each entry carries sender ids, display
 * text in both text and html form, a work id and image, and a follow state. Every entry field is
 * read-only after Gson fills it except followState. Its setter lets the state shown for one
 * message change in memory without reloading the page.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/message/page（Api.getMessagePage）
 */
public class MessageBean {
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
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            /**
             * followState is a String, not a boolean. A JSON true arrives as "true" and a number 1
             * as "1", so compare with equals against the exact text the server sends.
             */
            private String followState;
            /**
             * html and text are separate keys filled independently. One can be null while the
             * other is set.
             */
            private String html;
            private String icon;
            private String id;
            private String sendUserComment;
            private String sendUserId;
            /**
             * sendUserWyuId and sendUserId are two distinct keys in the JSON. Neither is derived
             * from the other.
             */
            private String sendUserWyuId;
            private String text;
            /**
             * textType is raw text. No set of allowed values is checked here.
             */
            private String textType;
            private String timeStr;
            private String title;
            private String titleSub;
            private String userComment;
            private String workId;
            private String workImg;

            public String getFollowState() {
                return followState;
            }

            /**
             * Changes this entry only. Other entries from the same sender keep their old value
             * until each is set too.
             */
            public void setFollowState(String followState) {
                this.followState = followState;
            }

            public String getHtml() {
                return html;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getSendUserComment() {
                return sendUserComment;
            }

            public String getSendUserId() {
                return sendUserId;
            }

            public String getSendUserWyuId() {
                return sendUserWyuId;
            }

            public String getText() {
                return text;
            }

            public String getTextType() {
                return textType;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleSub() {
                return titleSub;
            }

            public String getUserComment() {
                return userComment;
            }

            public String getWorkId() {
                return workId;
            }

            public String getWorkImg() {
                return workImg;
            }
        }
    }
}
