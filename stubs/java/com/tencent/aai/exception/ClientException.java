package com.tencent.aai.exception;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * A failure on the phone's side, passed to AudioRecognizeResultListener.onFailure.
 */
public class ClientException extends Exception {

    private final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }
}
