/*
 * Opens the time picker by setting the view model's showTimePicker flag to true.
 */
package com.fensara.live.biz.liv.usercenter.income_center

class TimeViewShowPicker(private val activity: IncomeCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showTimePicker.value = true
    }
}
