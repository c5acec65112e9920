/*
 * Holds a public, mutable static encryptionKey string and an empty Companion.
 */
package com.galderen.base.security;

import org.jetbrains.annotations.NotNull;

public final class EncryptionManager {
    @NotNull
    public static String encryptionKey = "";
    public static final class Companion {
    }
}
