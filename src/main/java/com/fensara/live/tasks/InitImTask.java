package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.im.conversation.ConversationModel;
import com.fensara.live.framework.start.Task;

import io.reactivex.schedulers.Schedulers;

@StabilityInferred(parameters = 0)
public final class InitImTask extends Task {
    public InitImTask() {
        super("Im");
    }

    @Override
    public final void execute() {
        // Reading ConversationModel.instance loads that class before the work is handed to the
        // scheduler; the saved message translations are then loaded into its cache off the main
        // thread.
        ConversationModel conversationModel = ConversationModel.instance;
        Schedulers.io().scheduleDirect(ConversationModel::initTranslationCache);
    }
}
