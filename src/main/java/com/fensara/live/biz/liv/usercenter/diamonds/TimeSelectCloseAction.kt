/*
 * Closes the time selector for one record type by setting that type's expanded state in the
 * activity's view model to false.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

// 钻石记录 - 时间选择器关闭动作
class TimeSelectCloseAction(
    private val activity: DiamondRecordActivity,
    private val type: DiamondRecordType
) : () -> Unit {
    override fun invoke() {
        DiamondRecordActivity.getViewModel(activity).getRecordState(type).refreshing.value = false
    }
}
