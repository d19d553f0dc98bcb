/*
 * A mutable holder filled by code through setters, with a cover, intro, title, topic, id, a
 * showRange value with a showRangeUid list, a roleNum and a list of lines. Each LinesBean is built
 * through its four-argument constructor and can then be edited through setters.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 发布页提交的剧本数据。
 */
public class ReleaseSendDataBean {
    private String cover;
    private String intro;
    /**
     * showRange and showRangeUid are separate fields. Setting one does not change the other.
     */
    private String showRange;
    private List<String> showRangeUid;
    private String title;
    private String topic;
    private String id;
    private List<LinesBean> lines;
    /**
     * Not computed from lines here. It holds whatever the caller sets.
     */
    private String roleNum;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getShowRange() {
        return showRange;
    }

    public void setShowRange(String showRange) {
        this.showRange = showRange;
    }

    public List<String> getShowRangeUid() {
        return showRangeUid;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setShowRangeUid(List<String> showRangeUid) {
        this.showRangeUid = showRangeUid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Also keeps the caller's reference. Adding or removing lines in that list afterwards changes
     * what this object holds.
     */
    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    /**
     * Has no no-argument constructor, so every instance is made with all four values.
     */
    public static class LinesBean {
        private String emo;
        private String roleCodes;
        private String text;
        /**
         * Has no counterpart in ReleaseScriptZDBean's lines, so it has to be supplied when
         * converting from there.
         */
        private boolean choice;

        /**
         * The parameter order is roleCodes, emo, text, choice, which differs from the field order
         * emo, roleCodes, text. Both strings are String, so passing emo first would swap them
         * without a compile error.
         */
        public LinesBean(String roleCodes, String emo, String text, boolean choice) {
            this.roleCodes = roleCodes;
            this.emo = emo;
            this.text = text;
            this.choice = choice;
        }

        public String getEmo() {
            return emo;
        }

        public void setEmo(String emo) {
            this.emo = emo;
        }

        public String getRoleCodes() {
            return roleCodes;
        }

        public void setRoleCodes(String roleCodes) {
            this.roleCodes = roleCodes;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
