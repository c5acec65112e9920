/*
 * Turns a Back press on the game dialog into a JavaScript query to its web page, and hands the
 * reply to a callback that holds the dialog.
 */
package com.fensara.live.biz.game.joy_game

import android.content.DialogInterface
import android.view.KeyEvent

class MinimizeKeyListener(@JvmField val dialog: JoyGameDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        var isKeyHandled = false

        // Only the key release is handled, so the page is queried once per press; returning true
        // consumes it, while other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            event.action
            // Ask the game page whether it can be shown as a minimized window
            val methodName = "javascript:window.isSupportMiniSize()"
            dialog.webView.evaluateJavascript(methodName, JsResultCallback(dialog, 0))
            isKeyHandled = true
        }

        return isKeyHandled
    }
}
