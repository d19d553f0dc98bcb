/*
 * Models one page of scripts from followed users: an envelope, a data object, and script items
 * whose counters, viewer flags, cover, share link, topic and author fields are all strings. Gson
 * fills the fields reflectively. The counters collect, comment, forward and like, plus the flags
 * hasCollect and hasLike, are the only fields with setters. Every other field keeps the value it
 * was parsed with.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/follow/script/page（Api.getScriptPage）
 */
public class HomeFollowListScriptBean {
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
             * Counts are strings, so changing one in place means parsing it, adjusting it and
             * writing the text back; for example "9" becomes "10" through Integer.parseInt and
             * then String.valueOf. Integer.parseInt throws on null or non-numeric text.
             */
            private String collect;
            private String comment;
            private String cover;
            private String forward;
            /**
             * The has flags are strings, not booleans, so their encoding comes from the response,
             * and any check must match that exact text.
             */
            private String hasCollect;
            private String hasLike;
            /**
             * Unlike hasCollect and hasLike, hasPlay has only a getter, so it keeps its parsed
             * value.
             */
            private String hasPlay;
            private String id;
            private String intro;
            private String like;
            private String publicTimeStr;
            private String shareUrl;
            private String title;
            private String topic;
            /**
             * Author data (userId, usericon and username) is stored flat on each item rather than
             * in a nested object.
             */
            private String userId;
            private String usericon;
            private String username;

            public String getCollect() {
                return collect;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCover() {
                return cover;
            }

            public String getForward() {
                return forward;
            }

            public void setForward(String forward) {
                this.forward = forward;
            }

            public String getHasCollect() {
                return hasCollect;
            }

            public void setHasCollect(String hasCollect) {
                this.hasCollect = hasCollect;
            }

            public String getHasLike() {
                return hasLike;
            }

            public void setHasLike(String hasLike) {
                this.hasLike = hasLike;
            }

            public String getHasPlay() {
                return hasPlay;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getPublicTimeStr() {
                return publicTimeStr;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic() {
                return topic;
            }

            public String getUserId() {
                return userId;
            }

            public String getUsericon() {
                return usericon;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
