package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * A one-to-one conversation ("c2c_<peer>") as the IM relay lists it: the peer, its last message
 * and how many of the peer's messages are unread.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    String conversationID = "";
    int type = V2TIM_C2C;
    String userID = "";
    String showName = "";
    String faceUrl = "";
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation() {
    }

    public int getType() {
        return type;
    }

    public String getConversationID() {
        return conversationID;
    }

    /** The peer. */
    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
