/*
 * Shared reply model for two listing requests: a code, a message and a data object wrapping the
 * datas list. Each DatasBean entry has cover, id, intro, name and url strings with getters only,
 * so values come solely from Gson parsing and any missing key leaves null.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/api/voice-market/pageMy（Api.getSetRolePageMy）
 *   GET app/api/voice-market/clonePageMy（Api.getSetClonePageMy）
 */
public class DialogReleaseBJSetDevYsBean {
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
         * datas is null, not empty, if the reply has no such key.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String cover;
            private String id;
            private String intro;
            private String name;
            private String url;

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
