/*
 * Holds one user's profile reply. data carries profile text, two counts kept as strings, a state
 * string and three flags: blocked, follow and userBlocked. Every field is read-only after Gson
 * fills it.
 */
package com.dorlarix.wowsay.emtity;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/getUserInfo（Api.getUserInfo）
 */
public class PersonalHomeBean {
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
        /**
         * Counts are text, e.g. a JSON number 12 arrives as "12". Parse them before arithmetic.
         */
        private String fansCount;
        private String followCount;
        private String icon;
        private String id;
        private String intro;
        private String ipAddr;
        private String nickName;
        /**
         * state is kept as sent. Nothing here checks its values.
         */
        private String state;
        private String wyUid;
        /**
         * Three separate primitives filled from three keys. Each reads false when its key is
         * absent, so a missing key looks the same as false.
         */
        private boolean blocked;
        private boolean follow;
        private boolean userBlocked;

        public String getFansCount() {
            return fansCount;
        }

        public String getFollowCount() {
            return followCount;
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

        public String getIpAddr() {
            return ipAddr;
        }

        public String getNickName() {
            return nickName;
        }

        public String getState() {
            return state;
        }

        public String getWyUid() {
            return wyUid;
        }

        public boolean isBlocked() {
            return blocked;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isUserBlocked() {
            return userBlocked;
        }
    }
}
