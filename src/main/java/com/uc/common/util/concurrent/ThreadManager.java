/*
 * Shares one HandlerEx, built on the main thread's looper when the class loads.
 */
package com.uc.common.util.concurrent;

import android.os.Looper;

import com.uc.common.util.os.HandlerEx;

public final class ThreadManager {

    public static final HandlerEx mainHandler = new HandlerEx(Looper.getMainLooper());
}
