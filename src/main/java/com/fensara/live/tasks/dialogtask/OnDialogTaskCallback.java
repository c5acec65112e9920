/*
 * A task calls this once its work is done so that the next queued task can start.
 */
package com.fensara.live.tasks.dialogtask;

public interface OnDialogTaskCallback {
    void onTaskFinished();
}
