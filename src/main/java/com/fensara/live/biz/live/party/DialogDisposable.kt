/*
 * Lets an Rx subscription dismiss a DialogFragment, and holds the dialog weakly so it can still be
 * collected.
 */
package com.fensara.live.biz.live.party

import androidx.fragment.app.DialogFragment
import com.fensara.live.utils.isFragmentAlive
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class DialogDisposable(dialog: DialogFragment) : Disposable {
    val dialogRef = WeakReference(dialog)

    override fun dispose() {
        // Allowing state loss permits dismissal after onSaveInstanceState.
        dialogRef.get()?.dismissAllowingStateLoss()
    }

    override fun isDisposed(): Boolean {
        val d = dialogRef.get()
        return d == null || !d.isFragmentAlive()
    }
}
