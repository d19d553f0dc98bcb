/*
 * Holds one user's profile reply. data carries profile text, several counts kept as strings, a
 * children list and two flags. Setters exist for addr, addrCode, children, icon, intro and
 * nickName, and ChildrenBean has setters for birthday, name and sex, so those values can be
 * changed on an already parsed object without parsing again. The other fields are read-only after
 * Gson fills them.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/info（Api.getUserInfo）
 */
public class MeUserInfoBean {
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
        private String addr;
        /**
         * Null when absent, while an empty array gives an empty list. setChildren replaces the
         * list reference rather than copying entries into the existing list.
         */
        private List<ChildrenBean> children;
        /**
         * devices, fans, follows, mike and sounds are text. A JSON number 3 arrives as "3", so
         * parse them before arithmetic.
         */
        private String devices;
        private String fans;
        private String follows;
        private String icon;
        private String id;
        private String intro;
        private String ipAddr;
        private String mike;
        private String mobile;
        private String nickName;
        private String qrCode;
        private String sounds;
        private String wxNickName;
        /**
         * wyUid and wyUtoken have getters only, unlike the editable profile text fields.
         */
        private String wyUid;
        private String wyUtoken;
        /**
         * Both flags are primitives, so a key that is absent or null reads as false.
         */
        private boolean agreeVoiceClone;
        private boolean grayUser;
        /**
         * Declared last but matched by key name, so field order does not matter to Gson.
         */
        private String addrCode;

        public String getAddr() {
            return addr;
        }

        /**
         * Changes only this object in memory. Nothing here sends the new value back.
         */
        public void setAddr(String addr) {
            this.addr = addr;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public String getDevices() {
            return devices;
        }

        public String getFans() {
            return fans;
        }

        public String getFollows() {
            return follows;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIpAddr() {
            return ipAddr;
        }

        public String getMike() {
            return mike;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSounds() {
            return sounds;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public String getWyUid() {
            return wyUid;
        }

        public String getWyUtoken() {
            return wyUtoken;
        }

        public boolean isAgreeVoiceClone() {
            return agreeVoiceClone;
        }

        public boolean isGrayUser() {
            return grayUser;
        }

        public void setAddrCode(String addrCode) {
            this.addrCode = addrCode;
        }

        /**
         * One child entry. relation is read-only, while birthday, name and sex can be changed in
         * place.
         */
        public static class ChildrenBean {
            /**
             * Kept as the JSON text. No date format is checked.
             */
            private String birthday;
            private String id;
            private String name;
            private String sex;
            private boolean relation;

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public boolean isRelation() {
                return relation;
            }
        }
    }
}
