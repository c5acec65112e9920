package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.gift.GiftModel;
import com.fensara.live.framework.start.Task;

@StabilityInferred(parameters = 0)
public final class InitGiftTask extends Task {
    public InitGiftTask() {
        super("Gift");
    }

    @Override
    public final void execute() {
        // All gift setup is done in GiftModel.staticInit.
        GiftModel.INSTANCE.staticInit();
    }
}
