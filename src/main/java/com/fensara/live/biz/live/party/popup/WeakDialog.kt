/*
 * A Dialog whose cancel, dismiss and show listeners reach the framework only through weak
 * wrappers. Dialog keeps each listener inside a Message, and a recycled Message can outlive the
 * dialog and hold its owner; the wrappers let the owner go, while FixMessageLeakMemory keeps the
 * real listeners alive exactly as long as the dialog that holds it.
 */
package com.fensara.live.biz.live.party.popup

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import java.lang.ref.WeakReference

open class WeakDialog(context: Context, theme: Int) : Dialog(context, theme) {

    private val messageLeakGuard = FixMessageLeakMemory()

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener?.let { WeakOnCancelListener(messageLeakGuard.keep(it)) })
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener?.let { WeakOnDismissListener(messageLeakGuard.keep(it)) })
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener?.let { WeakOnShowListener(messageLeakGuard.keep(it)) })
    }

    /** Strong references to the wrapped listeners, owned by the dialog. */
    class FixMessageLeakMemory {
        private val listeners = HashSet<Any>()

        fun <T : Any> keep(listener: T): T = listener.also { listeners.add(it) }
    }

    class WeakOnCancelListener(listener: DialogInterface.OnCancelListener) : DialogInterface.OnCancelListener {
        private val ref = WeakReference(listener)
        override fun onCancel(dialog: DialogInterface?) {
            ref.get()?.onCancel(dialog)
        }
    }

    class WeakOnDismissListener(listener: DialogInterface.OnDismissListener) : DialogInterface.OnDismissListener {
        private val ref = WeakReference(listener)
        override fun onDismiss(dialog: DialogInterface?) {
            ref.get()?.onDismiss(dialog)
        }
    }

    class WeakOnShowListener(listener: DialogInterface.OnShowListener) : DialogInterface.OnShowListener {
        private val ref = WeakReference(listener)
        override fun onShow(dialog: DialogInterface?) {
            ref.get()?.onShow(dialog)
        }
    }
}
