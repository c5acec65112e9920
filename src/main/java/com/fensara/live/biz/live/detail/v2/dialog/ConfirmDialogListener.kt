/*
 * Turns the confirm dialog's buttons into a boolean: confirm passes true and cancel passes false
 * to the callback, while result, bind and dismiss events are ignored.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import android.view.View
import android.webkit.ValueCallback
import com.fensara.live.dialogs.AbstractDialog

internal class ConfirmDialogListener(val callback: ValueCallback<Boolean>) : AbstractDialog.DialogListener<Void?> {
    override fun onResult(data: Void?) {}
    override fun onViewReady(rootView: View) {}
    override fun onConfirm() {
        callback.onReceiveValue(true)
    }

    override fun onCancel() {
        callback.onReceiveValue(false)
    }

    override fun onDismiss() {}
}
