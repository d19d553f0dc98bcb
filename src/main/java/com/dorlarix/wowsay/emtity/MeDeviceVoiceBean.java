/*
 * Holds a page of voice entries for a device; two endpoints share this shape. data carries a datas
 * list and a separate now entry. DatasBean and NowBean share audioPlayUrl, cover, name and
 * relation, and only DatasBean has an id, so a value taken from now has no id to carry. Gson fills
 * every field, and only getters read them.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/device/voicePage（Api.getDeviceVoicePage）
 *   GET app/device/cloneVoicePage（Api.getCloneVoicePage）
 */
public class MeDeviceVoiceBean {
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
         * Null if the reply omits datas. An empty JSON array gives an empty list, not null.
         */
        private List<DatasBean> datas;
        /**
         * Parsed on its own key, so it can be null while datas has entries, or the other way
         * round.
         */
        private NowBean now;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public NowBean getNow() {
            return now;
        }

        public static class DatasBean {
            private String audioPlayUrl;
            private String cover;
            private String id;
            private String name;
            private boolean relation;

            public String getAudioPlayUrl() {
                return audioPlayUrl;
            }

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isRelation() {
                return relation;
            }
        }

        /**
         * Has no id field, so an id key inside a now object is skipped, because Gson ignores keys
         * that have no matching field.
         */
        public static class NowBean {
            private String audioPlayUrl;
            private String cover;
            private String name;
            private boolean relation;

            public String getAudioPlayUrl() {
                return audioPlayUrl;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public boolean isRelation() {
                return relation;
            }
        }
    }
}
