/*
 * Declares a final class holding only an empty nested Companion class.
 */
package com.galderen.base.math;

public final class DigitalUtils {
    public static final class Companion {
    }
}
