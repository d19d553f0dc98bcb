/*
 * Holds one page of listed users: data wraps a datas list whose items carry icon, id, intro and
 * nickName. All are text, and all are read-only after Gson fills them.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/blocked/page（Api.getBlockedPage）
 */
public class MeSetBlacklistBean {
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
         * Null when the reply omits datas, while an empty page arrives as an empty list. Check
         * both cases before indexing.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String icon;
            private String id;
            private String intro;
            private String nickName;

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
        }
    }
}
