package com.fensara.live.biz.game.joy_game

import android.webkit.ValueCallback

/**
 * Takes the game page's answer to a query from the dialog. Action 0 is the Back key's
 * isSupportMiniSize query: a page that supports the small window is minimized, any other is closed.
 */
class JsResultCallback(private val dialog: JoyGameDialog, private val action: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        when (action) {
            0 -> if (value == "true") dialog.minimize() else dialog.dismissAllowingStateLoss()
        }
    }
}
