package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * Base of the message elements.
 */
public class V2TIMElem {
    /** Progress of a download (passed to V2TIMDownloadCallback.onProgress; the app reads nothing from it). */
    public static class V2ProgressInfo {
        V2ProgressInfo() {
        }
    }
}
