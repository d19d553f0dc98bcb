package com.tencent.imsdk.v2;

import java.util.List;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * Messages: listeners for new ones, image messages, sending, and the one-to-one history.
 */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImClient.get().addListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImClient.get().removeListener(listener);
    }

    /** An image message made from a local picture, to be sent with sendMessage. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem(imagePath);
        m.self = true;
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    /** Sends a message made here to a user (groupID, priority, push info: one-to-one only, unused). */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return ImClient.get().sendImage(message, receiver, callback);
    }

    /** Up to count messages with userID before lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImClient.get().history(userID, count, lastMsg == null ? 0 : lastMsg.seq, callback);
    }
}
