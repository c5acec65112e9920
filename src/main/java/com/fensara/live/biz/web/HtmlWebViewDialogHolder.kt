/*
 * Gives the page's JavaScript a close call that cancels the holder's dialog, so dialog must be
 * assigned before the page loads.
 */
package com.fensara.live.biz.web

import android.app.Dialog
import android.webkit.JavascriptInterface

class HtmlWebViewDialogHolder: HtmlWebViewAtyHolder() {

    lateinit var dialog: Dialog

    @JavascriptInterface
    override fun newTppClose() {
        dialog.cancel()
    }

}
