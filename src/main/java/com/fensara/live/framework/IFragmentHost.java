/*
 * Contract for a host that lets fragments register and unregister listeners for four kinds of
 * input: window focus changes, key events, touch events and back presses. Each add method has a
 * matching remove method that takes the same callback object, so a fragment that adds a callback
 * must keep that reference to remove it later.
 */
package com.fensara.live.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface IFragmentHost {

    void addWindowCallback(@NotNull WindowCallback callback);

    /**
     * Key listeners use the platform KeyEvent.Callback interface rather than one of the nested
     * interfaces declared below.
     */
    void addKeyCallback(@NotNull KeyEvent.Callback callback);

    void addTouchCallback(@NotNull TouchCallback callback);

    void removeTouchCallback(@NotNull TouchCallback callback);

    void addBackPressCallback(@NotNull BackPressCallback callback);

    void removeWindowCallback(@NotNull WindowCallback callback);

    void removeBackPressCallback(@NotNull BackPressCallback callback);

    void removeKeyCallback(@NotNull KeyEvent.Callback callback);


    final class Companion {
    }


    public static interface BackPressCallback {
        public abstract boolean onBackPressed();
    }


    public static interface TouchCallback {
        public abstract boolean onTouchEvent(@NotNull MotionEvent event);
    }


    public static interface WindowCallback {
        public abstract void onWindowFocusChanged(boolean hasFocus);
    }

}
