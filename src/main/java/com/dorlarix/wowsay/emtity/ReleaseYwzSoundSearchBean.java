/*
 * Decodes the index responses of the sound and sound effect search screens into two plain string
 * lists, groups and maySearch, inside the usual code, msg and data envelope.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/script/soundEffectSearchIndex（Api.getSoundEffectSearchIndex）
 *   GET /app/script/soundSearchIndex（Api.getSoundSearchIndex）
 */
public class ReleaseYwzSoundSearchBean {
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
         * Either list is null when its key is absent from the response, and neither can be changed
         * after parsing.
         */
        private List<String> groups;
        private List<String> maySearch;

        public List<String> getGroups() {
            return groups;
        }

        public List<String> getMaySearch() {
            return maySearch;
        }
    }
}
