/*
 * Models the once-on-enter response: a code plus a data object grouping three parts, a relation
 * list and a socs list of small type and msg entries, and a single version object. The envelope
 * has no msg field, unlike the other response beans here, so code is the only value for judging
 * the result.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/index/onceEnter（Api.getOnceEnter）
 */
public class MainPublicDataBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RelationBean> relation;
        private List<SocsBean> socs;
        private VersionBean version;

        public List<RelationBean> getRelation() {
            return relation;
        }

        public List<SocsBean> getSocs() {
            return socs;
        }

        public VersionBean getVersion() {
            return version;
        }

        public static class RelationBean {
            private String id;
            private String msg;
            private String type;

            public String getId() {
                return id;
            }

            public String getMsg() {
                return msg;
            }

            public String getType() {
                return type;
            }
        }

        public static class SocsBean {
            /**
             * Unlike RelationBean's id, ids is held in one string, and this class does no
             * splitting of it.
             */
            private String ids;
            private String msg;
            private String type;

            public String getIds() {
                return ids;
            }

            public String getMsg() {
                return msg;
            }

            public String getType() {
                return type;
            }
        }

        public static class VersionBean {
            private String content;
            private String fu;
            /**
             * versionCode is a string, so comparing it numerically needs parsing first, for
             * example Integer.parseInt("12") > 11. Compared as text, "9" would sort after "12".
             */
            private String versionCode;
            private String versionName;

            public String getContent() {
                return content;
            }

            public String getFu() {
                return fu;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public String getVersionName() {
                return versionName;
            }
        }
    }
}
