package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fensara.live.App;
import com.fensara.live.framework.start.Task;

@StabilityInferred
public final class ARouterInitTask extends Task {
    @Override
    public final void execute() {
        App.Companion companion = App.companion;
        // Initializes ARouter with the application context, so App.application must already be
        // set.
        ARouter.init(App.application);
    }

    public ARouterInitTask() {
        super("ARouterInit");
    }
}
