package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.fensara.live.App;
import com.fensara.live.framework.start.Task;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@StabilityInferred(parameters = 0)
public final class ARouterInitTask extends Task {
    @Override
    public final void execute() {
        App.Companion companion = App.companion;
        // Initializes ARouter with the application context, so App.application must already be
        // set.
        ARouter.init(App.application);
        // ARouter finds its tables by scanning the installed dex (or through its Gradle plugin);
        // neither sees the checked-in tables here, so the root table's groups are added directly.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        // The library's own group holds the interceptor service that activity routes go through.
        new ARouter$$Root$$arouterapi().loadInto(groups);
        try {
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance());
            }
            // init ran its after-init step (fetching the interceptor service) before the tables
            // were there: run it again now.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public ARouterInitTask() {
        super("ARouterInit");
    }
}
