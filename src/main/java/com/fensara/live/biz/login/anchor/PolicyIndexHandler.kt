/*
 * Maps a tapped index to a policy page by range; both range checks always run.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.network.UrlHelper

// Opens the policy page that matches the tapped index
internal object PolicyIndexHandler : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Index 30 opens the privacy policy and 50 the user agreement; 41 to 45 or anything below
        // 26 opens nothing.
        if (index in 26..40) {
            UrlHelper.instance.openPrivacyPolicy()
        }
        if (index > 45) {
            UrlHelper.instance.openTermsOfUse()
        }
    }
}
