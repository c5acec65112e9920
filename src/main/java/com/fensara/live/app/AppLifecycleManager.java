/*
 * Once registered on a lifecycle, sends true on EventCenter.foregroundRelay at each ON_START and
 * false at each ON_STOP, so subscribers hear of foreground and background switches.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

@StabilityInferred(parameters = 0)
public final class AppLifecycleManager implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForeground() {
        EventCenter.foregroundRelay.accept(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackground() {
        EventCenter.foregroundRelay.accept(false);
    }
}
