package com.fensara.live.biz.liv.video.mvp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the loading dialog that reacts only to the back key (code 4).
 */
class LoadingDialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 4) {
            dialoginterface.cancel();
            return true;
        }
        return false;
    }
}
