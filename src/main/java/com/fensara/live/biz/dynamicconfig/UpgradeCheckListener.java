/*
 * Listener that refreshIfExpired passes to each fetch: success enqueues an upgrade dialog task,
 * built with the application context, on a new DialogTaskManager and dispatches it, while failure
 * does nothing.
 */
package com.fensara.live.biz.dynamicconfig;

import com.fensara.live.tasks.dialogtask.DialogTaskManager;
import com.fensara.live.tasks.dialogtask.LivChatAnchorClientUpgradeDialogTask;
import com.uc.common.util.os.ApplicationContext;

class UpgradeCheckListener implements DynamicConfigManager.Listener {
    public UpgradeCheckListener() {
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        DialogTaskManager manager = new DialogTaskManager();
        manager.enqueue(new LivChatAnchorClientUpgradeDialogTask(ApplicationContext.getContext()));
        manager.dispatchNext();
    }
}
