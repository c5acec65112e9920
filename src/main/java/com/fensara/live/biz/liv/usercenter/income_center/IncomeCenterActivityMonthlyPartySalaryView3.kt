/*
 * Wraps activity.MonthlyPartySalaryView() in a composable lambda object that can be passed
 * wherever a @Composable () -> Unit is expected.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.runtime.Composable

class IncomeCenterActivityMonthlyPartySalaryView3(
    private val activity: IncomeCenterActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.MonthlyPartySalaryView()
    }
}
