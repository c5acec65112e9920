package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.facebook.appevents.EVCzZv;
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
        // scheduler.
        ConversationModel conversationModel = ConversationModel.instance;
        Schedulers.Iil.FQtfp(EVCzZv.JPuDf);
    }
}
