package com.fensara.live.biz.liv.video.mvp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the loading dialog that reacts only to the back key.
 */
class LoadingDialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        if (keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialoginterface.cancel();
            return true;
        }
        return false;
    }
}
