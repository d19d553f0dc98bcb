/*
 * A plain mutable holder for one unsent message, with text, type and timestamp. Each field has a
 * getter and a setter, and no parsing happens here.
 */
package com.dorlarix.wowsay.emtity;

/**
 * 私信页本地保存的发送失败消息；timestamp 单位为秒。
 */
public class MessageInvalidDataBean {
    private String text;
    /**
     * Defaults to 0 until set. To fill it from System.currentTimeMillis(), divide by 1000, e.g.
     * 5000 ms becomes 5.
     */
    private long timestamp;
    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
