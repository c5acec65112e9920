/*
 * Behaves the same as WeeklyEarningsInviteClick: invoking it starts InviteActivity from the given
 * income center activity.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import com.fensara.live.biz.liv.usercenter.invite.InviteActivity

class WeeklyEarningsInviteClickSecond(private val activity: IncomeCenterActivity) : () -> Unit {
    override fun invoke() {
        InviteActivity.start(activity)
    }
}
