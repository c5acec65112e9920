/*
 * Declares a final class with a static initializer and an empty Companion class.
 */
package com.galderen.base.device;

import java.util.HashMap;

public final class SystemUtil {

    static {
        new HashMap<>();
    }

    public static final class Companion {


    }
}
