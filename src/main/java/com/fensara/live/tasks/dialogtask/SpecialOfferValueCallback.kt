/*
 * Bridges a boolean ValueCallback into a dialog task. True asks SpecialOfferController to show its
 * dialog, passing a CallbackRunnable that reports the task finished. False reports finished
 * immediately.
 */
package com.fensara.live.tasks.dialogtask

import android.webkit.ValueCallback
import com.fensara.live.biz.store.specialoffer.SpecialOfferController

internal class SpecialOfferValueCallback(val callback: OnDialogTaskCallback, val specialOffersDialogTask: SpecialOfferDialogTask): ValueCallback<Boolean> {
        override fun onReceiveValue(aBoolean: Boolean) {
            if (aBoolean) {
                SpecialOfferController.getInstance().showDialog(
                    CallbackRunnable(
                        callback
                    )
                )
            } else {
                callback.onTaskFinished()
            }
        }
}
