// Stand-in for Conscrypt's org.conscrypt.OpenSSLProvider (conscrypt-android / -openjdk ship native BoringSSL
// libraries): a security provider that registers no algorithms. The app only stores entries in it (put).
package org.conscrypt;

import java.security.Provider;

public final class OpenSSLProvider extends Provider {
    public OpenSSLProvider() {
        super("Conscrypt", 1.0, "Conscrypt stand-in: no algorithms");
    }
}
