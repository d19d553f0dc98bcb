/*
 * Models one page of followed users: a code and msg envelope, then a data object with the page's
 * user items plus total and unreadCount, both kept as strings. Each item's follow and unread flags
 * are primitive booleans, so they read false when a key is absent. Those two flags are the only
 * fields with setters, so they are the only values a caller can change on a parsed item without
 * fetching again.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/follow/page（Api.getFollowPage）
 */
public class HomeFollowListBean {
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
        /**
         * total and unreadCount are strings, so callers must parse them before doing arithmetic.
         * Gson's String reading also accepts a JSON number, turning 12 into "12".
         */
        private String total;
        private String unreadCount;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getTotal() {
            return total;
        }

        public String getUnreadCount() {
            return unreadCount;
        }

        public static class DatasBean {
            private String icon;
            private String id;
            private String intro;
            private String nickName;
            private boolean follow;
            private boolean unread;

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

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public boolean isUnread() {
                return unread;
            }

            public void setUnread(boolean unread) {
                this.unread = unread;
            }
        }
    }
}
