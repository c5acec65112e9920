/*
 * Key listener that blocks the back key on a dialog and leaves every other key to the dialog's
 * default handling.
 */
package com.live.popup.anchor_guide;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener(0);
    public final int type;

    public BackKeyListener(int type) {
        this.type = type;
    }

    // Every dialog kind consumes the back key.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true on both the down and the up event of back, because the key action is never
        // checked.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
