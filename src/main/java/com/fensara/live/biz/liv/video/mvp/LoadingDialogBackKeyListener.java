package com.fensara.live.biz.liv.video.mvp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the loading dialog that reacts only to the back key.
 */
class LoadingDialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
