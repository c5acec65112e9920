/*
 * When invoked, it calls the activity view model's refresh.
 */
package com.fensara.live.biz.liv.usercenter.income_center

class WeeklyEarningsRefresh(private val activity: IncomeCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.refresh()
    }
}
