/*
 * Reports whether the device has an active network by caching the active NetworkInfo in static
 * volatile fields. The first isNetworkConnected call seeds that cache under a class lock and
 * registers a connectivity broadcast receiver that re-queries on every broadcast. If registration
 * failed, later calls off the main thread re-query directly, while main-thread calls read the
 * cached value. getNetworkType skips the cache and queries each time.
 */
package com.uc.common.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.uc.common.util.concurrent.ThreadManager;
import com.uc.common.util.os.ApplicationContext;
import com.uc.common.util.os.HandlerEx;

public class NetworkUtil {

    public static volatile boolean receiverRegistered;
    public static volatile NetworkInfo activeNetworkInfo;
    public static volatile BroadcastReceiver connectivityReceiver;

    /**
     * 是否有网络..
     */
    public static boolean isNetworkConnected() {
        // Double-checked locking: volatile lets the unlocked check see a published receiver, and
        // the inner check keeps two racing threads from both registering.
        if (connectivityReceiver == null) {
            synchronized (NetworkUtil.class) {
                if (connectivityReceiver == null) {
                    // Seeding first means the answer is usable before any broadcast arrives.
                    activeNetworkInfo = queryActiveNetworkInfo();
                    connectivityReceiver = new BroadcastReceiver() {

                        @Override
                        public final void onReceive(Context context, Intent intent) {
                            activeNetworkInfo = queryActiveNetworkInfo();
                        }
                    };
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    // On failure connectivityReceiver stays non-null, so registration is not
                    // retried and later calls use the fallback below.
                    try {
                        ApplicationContext.getContext().registerReceiver(connectivityReceiver, filter);
                        receiverRegistered = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Without a registered receiver, refresh the cached state directly when off the main thread
        if (!receiverRegistered) {
            HandlerEx mainHandler = ThreadManager.mainHandler;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                activeNetworkInfo = queryActiveNetworkInfo();
            }
        }

        return activeNetworkInfo != null;
    }

    public static NetworkInfo queryActiveNetworkInfo() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {

        }
        // Exceptions and a missing service both give null, which isNetworkConnected and
        // getNetworkType treat as offline.
        return null;

    }

    /**
     * ConnectivityManager type of the active network, or -1 when offline.
     */
    public static int getNetworkType() {
        NetworkInfo info = queryActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
