/*
 * Forwards a named analytics event and its value map to the AppsFlyer SDK's shared instance.
 * EventName holds no constants.
 */
package com.fensara.live.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AFEventUtil {
    public static void trackEvent(Context context, String name, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().logEvent(context, name, eventValues);
    }

    public static class EventName {

    }
}
