/*
 * Holds a script as a serializable tree. The outer object carries script-level strings and a list
 * of LinesBean. Each LinesBean may hold child LinesBean in sub and a list of EffeAudiosBean in
 * effes. No method does more than read or write one field, so all meaning comes from whoever fills
 * these objects. Every nested type implements Serializable, so the whole tree can go through Java
 * serialization, provided each List assigned is itself a serializable implementation such as
 * ArrayList. Setters store the given references as they are, so a list passed in stays shared with
 * the caller.
 */
package com.dorlarix.wowsay.emtity;

import java.io.Serializable;
import java.util.List;

public class CreatorSendBean implements Serializable {

    private String legoTopic;

    private List<String> wowContent;

    private String content;
    private List<String> showRangeUid;

    private String cover;
    /**
     * Kept as a String, so nothing here parses or checks it as a number; a caller that needs a
     * count must parse it and handle a null or non-numeric value itself.
     */
    private String roleNum;
    private String showRange;

    private String topic;

    private String title;
    private String id;//剧本ID
    private String intro;//简介

    /**
     * Top-level lines in list order. Each may nest further lines through its own sub list, so code
     * that must visit every line has to recurse rather than loop over this list alone.
     */
    private List<LinesBean> lines;


    public String getLegoTopic() {
        return legoTopic;
    }

    public void setLegoTopic(String legoTopic) {
        this.legoTopic = legoTopic;
    }

    public List<String> getWowContent() {
        return wowContent;
    }

    public void setWowContent(List<String> wowContent) {
        this.wowContent = wowContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getShowRangeUid() {
        return showRangeUid;
    }

    public void setShowRangeUid(List<String> showRangeUid) {
        this.showRangeUid = showRangeUid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRoleNum() {
        return roleNum;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public String getShowRange() {
        return showRange;
    }

    public void setShowRange(String showRange) {
        this.showRange = showRange;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setLines is called.
     */
    public List<LinesBean> getLines() {
        return lines;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }


    /**
     * One node of the script tree. Which fields are filled depends on the constructor used: the
     * four ten-argument-based constructors fill role, emo, sound, text and counter fields, while
     * the three-argument constructor fills only instruct, instructNum and sub. There is no
     * no-argument constructor; Java serialization does not need one here because the nearest
     * non-serializable superclass is Object.
     */
    public static class LinesBean implements Serializable{
        private String roleCodes;
        private String emo;
        private String text;
        private String rId;
        private String scriptSoundId;
        private String scriptSoundUrl;//地址
        private String scriptSoundTitle;//标题
        private int textNum;
        /**
         * Exposed through isChoice() and setChoice(), so bean introspection sees a property named
         * choice while the field itself is named isChoice; tools that go by fields and tools that
         * go by accessors will use different names.
         */
        private boolean isChoice;//分支
        private String instruct;
        private int instructNum;
        private int aiLine;
        /**
         * Child lines. Recursive walkers follow this list, so it must not contain the node itself
         * or one of its ancestors.
         */
        private List<LinesBean> sub;
        private String end;
        private String loop;
        /**
         * loopStatus, branch and effes are filled only through setters; no constructor touches
         * them, so a freshly built line has null, false and null for them.
         */
        private String loopStatus;
        private boolean branch;//分支点
        private List<EffeAudiosBean> effes;
        /**
         * Boxed Long, so it stays null rather than 0 until setLineId is called, and unboxing it to
         * a long before then throws NullPointerException.
         */
        private Long lineId;
        /**
         * zongNum and fenNum are likewise set only through their setters and read 0 until
         * assigned.
         */
        private int zongNum;
        private int fenNum;

        /**
         * Fills the ten fields shared by the first four constructors; sub, end, loop and every
         * setter-only field keep their defaults. Parameter order puts scriptSoundTitle before
         * scriptSoundUrl, unlike field order; both are Strings, so swapped arguments still
         * compile.
         */
        public LinesBean(String rId, String roleCodes, String emo, String scriptSoundId, String scriptSoundTitle,
                         String scriptSoundUrl, String text, int textNum, int aiLine, boolean isChoice) {
            this.rId = rId;
            this.roleCodes = roleCodes;
            this.emo = emo;
            this.scriptSoundId = scriptSoundId;
            this.scriptSoundTitle = scriptSoundTitle;
            this.scriptSoundUrl = scriptSoundUrl;
            this.text = text;
            this.textNum = textNum;
            this.aiLine = aiLine;
            this.isChoice = isChoice;
        }

        /**
         * Same as the ten-argument form, plus the child list.
         */
        public LinesBean(String rId, String roleCodes, String emo, String scriptSoundId, String scriptSoundTitle,
                         String scriptSoundUrl, String text, int textNum, int aiLine, boolean isChoice, List<LinesBean> sub) {
            this.rId = rId;
            this.roleCodes = roleCodes;
            this.emo = emo;
            this.scriptSoundId = scriptSoundId;
            this.scriptSoundTitle = scriptSoundTitle;
            this.scriptSoundUrl = scriptSoundUrl;
            this.text = text;
            this.textNum = textNum;
            this.aiLine = aiLine;
            this.isChoice = isChoice;
            this.sub = sub;
        }

        /**
         * Same ten fields plus end and loop, with sub left null.
         */
        public LinesBean(String rId, String roleCodes, String emo, String scriptSoundId, String scriptSoundTitle,
                         String scriptSoundUrl, String text, int textNum, int aiLine, boolean isChoice, String end, String loop) {
            this.rId = rId;
            this.roleCodes = roleCodes;
            this.emo = emo;
            this.scriptSoundId = scriptSoundId;
            this.scriptSoundTitle = scriptSoundTitle;
            this.scriptSoundUrl = scriptSoundUrl;
            this.text = text;
            this.textNum = textNum;
            this.aiLine = aiLine;
            this.isChoice = isChoice;
            this.end = end;
            this.loop = loop;
        }

        /**
         * Widest form: the ten shared fields plus sub, end and loop. Only instruct, instructNum,
         * loopStatus, branch, effes, lineId and the two counters stay at their defaults.
         */
        public LinesBean(String rId, String roleCodes, String emo, String scriptSoundId, String scriptSoundTitle,
                         String scriptSoundUrl, String text, int textNum, int aiLine, boolean isChoice, List<LinesBean> sub, String end, String loop) {
            this.rId = rId;
            this.roleCodes = roleCodes;
            this.emo = emo;
            this.scriptSoundId = scriptSoundId;
            this.scriptSoundTitle = scriptSoundTitle;
            this.scriptSoundUrl = scriptSoundUrl;
            this.text = text;
            this.textNum = textNum;
            this.aiLine = aiLine;
            this.isChoice = isChoice;
            this.sub = sub;
            this.end = end;
            this.loop = loop;
        }

        /**
         * Builds a node carrying only instruct, instructNum and sub. Every text, role and sound
         * field stays null, and textNum and aiLine stay 0, so readers of such a node must not
         * assume those are set.
         */
        public LinesBean(String instruct, int instructNum, List<LinesBean> sub) {
            this.instruct = instruct;
            this.instructNum = instructNum;
            this.sub = sub;
        }

        public void setZongNum(int zongNum) {
            this.zongNum = zongNum;
        }

        public void setFenNum(int fenNum) {
            this.fenNum = fenNum;
        }

        public int getZongNum() {
            return zongNum;
        }

        public int getFenNum() {
            return fenNum;
        }

        public Long getLineId() {
            return lineId;
        }

        public void setLineId(Long lineId) {
            this.lineId = lineId;
        }

        public String getLoop() {
            return loop;
        }

        public void setLoop(String loop) {
            this.loop = loop;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getLoopStatus() {
            return loopStatus;
        }

        public void setLoopStatus(String loopStatus) {
            this.loopStatus = loopStatus;
        }

        public List<EffeAudiosBean> getEffes() {
            return effes;
        }

        public void setEffes(List<EffeAudiosBean> effes) {
            this.effes = effes;
        }

        public boolean isBranch() {
            return branch;
        }

        public void setBranch(boolean branch) {
            this.branch = branch;
        }

        public int getAiLine() {
            return aiLine;
        }

        public void setAiLine(int aiLine) {
            this.aiLine = aiLine;
        }

        public String getrId() {
            return rId;
        }

        public void setrId(String rId) {
            this.rId = rId;
        }

        public String getScriptSoundUrl() {
            return scriptSoundUrl;
        }

        public void setScriptSoundUrl(String scriptSoundUrl) {
            this.scriptSoundUrl = scriptSoundUrl;
        }

        public int getInstructNum() {
            return instructNum;
        }

        public void setInstructNum(int instructNum) {
            this.instructNum = instructNum;
        }

        public String getScriptSoundTitle() {
            return scriptSoundTitle;
        }

        public void setScriptSoundTitle(String scriptSoundTitle) {
            this.scriptSoundTitle = scriptSoundTitle;
        }

        public int getTextNum() {
            return textNum;
        }

        public void setTextNum(int textNum) {
            this.textNum = textNum;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public String getInstruct() {
            return instruct;
        }

        public void setInstruct(String instruct) {
            this.instruct = instruct;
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

        public String getScriptSoundId() {
            return scriptSoundId;
        }

        public void setScriptSoundId(String scriptSoundId) {
            this.scriptSoundId = scriptSoundId;
        }

        /**
         * Returns the live child list, or null when the node was built by a constructor without a
         * sub argument and setSub was never called.
         */
        public List<LinesBean> getSub() {
            return sub;
        }

        public void setSub(List<LinesBean> sub) {
            this.sub = sub;
        }

        /**
         * Held in a LinesBean's effes list; being static, it needs no enclosing LinesBean
         * instance. duration is a String, so no unit or format is checked here.
         */
        public static class EffeAudiosBean implements Serializable{
            private String id;
            private String showText;
            private String title;
            private String cover;
            private String duration;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShowText() {
                return showText;
            }

            public void setShowText(String showText) {
                this.showText = showText;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
