/*
 * Holds one page of sound entries from several script sound listing and search responses, wrapped
 * in the code, msg and data envelope that the other response beans here also use. Gson fills the
 * private fields by name. A key missing from the JSON leaves its field null, so callers must check
 * getData() and then getDatas() before reading items.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/script/scriptSoundCollectPage（Api.getScriptSoundCollectPage）
 *   GET app/script/scriptSoundPage（Api.getScriptSoundPage）
 *   GET app/script/scriptSoundEffectCollectPage（Api.getScriptSoundEffectCollectPage）
 *   GET app/script/scriptSoundEffectPage（Api.getScriptSoundEffectPage）
 *   GET app/script/soundEffectSearchPage（Api.getSoundEffectSearchPage）
 *   GET app/script/soundSearchPage（Api.getSoundSearchPage）
 */
public class ReleaseYwzMusicBean {
    /**
     * code and msg are read-only after parsing, because the class has getters but no setters.
     */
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
         * datas is the page's item list. It is null, not empty, when the response has no datas
         * key.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            /**
             * Every field of an item is a String, so values such as duration and loopStatus reach
             * callers as unparsed text and need an explicit conversion before any arithmetic.
             */
            private String collect;
            private String cover;
            private String duration;
            private String id;
            private String info;
            private String loopStatus;
            private String tag;
            private String title;
            private String url;

            public String getCollect() {
                return collect;
            }

            /**
             * collect is the one field with a setter, so it is the only value a caller can change
             * on an item that has already been parsed.
             */
            public void setCollect(String collect) {
                this.collect = collect;
            }

            public String getCover() {
                return cover;
            }

            public String getDuration() {
                return duration;
            }

            public String getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getLoopStatus() {
                return loopStatus;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
