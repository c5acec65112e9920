/*
 * Handles a tap on the audience area by logging an anchor click event, then opening the list
 * dialog with the "Audiences" key.
 */
package com.live.addition

import android.view.View
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class AuditorsClickAction(private val fragment: AnchorLiveAdditionFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        LiveLogHelper.getInstance().logEvent(LiveLogType.AnchorClickAudienceRoom)
        fragment.openListDialog("Audiences")
    }
}
