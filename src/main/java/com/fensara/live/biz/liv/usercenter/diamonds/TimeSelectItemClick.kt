/*
 * Click handler for one time option: it stores the option's position as the selected index for the
 * given record type and then closes the selector.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

// 钻石记录 - 时间选项点击动作：选中新位置并关闭选择器
class TimeSelectItemClick(
    private val activity: DiamondRecordActivity,
    private val type: DiamondRecordType,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Clicking the option that is already selected changes nothing, so the selector stays
        // open; with 2 selected, clicking 3 sets the index to 3 and collapses it.
        if (DiamondRecordActivity.getViewModel(activity).getRecordState(type).selectedTab.value != position) {
            DiamondRecordActivity.getViewModel(activity).getRecordState(type).selectedTab.value = position
            DiamondRecordActivity.getViewModel(activity).getRecordState(type).refreshing.value = false
        }
    }
}
