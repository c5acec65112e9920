/*
 * Runs the given function whenever the dialog it is attached to is dismissed.
 */
package com.fensara.live.biz.live.recommendbroadcaster

import android.content.DialogInterface

class DismissCallback(private val onEnd: () -> Unit) : DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        onEnd()
    }
}
