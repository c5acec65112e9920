/*
 * Forwards each change of an observed Boolean to the reach dialog controller, turning it on or
 * off, after logging an entry under the reach_live_wall tag.
 */
package com.fensara.live.biz.live.walls;

import androidx.lifecycle.Observer;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.fensara.live.biz.live.reach.LiveReachDialogController;
import com.fensara.live.utils.LogUtil;

/**
 * 直播墙提醒开关观察者
 */
public final class ReachLiveObserver implements Observer<Boolean> {
    public final LiveReachDialogController reachController;

    public ReachLiveObserver(LiveReachDialogController reachController) {
        this.reachController = reachController;
    }

    @Override
    public final void onChanged(Boolean enable) {
        BehaviorRelay<Boolean> relay = FragmentLives.visibleRelay;
        LogUtil.getInstance().log("reach_live_wall", "enable=true");
        // A null enable is passed straight through to the controller unchanged.
        reachController.setEnabled(enable);
    }
}
