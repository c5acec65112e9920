/*
 * A no-argument callback that starts InviteActivity from the given income center activity.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import com.fensara.live.biz.liv.usercenter.invite.InviteActivity

class WeeklyEarningsInviteClick(private val activity: IncomeCenterActivity) : () -> Unit {
    override fun invoke() {
        InviteActivity.start(activity)
    }
}
