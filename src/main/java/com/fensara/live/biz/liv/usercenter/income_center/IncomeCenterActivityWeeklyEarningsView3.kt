/*
 * Adapts activity.WeeklyEarningsView into a no-argument composable by fixing index and
 * showTimeSelect, so it can be passed as content.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.runtime.Composable

internal class IncomeCenterActivityWeeklyEarningsView3(private val activity: IncomeCenterActivity, private val index: Int, private val showTimeSelect: Boolean) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.WeeklyEarningsView(
            index = index,
            showTimeSelect = showTimeSelect
        )
    }
}
