/*
 * Static access to one shared context: get, getInstance and getAppContext return what getContext
 * returns, and the Application, resources and display metrics are all read from it.
 */
package com.uc.common.util.os;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Holds the application context, set by the Application as it starts.
 */
public final class ApplicationContext {

    /**
     * Must be set before getApplication, getResources or getDisplayMetrics run, or they throw
     * NullPointerException; the plain getters return null instead.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Application getApplication() {
        return (Application) context.getApplicationContext();
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }
}
