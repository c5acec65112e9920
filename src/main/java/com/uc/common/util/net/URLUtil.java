package com.uc.common.util.net;

import android.net.Uri;

public final class URLUtil {

    /**
     * Value of the query parameter in the url, or null when it is absent.
     */
    public static String getQueryParam(String url, String name) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(name);
    }
}
