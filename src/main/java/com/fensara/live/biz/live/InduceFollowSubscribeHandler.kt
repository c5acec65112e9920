/*
 * Handles the subscribe click in the follow dialog: logs the click event, runs the activity's
 * onFourthAction, then dismisses the dialog. The Boolean argument is not used.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.follow.InduceFollowDialog

class InduceFollowSubscribeHandler(
    val activity: LiveRoomActivity,
    val dialog: InduceFollowDialog
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveSubscribePopClickSubscribe)
        activity.onFourthAction()
        dialog.dismiss()
    }
}
