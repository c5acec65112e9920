// Stand-in for gRPC's shaded Netty io.grpc.netty.shaded.io.netty.util.internal.StringUtil (the app reaches it only
// for this check; the gRPC stack it ships in came with Google Cloud Translate, which is a stand-in here too).
package io.grpc.netty.shaded.io.netty.util.internal;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
