package com.fensara.live.dialogs;

import android.view.View;

/**
 * Click handler for the praise dialog's buttons: every button closes the dialog, and the praise
 * button (type 0) also runs the dialog's clickListener; negative (1) and cancel (2) only close it.
 */
class PraiseDialogClickListener implements View.OnClickListener {

    private final PraiseDialog dialog;
    private final int type;

    PraiseDialogClickListener(PraiseDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (type == 0 && dialog.clickListener != null) {
            dialog.clickListener.onAction();
        }
    }
}
