package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * Conversations: the one-to-one list, deleting one, marking one as read at the relay.
 */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** Up to count conversations from nextSeq (0: the newest), newest first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImClient.get().conversations(nextSeq, count, callback);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImClient.get().deleteConversation(conversationID, callback);
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        ImClient.get().markRead(conversationID, callback);
    }
}
