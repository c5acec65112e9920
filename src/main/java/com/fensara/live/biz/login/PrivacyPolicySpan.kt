/*
 * Clickable text span whose tap opens the privacy policy through UrlHelper, ignoring the clicked
 * view.
 */
package com.fensara.live.biz.login

import android.text.style.ClickableSpan
import android.view.View
import com.fensara.live.network.UrlHelper

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        UrlHelper.instance.openPrivacyPolicy()
    }
}
