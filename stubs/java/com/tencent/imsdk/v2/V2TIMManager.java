package com.tencent.imsdk.v2;

import android.content.Context;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * The entry point: start, sign in as the stored IM user, send one-to-one text and custom messages.
 * The messages go through the IM relay of the local backend stand-in (stubs/server): its address
 * is the system property wowsay.im.url, else Constant.DOMAIN. Callbacks run on the main thread.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        return ImClient.get().init(config);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        ImClient.get().addSdkListener(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        ImClient.get().removeSdkListener(listener);
    }

    public void unInitSDK() {
        ImClient.get().unInit();
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImClient.get().login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        ImClient.get().logout(callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return ImClient.get().send(userID, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, text, null, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return ImClient.get().send(userID, V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, customData, callback);
    }
}
