/*
 * Runnable that reports the dialog task finished when run, for APIs that take a Runnable.
 */
package com.fensara.live.tasks.dialogtask

internal class CallbackRunnable (val callback: OnDialogTaskCallback) : Runnable {
    override fun run() {
        callback.onTaskFinished()
    }
}
