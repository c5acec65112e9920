/*
 * A ComponentDialog in the LiveRoomTran style whose cancel, dismiss and show listeners are each
 * wrapped in a WeakDialog listener type before being registered.
 */
package com.fensara.live.biz.live.party.popup

import android.content.Context
import android.content.DialogInterface
import androidx.activity.ComponentDialog
import com.mingu.live.R

open class WeakComponentDialog(context: Context) : ComponentDialog(context, R.style.LiveRoomTran) {

    val messageLeakGuard = WeakDialog.FixMessageLeakMemory()

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // A null listener stays null, so passing null still clears the registration.
        super.setOnCancelListener(listener?.let { WeakDialog.WeakOnCancelListener(messageLeakGuard.keep(it)) })
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener?.let { WeakDialog.WeakOnDismissListener(messageLeakGuard.keep(it)) })
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener?.let { WeakDialog.WeakOnShowListener(messageLeakGuard.keep(it)) })
    }
}
