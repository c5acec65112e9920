/*
 * Runs the bean's collectRewards callback only when yesterdayCanGetReward is true; false or null
 * does nothing.
 */
package com.fensara.live.biz.liv.usercenter.invite

class InviteCollectClickAction(
    private val yesterdayCanGetReward: Boolean?,
    private val dataBean: InvitationCommissionBean
) : () -> Unit {
    override fun invoke() {
        if (this.yesterdayCanGetReward == true) {
            this.dataBean.collectRewards.invoke()
        }
    }

}
