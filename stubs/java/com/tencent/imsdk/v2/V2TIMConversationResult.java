package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * One page of the conversation list.
 */
public class V2TIMConversationResult {
    final List<V2TIMConversation> conversationList = new ArrayList<>();

    V2TIMConversationResult() {
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
