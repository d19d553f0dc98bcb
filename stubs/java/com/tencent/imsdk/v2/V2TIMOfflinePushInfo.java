package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * Offline push settings of a message (not used by the relay: everyone polls).
 */
public class V2TIMOfflinePushInfo {
}
