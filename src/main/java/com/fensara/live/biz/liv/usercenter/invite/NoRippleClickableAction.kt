/*
 * Opens url in the fragment's activity when invoked, acting as the click action that
 * NoRippleClickableFactory attaches.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.utils.openLink

class NoRippleClickableAction(val url: String, val fragment: InviteRewardFragment) :
    Function0<Unit> {

    override fun invoke() {
        url.openLink(fragment.requireActivity())
    }
}
