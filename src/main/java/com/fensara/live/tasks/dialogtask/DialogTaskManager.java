/*
 * Runs dialog tasks one at a time. enqueue adds a task to the queue, and dispatchNext takes the
 * head of the queue and executes it with the shared callback. Each task's call to onTaskFinished
 * re-enters dispatchNext to start the next task. Nothing runs until dispatchNext is called once,
 * and a task that never reports finishing stops the rest of the queue.
 */
package com.fensara.live.tasks.dialogtask;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class DialogTaskManager {
    @NotNull
    public ConcurrentLinkedQueue<Task> taskQueue = new ConcurrentLinkedQueue();

    @NotNull
    public OnDialogTaskCallback callback = (OnDialogTaskCallback)(new OnDialogTaskCallback() {
        @Override
        public final void onTaskFinished() {
            DialogTaskManager.this.dispatchNext();
        }
    });

    @NotNull
    public final DialogTaskManager enqueue(@Nullable Task task) {
        // ConcurrentLinkedQueue rejects null elements, so a null task throws NullPointerException
        // here.
        this.taskQueue.offer(task);
        // Returning this lets calls chain, e.g. enqueue(a).enqueue(b).dispatchNext().
        return this;
    }

    public final void dispatchNext() {
        if (this.taskQueue.size() > 0) {
            Task task = (Task)this.taskQueue.poll();
            if (task != null) {
                task.execute(this.callback);
            }
        }
    }
}
