package com.tencent.aai.auth;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * Holds the secret key; the stand-in signs nothing with it.
 */
public class LocalCredentialProvider {

    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }
}
