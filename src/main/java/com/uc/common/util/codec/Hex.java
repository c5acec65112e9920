/*
 * Turns bytes into lower-case hex text, high nibble first, two characters per byte.
 */
package com.uc.common.util.codec;

public final class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex text of the bytes, two digits each.
     */
    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops sign bits the shift keeps, so byte -1 gives "ff".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
