/*
 * Handles a click on the anchor preview screen, choosing the action from the action type given at
 * construction: 0 opens the task page and any other value opens a guidelines page. Each branch
 * logs its click event before acting.
 */
package com.live.preview

import android.view.View
import com.live.anchor_task.AnchorTaskActivity
import com.fensara.live.biz.live.logger.AnchorLiveLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.utils.openUrl

class AnchorPreviewClickListener(
    private val fragment: AnchorPreviewFragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                LiveLogHelper.getInstance().logEvent(LiveLogType.ClickStarLiveRewards, AnchorLiveLog())
                // When the fragment is detached, nothing opens, but the click has already been
                // logged.
                if (fragment.activity != null) {
                    // Outside locked areas the task page is only offered to users on task version 1
                    if (!AreaLockedManager.isAreaLocked()) {
                        // A null extra info counts as not version 1, so the click returns without
                        // opening the page.
                        val isFeature = LiveUserExtraInfoModel.extraInfo?.taskVersion == 1
                        if (!isFeature) {
                            return
                        }
                    }
                    // Inside locked areas the page opens whatever the task version.
                    AnchorTaskActivity.start(fragment.requireContext(), 0)
                }
            }
            else -> {
                LiveLogHelper.getInstance().logEvent(LiveLogType.ClickStarLiveGuidelines, AnchorLiveLog())
                val isFeature =
                    LiveUserExtraInfoModel.extraInfo?.taskVersion == 1
                // Task version 1 uses the locked-area feature URL; any other version, or null
                // info, uses the fixed guide URL.
                val url = if (isFeature) {
                    AreaLockedManager.getFeature().lockTitle
                } else "http://newactivity.example/liveGuide"
                // requireActivity throws if the fragment is no longer attached.
                openUrl(url, fragment.requireActivity())
            }
        }
    }
}
