/*
 * Releases the activity's live resources whenever the attached dialog is dismissed.
 */
package com.live

import android.content.DialogInterface

class AnchorLiveRoomDismissListener(
    private val activity: AnchorLiveRoomActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        activity.releaseLiveResources()
    }
}
