/*
 * Dialog task that shows the activity banner as a home page popup. It finishes only when the
 * banner view model's completion callback fires.
 */
package com.fensara.live.tasks.dialogtask

import androidx.fragment.app.FragmentActivity
import com.fensara.live.dialogs.activity_banner.ActivityBannerDialog
import com.fensara.live.dialogs.activity_banner.ActivityBannerViewModel
import com.fensara.live.dialogs.activity_banner.DisplayPosition

internal class ActivityBannerTask(context: FragmentActivity,activityBannerViewModel: ActivityBannerViewModel)
    : Task("activityBannerTask") {
    val  activity:FragmentActivity = context
    val bannerViewModel:ActivityBannerViewModel = activityBannerViewModel

    override fun execute(callback: OnDialogTaskCallback) {
        // Set before showing so the callback is in place even if the dialog completes at once; a
        // later run replaces it on the shared view model.
        bannerViewModel.completionCallback = {callback.onTaskFinished()}
        ActivityBannerDialog.start(activity,bannerViewModel, DisplayPosition.HomePagePopup)
    }
}
