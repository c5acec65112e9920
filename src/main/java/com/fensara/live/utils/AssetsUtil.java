/*
 * Reads an asset file fully into a String. readAsset copies the stream into a growing byte buffer
 * and decodes the bytes with the given charset, while readText and readAssetFile both fix the
 * charset to UTF-8. Any failure, such as a missing file, returns an empty string rather than
 * throwing.
 */
package com.fensara.live.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class AssetsUtil {
    public static String readAsset(Context context, String fileName, Charset cs) {
        String ret = "";
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            // available() is only a size hint; read until the end of the stream.
            int size = is.available();
            // Starting capacity is never below 32 bytes (a hint of 0 gives 32), and the output
            // grows as the loop writes more.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 32));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            ret = new String(out.toByteArray(), cs);
        } catch (Exception ex) {
        }
        return ret;
    }

    public static String readText(Context context, String fileName) {
        return readAsset(context, fileName, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String readAssetFile(Context context, String fileName) {
        return readText(context, fileName);
    }
}
