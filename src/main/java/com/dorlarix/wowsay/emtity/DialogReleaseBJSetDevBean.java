/*
 * Parses the role-pack list reply, where data is a list of packs rather than an object wrapping
 * one. Each DataBean entry holds code, cover, intro, name, packId, packName and tryAudio. The code
 * field here belongs to the pack entry and is separate from the reply's top-level code.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/api/voice-market/setRolePackList（Api.getSetRolePackList）
 */
public class DialogReleaseBJSetDevBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String cover;
        private String intro;
        private String name;
        private String packId;
        private String packName;
        private String tryAudio;

        public String getCode() {
            return code;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        /**
         * Only intro, name, packId, packName and tryAudio have setters. code and cover therefore
         * stay as parsed, while the rest can be overwritten after Gson fills them.
         */
        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackId() {
            return packId;
        }

        public void setPackId(String packId) {
            this.packId = packId;
        }

        public String getPackName() {
            return packName;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

        public String getTryAudio() {
            return tryAudio;
        }

        public void setTryAudio(String tryAudio) {
            this.tryAudio = tryAudio;
        }
    }
}
