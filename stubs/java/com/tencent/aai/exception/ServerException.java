package com.tencent.aai.exception;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * A failure reported by the recognition service, passed to AudioRecognizeResultListener.onFailure.
 */
public class ServerException extends Exception {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
