/*
 * Carries one submission: a type string, content text, and two id/icon pairs. Accessors only copy
 * references and validate nothing, so every value is null until its setter runs.
 */
package com.dorlarix.wowsay.emtity;

public class TalkSendBean {
    /**
     * Free-form String; nothing here restricts its values or ties it to which of the other fields
     * must be filled.
     */
    private String type;
    private String content;   //动态内容/评论
    private String devId;     //录音ID/试听ID
    private String devIcon;   //录音封面/试听封面
    private String emoId;     //情绪样本ID
    private String emoIcon;   //情绪样本封面

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevIcon(String devIcon) {
        this.devIcon = devIcon;
    }

    public void setEmoId(String emoId) {
        this.emoId = emoId;
    }

    public void setEmoIcon(String emoIcon) {
        this.emoIcon = emoIcon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevIcon() {
        return devIcon;
    }

    public String getEmoId() {
        return emoId;
    }

    public String getEmoIcon() {
        return emoIcon;
    }

    public String getContent() {
        return content;
    }
}
