package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.fensara.live.App;
import com.fensara.live.framework.start.Task;

import java.lang.reflect.Method;

@StabilityInferred(parameters = 0)
public final class ARouterInitTask extends Task {
    @Override
    public final void execute() {
        App.Companion companion = App.companion;
        // ARouter finds its tables by scanning the installed dex, or through the calls its Gradle plugin writes into
        // LogisticsCenter.loadRouterMap; neither sees the checked-in tables here, so they are registered the way
        // those calls do, before init (which then finds its interceptor service among them).
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (Class<?> table : new Class<?>[]{ARouter$$Root$$app.class, ARouter$$Root$$arouterapi.class, ARouter$$Providers$$arouterapi.class}) {
                register.invoke(null, table.getName());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Initializes ARouter with the application context, so App.application must already be
        // set.
        ARouter.init(App.application);
    }

    public ARouterInitTask() {
        super("ARouterInit");
    }
}
