/*
 * Clickable text span that opens the privacy policy page when its text is tapped.
 */
package com.fensara.live.biz.login.pwd

import android.text.style.ClickableSpan
import android.view.View
import com.fensara.live.network.UrlHelper

class PwdLoginVMInitPolicy2 : ClickableSpan() {
    
    override fun onClick(widget: View) {
        UrlHelper.instance.openPrivacyPolicy()
    }
}
