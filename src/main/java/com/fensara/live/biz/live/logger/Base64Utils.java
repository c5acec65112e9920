package com.fensara.live.biz.live.logger;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text of the log server's public key.
 */
public class Base64Utils {
    public static byte[] decode(String str) throws UnsupportedEncodingException {
        return Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
