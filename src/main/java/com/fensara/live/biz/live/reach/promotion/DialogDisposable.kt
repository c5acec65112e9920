/*
 * Lets an Rx subscription own a dialog, so that disposing the subscription dismisses the dialog.
 */
package com.fensara.live.biz.live.reach.promotion

import android.app.Dialog

import io.reactivex.disposables.Disposable

class DialogDisposable(val dialog: Dialog) : Disposable {
    override fun dispose() {
        dialog.dismiss()
    }

    override fun isDisposed(): Boolean {
        // A hidden dialog counts as disposed, however it was closed.
        return !dialog.isShowing
    }
}
