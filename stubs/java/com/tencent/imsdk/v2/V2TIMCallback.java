package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * Success/failure callback of an IM call; called on the main thread.
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
