package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.framework.start.Task;

@StabilityInferred(parameters = 0)
public final class InitDelayTask extends Task {
    @Override
    public final void execute() {
        try {
            // Blocks the calling thread for 2000 ms; if interrupted, it only prints the exception
            // and returns early.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public InitDelayTask() {
        super("delay");
    }
}
