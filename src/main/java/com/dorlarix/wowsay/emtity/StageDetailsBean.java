/*
 * Decodes the full detail of one script: its metadata and counters, dialogue lines arranged as a
 * tree, role lists, two audio lists, mikes and a visibility range. Lines nest through
 * LinesBean.sub. StageDetailsBranchBean reuses the same LinesBean type, so branch lines have
 * exactly this shape. Many nested types expose setters, which lets callers edit lines, roles and
 * some counters on the parsed object itself. Any key the server omits leaves its field null, or
 * false for the boolean relation.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/rec/recScriptInfo2（Api.getRecScriptInfo）
 */
public class StageDetailsBean {
    private String code;
    private String msg;
    /**
     * data is null when the response omits it. Every list getter below likewise returns null for a
     * missing key rather than an empty list.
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
         * audios and effeAudios hold the same id and title pair but use separate classes, so one
         * list cannot be passed where the other is expected.
         */
        private List<AudiosBean> audios;
        /**
         * This ChdBean carries only a name. It is a different class from TalkBean's ChdBean, which
         * also has code and icon.
         */
        private ChdBean chd;
        /**
         * collect, comment, forward and like are Strings with setters. Updating one in place means
         * parsing, adjusting and writing the text back, for example "5" to "6".
         */
        private String collect;
        private String comment;
        private String cover;
        /**
         * dj has a setter, as does mike, so both can be changed on the parsed object.
         */
        private String dj;
        private List<EffeAudiosBean> effeAudios;
        private String forward;
        /**
         * hasCollect and hasLike are settable flag strings compared as text. hasPlay and
         * hasUserFollow beside them have no setters and keep their parsed values.
         */
        private String hasCollect;
        private String hasLike;
        private String hasPlay;
        private String hasUserFollow;
        private String id;
        private String intro;
        private String like;
        /**
         * lines is the top level of the dialogue tree, and each node keeps its children in its own
         * sub list. Code walking the tree must handle a null or empty sub at every level.
         */
        private List<LinesBean> lines;
        /**
         * mike is a single settable String, kept separately from the mikes list of MikesBean
         * entries.
         */
        private String mike;
        private List<MikesBean> mikes;
        /**
         * role holds RoleBean entries and waiteRole holds WaiteRoleBean entries. The two classes
         * share every field except code, which only RoleBean has.
         */
        private List<RoleBean> role;
        /**
         * Each roleAudios entry pairs a code with a packId. This class does not link that code to
         * RoleBean.code, so any matching is up to the caller.
         */
        private List<RoleAudiosBean> roleAudios;
        /**
         * roleNum is a String that is separate from the sizes of role and roles, and nothing in
         * this class keeps them in agreement.
         */
        private String roleNum;
        /**
         * roles is a list of plain strings, distinct from the structured role list above it.
         */
        private List<String> roles;
        private String shareUrl;
        /**
         * showRange and showRangeUid are read-only after parsing. showRangeUid is a list of
         * strings, null when the key is absent.
         */
        private String showRange;
        private List<String> showRangeUid;
        private String title;
        private String topic;
        private String userId;
        private String usericon;
        private String username;
        private List<WaiteRoleBean> waiteRole;

        public List<AudiosBean> getAudios() {
            return audios;
        }

        public ChdBean getChd() {
            return chd;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCover() {
            return cover;
        }

        public String getDj() {
            return dj;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public List<EffeAudiosBean> getEffeAudios() {
            return effeAudios;
        }

        public String getForward() {
            return forward;
        }

        public void setForward(String forward) {
            this.forward = forward;
        }

        public String getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(String hasCollect) {
            this.hasCollect = hasCollect;
        }

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        public String getHasPlay() {
            return hasPlay;
        }

        public String getHasUserFollow() {
            return hasUserFollow;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public String getMike() {
            return mike;
        }

        public void setMike(String mike) {
            this.mike = mike;
        }

        public List<MikesBean> getMikes() {
            return mikes;
        }

        public List<RoleBean> getRole() {
            return role;
        }

        public List<RoleAudiosBean> getRoleAudios() {
            return roleAudios;
        }

        public String getRoleNum() {
            return roleNum;
        }

        public List<String> getRoles() {
            return roles;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShowRange() {
            return showRange;
        }

        public List<String> getShowRangeUid() {
            return showRangeUid;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsericon() {
            return usericon;
        }

        public String getUsername() {
            return username;
        }

        public List<WaiteRoleBean> getWaiteRole() {
            return waiteRole;
        }

        /**
         * A read-only id and title pair for one entry of the audios list.
         */
        public static class AudiosBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Only a name is carried for chd in this response.
         */
        public static class ChdBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Has the same shape as AudiosBean but is kept as its own type for the effeAudios list.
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

        /**
         * One node of the dialogue tree. sub holds child nodes of this same type, so lines can
         * nest to any depth, and pid is a settable String. Nothing in this class checks that a pid
         * matches the id of the node above it.
         */
        public static class LinesBean {
            private String emo;
            private String id;
            private String instruct;
            private String invalid;
            /**
             * loopStatus is the one field of a line without a setter, so it keeps its parsed
             * value.
             */
            private String loopStatus;
            private String pid;
            /**
             * roleCodes is one String rather than a list, so any splitting into separate codes is
             * left to the caller.
             */
            private String roleCodes;
            private String scriptSoundId;
            private String scriptSoundUrl;
            /**
             * select and invalid are settable strings whose values come from the server and must
             * be compared as text.
             */
            private String select;
            /**
             * sub is where the tree recurses. A leaf line has sub null or empty, and setSub
             * replaces the child list reference without copying it.
             */
            private List<LinesBean> sub;
            private String text;

            public String getEmo() {
                return emo;
            }

            public void setEmo(String emo) {
                this.emo = emo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInstruct() {
                return instruct;
            }

            public void setInstruct(String instruct) {
                this.instruct = instruct;
            }

            public String getInvalid() {
                return invalid;
            }

            public void setInvalid(String invalid) {
                this.invalid = invalid;
            }

            public String getLoopStatus() {
                return loopStatus;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getRoleCodes() {
                return roleCodes;
            }

            public void setRoleCodes(String roleCodes) {
                this.roleCodes = roleCodes;
            }

            public String getScriptSoundId() {
                return scriptSoundId;
            }

            public void setScriptSoundId(String scriptSoundId) {
                this.scriptSoundId = scriptSoundId;
            }

            public String getScriptSoundUrl() {
                return scriptSoundUrl;
            }

            public void setScriptSoundUrl(String scriptSoundUrl) {
                this.scriptSoundUrl = scriptSoundUrl;
            }

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public List<LinesBean> getSub() {
                return sub;
            }

            public void setSub(List<LinesBean> sub) {
                this.sub = sub;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Only online has a setter, so a mike's online status can change on the parsed object
         * while icon and id stay as received.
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

            public void setOnline(String online) {
                this.online = online;
            }
        }

        /**
         * A read-only pairing of a role code with a packId, as listed in roleAudios.
         */
        public static class RoleAudiosBean {
            private String code;
            private String packId;

            public String getCode() {
                return code;
            }

            public String getPackId() {
                return packId;
            }
        }

        /**
         * Every field has a setter, so a role can be fully edited after parsing.
         */
        public static class RoleBean {
            private String audioPlayUrl;
            private String code;
            private String icon;
            private String iconH;
            private String id;
            private String name;
            private String online;
            private String used;
            /**
             * relation is a primitive boolean, unlike the String fields around it, so a missing
             * key leaves it false instead of null.
             */
            private boolean relation;

            public String getAudioPlayUrl() {
                return audioPlayUrl;
            }

            public void setAudioPlayUrl(String audioPlayUrl) {
                this.audioPlayUrl = audioPlayUrl;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconH() {
                return iconH;
            }

            public void setIconH(String iconH) {
                this.iconH = iconH;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getUsed() {
                return used;
            }

            public void setUsed(String used) {
                this.used = used;
            }

            public boolean isRelation() {
                return relation;
            }

            public void setRelation(boolean relation) {
                this.relation = relation;
            }
        }

        /**
         * Mirrors RoleBean without code. The two share no supertype, so moving an entry from one
         * list to the other means copying it field by field through the setters.
         */
        public static class WaiteRoleBean {
            private String audioPlayUrl;
            private String icon;
            private String iconH;
            private String id;
            private String name;
            private String online;
            private String used;
            private boolean relation;

            public String getAudioPlayUrl() {
                return audioPlayUrl;
            }

            public void setAudioPlayUrl(String audioPlayUrl) {
                this.audioPlayUrl = audioPlayUrl;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconH() {
                return iconH;
            }

            public void setIconH(String iconH) {
                this.iconH = iconH;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getUsed() {
                return used;
            }

            public void setUsed(String used) {
                this.used = used;
            }

            public boolean isRelation() {
                return relation;
            }

            public void setRelation(boolean relation) {
                this.relation = relation;
            }
        }
    }
}
