/*
 * Holds one page of users with a datas list and a total kept as text. After Gson fills each
 * DatasBean, only mutualFollow can change, through its setter. That lets the flag be updated on an
 * item already in the list without parsing the page again.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/fans/page（Api.getFansPage）
 */
public class MeFansBean {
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
         * total is a String. A JSON number 25 arrives as "25" and must be parsed before arithmetic
         * such as comparing it with datas.size().
         */
        private String total;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getTotal() {
            return total;
        }

        public static class DatasBean {
            /**
             * fansCount and scriptCount are also text, not numbers.
             */
            private String fansCount;
            private String icon;
            private String id;
            private String nickName;
            private String scriptCount;
            private boolean mutualFollow;

            public String getFansCount() {
                return fansCount;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getScriptCount() {
                return scriptCount;
            }

            public boolean isMutualFollow() {
                return mutualFollow;
            }

            /**
             * The only setter in this file. It changes just this item in memory and sends nothing
             * anywhere.
             */
            public void setMutualFollow(boolean mutualFollow) {
                this.mutualFollow = mutualFollow;
            }
        }
    }
}
