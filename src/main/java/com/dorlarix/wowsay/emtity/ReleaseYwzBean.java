/*
 * Holds one reply with three lists under data: chd, dev and emo. Each item carries code, icon and
 * name. ChdBean, DevBean and EmoBean have identical fields but are separate classes, so shared
 * handling must accept each type or copy them into one.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/script/pubIndex（Api.getScriptPubIndex）
 */
public class ReleaseYwzBean {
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
         * Each list is parsed from its own key. Any one can be null if the reply omits it, while
         * the others are still filled.
         */
        private List<ChdBean> chd;
        private List<DevBean> dev;
        private List<EmoBean> emo;

        public List<ChdBean> getChd() {
            return chd;
        }

        public List<DevBean> getDev() {
            return dev;
        }

        public List<EmoBean> getEmo() {
            return emo;
        }

        public static class ChdBean {
            /**
             * code is text, so a JSON number arrives as its digits, e.g. 3 as "3". Compare with
             * equals.
             */
            private String code;
            private String icon;
            private String name;

            public String getCode() {
                return code;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }

        public static class DevBean {
            private String code;
            private String icon;
            private String name;

            public String getCode() {
                return code;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Gson picks this class from the declared type of emo, not from the content, so the three
         * item classes are never mixed within a list.
         */
        public static class EmoBean {
            private String code;
            private String icon;
            private String name;

            public String getCode() {
                return code;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
