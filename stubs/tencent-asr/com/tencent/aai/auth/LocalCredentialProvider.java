// Stand-in for Tencent Cloud's real-time speech recognition SDK (speech_release.aar, a download, not in any registry;
// it streams audio to Tencent Cloud): the secret key a client signs its requests with.
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
