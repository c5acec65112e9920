/*
 * Process-wide registry of Delegate objects keyed by id, reached through Holder.instance;
 * DelegateActivity.onCreate takes entries out of it.
 */
package com.fensara.live.widget.delegate;

import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

public class DelegateActivityManager {
    public ConcurrentHashMap delegates = new ConcurrentHashMap();

    public interface Delegate {
        void onCreate();

        View getContentView();

        void onBackPressed();

        void onDestroy();
    }

    public static class Holder {
        public static DelegateActivityManager instance = new DelegateActivityManager();
    }
}
