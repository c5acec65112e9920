/*
 * Builds a context whose configuration uses the Arabic language, also changing the process-wide
 * default Locale, and returns it inside a LiveContextWrapper.
 */
package com.fensara.live.biz.live.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LiveContextWrapper extends ContextWrapper {
    public static boolean arabicEnabled = false;

    // Wraps the context with a configuration forced to the Arabic locale.
    public static ContextWrapper wrapWithArabic(Context context) {
            Configuration config = context.getResources().getConfiguration();
            Locale sysLocale;
            // Above N it reads the first entry of the locale list, and otherwise the legacy locale
            // field; at exactly N the legacy field is read.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                sysLocale = config.getLocales().get(0);
            } else {
                    sysLocale = config.locale;
            }
            // A system locale that is already Arabic is kept whole, so a region such as ar_EG
            // survives; anything else, such as en_US, becomes plain ar.
            if (!sysLocale.getLanguage().equals("ar")) {
                Locale locale = new Locale("ar");
                Locale.setDefault(locale);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocale(locale);
                } else {
                    config.locale = locale;
                }
            } else {
                Locale.setDefault(sysLocale);
            }
        // From N on, a new context carries the configuration; earlier versions update the given
        // context's resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createConfigurationContext(config);
        } else {
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
        return new LiveContextWrapper(context);
    }

    public LiveContextWrapper(Context base) {
        super(base);
    }
}
