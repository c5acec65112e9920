// Stand-in for the Unity engine export's com.unity3d.player.UnityPlayer: an empty view where the game would be
// drawn. There is no engine: lifecycle calls only change its state, unload() and quit() report to the lifecycle
// listener, and input events are not consumed.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private Activity mActivity;
    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean paused = true;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            currentActivity = mActivity;
        }
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void unload() {
        paused = true;
        if (lifecycleEvents != null) lifecycleEvents.onUnityPlayerUnloaded();
    }

    public void quit() {
        paused = true;
        if (mActivity == currentActivity) currentActivity = null;
        mActivity = null;
        if (lifecycleEvents != null) lifecycleEvents.onUnityPlayerQuitted();
    }

    public void destroy() {
        quit();
    }
}
