package com.fensara.live.utils;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.Charset;

public class AssetsUtil {
    public static String readAsset(Context context, String fileName, Charset cs) {
        String ret = "";
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            // available() is taken as the full size; a single read may fill less than that.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Any failure yields an empty string rather than an exception.
            ret = new String(buffer, cs);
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
