/*
 * Declares an interface with no methods, holding only an empty nested final class named
 * DefaultImpls.
 */
package com.live.beauty;

public interface FaceUnityBeautyAPI {

    static final class DefaultImpls {
    }
}
