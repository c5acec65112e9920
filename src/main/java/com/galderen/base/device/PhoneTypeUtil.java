package com.galderen.base.device;

/**
 * Only an empty Companion holder is present here.
 */
public final class PhoneTypeUtil {
    public static final class Companion {

    }
}
