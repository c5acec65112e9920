/*
 * Declares a final class holding only an empty nested Companion class.
 */
package com.galderen.base;

public final class ConstDef {
    public static final class Companion {
    }
}
