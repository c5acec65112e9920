/*
 * Task guide dismiss action. It requires the activity's addition fragment to be non-null, then
 * stores key_guide_task as true in shared preferences.
 */
package com.live

import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import java.util.Objects

/**
 * 引导任务用户
 */
internal class GuideTaskDismissAction(private val activity: AnchorLiveRoomActivity) : () -> Unit {
    override fun invoke() {
        // A null fragment throws here, so the flag is never written.
        Objects.requireNonNull(activity.anchorLiveAdditionFragment)
        SharedPreferenceUtil.putBoolean("key_guide_task", true)
    }
}
