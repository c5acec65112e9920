/*
 * Suspending callable that has the activity's view model fetch the diamond record time ranges.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

internal class FetchDiamondRecordTimeRangeAction(private val activity: DiamondRecordActivity) {

    suspend operator fun invoke() {
        DiamondRecordActivity.getViewModel(activity).fetchDiamondRecordTimeRange()
    }
}
