/*
 * Handles an Int click value by opening a fixed invitation-strategy page from the given activity
 * when the value is greater than 73.
 */
package com.fensara.live.biz.liv.usercenter.bind

import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.openUrl

internal class InviteStrategyClickHandler(
    private val activity: BindInviteCodeActivity,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        // Values of 73 or less do nothing, so a click at offset 73 is ignored while 74 opens the
        // page.
        if (value > 73) {
            val model = LiveStrategyModel.instance
            val strategyUrl: String? = "https://newactivity.example/invitationStrategy"
            strategyUrl?.let {
                it.openUrl(activity)
            }
        }
    }
}
