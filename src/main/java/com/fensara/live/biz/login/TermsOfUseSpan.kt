/*
 * Clickable text span whose tap opens the terms of use through UrlHelper, ignoring the clicked
 * view.
 */
package com.fensara.live.biz.login

import android.text.style.ClickableSpan
import android.view.View
import com.fensara.live.network.UrlHelper

class TermsOfUseSpan : ClickableSpan() {
    override fun onClick(widget: View) {
         UrlHelper.instance.openTermsOfUse()
    }
}
