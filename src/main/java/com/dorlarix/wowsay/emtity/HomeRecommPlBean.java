/*
 * Models one page of script comments as a two-level thread. Each top-level comment carries text,
 * author, time, like count, the viewer's like flag, a reply target, a reply count and a list of
 * SubBean replies, and each reply repeats most of those fields. Gson fills both levels
 * reflectively. Nearly every field at both levels also has a setter, so comment and reply objects
 * can be built or changed locally, not only read from the response.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/script/commentPage（Api.getCommentPage）
 */
public class HomeRecommPlBean {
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
            private String id;
            /**
             * likeNum and myLike are strings, so changing a like count means parsing the text (for
             * example "3" to 3), adjusting it and writing String.valueOf back. Integer.parseInt
             * throws on null or non-numeric text.
             */
            private String likeNum;
            private String myLike;
            /**
             * This is the only int field in the class. Gson leaves it at 0 when the key is absent,
             * which cannot be told apart from an explicit 0, and the setter lets the value be
             * assigned after parsing.
             */
            private int pageIndex;
            /**
             * At this level replyUid and replyUname have getters but no setters, so they keep
             * their parsed values; SubBean has setters for both.
             */
            private String replyUid;
            private String replyUname;
            /**
             * Holds the nested replies and is null when the key is absent, so guard it before
             * iterating or adding. The setter stores the given list reference as is and does not
             * copy it.
             */
            private List<SubBean> sub;
            /**
             * This count is stored separately from sub, and nothing here keeps it equal to
             * sub.size(), so changing one needs a matching change to the other if they are meant
             * to agree.
             */
            private String subNum;
            private String text;
            private String timeStr;
            private String uicon;
            private String uid;
            private String uname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getMyLike() {
                return myLike;
            }

            public void setMyLike(String myLike) {
                this.myLike = myLike;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public String getReplyUid() {
                return replyUid;
            }

            public String getReplyUname() {
                return replyUname;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            public String getSubNum() {
                return subNum;
            }

            public void setSubNum(String subNum) {
                this.subNum = subNum;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            public String getUicon() {
                return uicon;
            }

            public void setUicon(String uicon) {
                this.uicon = uicon;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            /**
             * One reply under a top-level comment, with the same user, text, time and like fields
             * plus its own reply target and subNum. It has no nested list, so a thread stops at
             * two levels.
             */
            public static class SubBean {
                private String id;
                private String likeNum;
                private String myLike;
                private String replyUname;
                private String text;
                private String timeStr;
                private String uicon;
                private String uid;
                private String uname;
                /**
                 * Here replyUid and subNum have setters but no getters, so once set they can be
                 * read outside the class only through reflection, such as field-based
                 * serialization.
                 */
                private String replyUid;
                private String subNum;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(String likeNum) {
                    this.likeNum = likeNum;
                }

                public String getMyLike() {
                    return myLike;
                }

                public void setMyLike(String myLike) {
                    this.myLike = myLike;
                }

                public String getReplyUname() {
                    return replyUname;
                }

                public void setReplyUname(String replyUname) {
                    this.replyUname = replyUname;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getTimeStr() {
                    return timeStr;
                }

                public void setTimeStr(String timeStr) {
                    this.timeStr = timeStr;
                }

                public String getUicon() {
                    return uicon;
                }

                public void setUicon(String uicon) {
                    this.uicon = uicon;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }

                public void setReplyUid(String replyUid) {
                    this.replyUid = replyUid;
                }

                public void setSubNum(String subNum) {
                    this.subNum = subNum;
                }
            }
        }
    }
}
