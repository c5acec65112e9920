/*
 * Implements each dialog listener callback for the about screen, with empty bodies for view-ready,
 * cancel and dismiss, and onResult only casting its data to Void.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.view.View;

import com.fensara.live.dialogs.AbstractDialog;

class AboutDialogListener implements AbstractDialog.DialogListener {
    @Override
    public final void onViewReady(View view) {
    }

    @Override
    public final void onConfirm() {
        throw null;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onResult(Object data) {
        Void result = (Void) data;
    }
}
