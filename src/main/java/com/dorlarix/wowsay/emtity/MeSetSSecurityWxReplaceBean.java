/*
 * Holds the reply to the bind call. Besides the outer code and msg, data carries its own code, a
 * wxNickName and two account snapshots, now and old. NowBean and OldBean have the same four fields
 * but are separate classes, so code that handles both must take each type or copy the fields
 * across.
 */
package com.dorlarix.wowsay.emtity;

/**
 * 接口返回，Gson 解析：
 *   POST app/user/bindWxUser（Api.getBindWxUser）
 */
public class MeSetSSecurityWxReplaceBean {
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
         * A second code inside data, separate from the outer code. Gson maps each at its own
         * nesting level, so calling getCode() on the wrong object returns the other value.
         */
        private String code;
        /**
         * Either snapshot is null if the reply leaves it out, so check each one before reading its
         * fields.
         */
        private NowBean now;
        private OldBean old;
        private String wxNickName;

        public String getCode() {
            return code;
        }

        public NowBean getNow() {
            return now;
        }

        public OldBean getOld() {
            return old;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public static class NowBean {
            private String icon;
            private String mobile;
            private String name;
            /**
             * regTime is kept as the raw JSON text. No date parsing happens here.
             */
            private String regTime;

            public String getIcon() {
                return icon;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getRegTime() {
                return regTime;
            }
        }

        public static class OldBean {
            private String icon;
            private String mobile;
            private String name;
            private String regTime;

            public String getIcon() {
                return icon;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getRegTime() {
                return regTime;
            }
        }
    }
}
