/*
 * Describes one continuation result: the next dialogue line with its emo, roleCodes and text, a
 * background audio entry with id, title and url, a list of effect audio entries, and the current
 * role names. Only getters exist, so Gson fills every field through reflection and any absent one
 * reads as null.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * WebSocket 推来的哇呜续写结果（CreatorActivity 用 Gson 解析）。
 */
public class CreatorScriptAiBean {
    private AudioBean audio;
    private List<EffeAudiosBean> effeAudios;
    private LineBean line;
    private List<String> roles;

    public AudioBean getAudio() {
        return audio;
    }

    public List<EffeAudiosBean> getEffeAudios() {
        return effeAudios;
    }

    public LineBean getLine() {
        return line;
    }

    public List<String> getRoles() {
        return roles;
    }

    public static class AudioBean {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Unlike AudioBean, effect entries carry only id and title, with no url field.
     */
    public static class EffeAudiosBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class LineBean {
        private String emo;
        private String roleCodes;
        private String text;

        public String getEmo() {
            return emo;
        }

        public String getRoleCodes() {
            return roleCodes;
        }

        public String getText() {
            return text;
        }
    }
}
