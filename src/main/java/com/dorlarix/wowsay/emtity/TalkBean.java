/*
 * Decodes the dialog screen data: one ChdBean plus lists of DevsBean, EmosBean and MikesBean
 * entries. Every field in this file has only a getter, so a parsed response cannot be edited. A
 * change such as a device going offline only shows up in a newly fetched response.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/dialog/index（Api.getTalk）
 */
public class TalkBean {
    private String code;
    private String msg;
    /**
     * data is null when absent, and each list inside it is null when its key is missing.
     */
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
         * chd is a single object, not a list.
         */
        private ChdBean chd;
        private List<DevsBean> devs;
        private List<EmosBean> emos;
        private List<MikesBean> mikes;

        public ChdBean getChd() {
            return chd;
        }

        public List<DevsBean> getDevs() {
            return devs;
        }

        public List<EmosBean> getEmos() {
            return emos;
        }

        public List<MikesBean> getMikes() {
            return mikes;
        }

        /**
         * Holds code, icon and name, which is more than the ChdBean of StageDetailsBean carries.
         * The two classes are unrelated.
         */
        public static class ChdBean {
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
         * DevsBean and MikesBean both carry online as a String to be compared as text, but only
         * DevsBean has a name.
         */
        public static class DevsBean {
            private String icon;
            private String id;
            private String name;
            private String online;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOnline() {
                return online;
            }
        }

        /**
         * EmosBean has the same code, icon and name fields as ChdBean yet is a separate type, so
         * one cannot be used in place of the other.
         */
        public static class EmosBean {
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
         * This MikesBean is distinct from StageDetailsBean.DataBean.MikesBean and has no
         * setOnline, so online here keeps its parsed value.
         */
        public static class MikesBean {
            private String icon;
            private String id;
            private String online;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getOnline() {
                return online;
            }
        }
    }
}
