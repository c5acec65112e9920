/*
 * Returns a fixed key by decoding an embedded Base64 string as UTF-8 text. It returns null only if
 * that charset is unsupported.
 */
package com.fensara.live.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class SecurityUtil {
    public static String getKey() {
        String ret = null;
        try {
            ret = new String(Base64.decode("MjI5ZTNiNjQ5MjAwNDIxMDljZjI5NGYzNzczYjY4Mzc=", Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
