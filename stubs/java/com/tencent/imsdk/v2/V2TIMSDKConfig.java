package com.tencent.imsdk.v2;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * SDK settings: the log level and the log listener.
 */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    int logLevel = V2TIM_LOG_INFO;
    V2TIMLogListener logListener;

    public V2TIMSDKConfig() {
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogListener(V2TIMLogListener logListener) {
        this.logListener = logListener;
    }
}
