/*
 * Models a page of user cards, one shape shared by user-search and recommendation responses: an
 * envelope, a data object, and items with id, nickname, icon, intro, and fan and script counts as
 * strings. Any key a given response omits leaves its field null.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/search/userPage（Api.getSearchUserPage）
 *   GET app/user/recommend/page（Api.getRecommendPage）
 */
public class HomeFollowRecommendationBean {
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
            private String fansCount;
            private String icon;
            private String id;
            private String intro;
            private String nickName;
            private String scriptCount;
            /**
             * This is a primitive boolean, so it reads false when the key is absent. It is the
             * only field with a setter, which lets the follow state change on a parsed item.
             */
            private boolean follow;

            public String getFansCount() {
                return fansCount;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getNickName() {
                return nickName;
            }

            public String getScriptCount() {
                return scriptCount;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }
        }
    }
}
