package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * Conversations: marks one as read at the relay.
 */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        ImClient.get().markRead(conversationID, callback);
    }
}
