/*
 * Dismiss listener that reports a dialog task finished whenever its dialog closes, whatever caused
 * the dismissal.
 */
package com.fensara.live.tasks.dialogtask

import android.content.DialogInterface

internal class DismissCallbackListener(val callback: OnDialogTaskCallback) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        callback.onTaskFinished()
    }

}
