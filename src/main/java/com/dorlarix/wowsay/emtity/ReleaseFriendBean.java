/*
 * Holds one page of users, each with icon, id, nickName and wyUid. Each entry also has a choice
 * flag that parsing leaves false unless the JSON sends it. setChoice can toggle it in place, so
 * selection can be kept on the items themselves.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/follow/friend/page（Api.getFriendPage）
 */
public class ReleaseFriendBean {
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
            private String icon;
            private String id;
            private String nickName;
            private String wyUid;
            /**
             * Primitive, so it is false when the JSON has no choice key.
             */
            private boolean choice;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getWyUid() {
                return wyUid;
            }

            public boolean isChoice() {
                return choice;
            }

            /**
             * Changes only this item. Nothing here limits how many entries are chosen.
             */
            public void setChoice(boolean choice) {
                this.choice = choice;
            }
        }
    }
}
