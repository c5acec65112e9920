/*
 * Handles a dialog button for AnchorLiveRoomActivity, where the startLive flag set at construction
 * chooses between starting media and releasing live resources.
 */
package com.live

import android.content.DialogInterface

class LiveRoomDialogClickListener(
    @JvmField val startLive: Boolean,
    @JvmField val activity: AnchorLiveRoomActivity,
) :
    android.content.DialogInterface.OnClickListener {

    /**
     * which is never read, so every button does the same.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (startLive) {
            activity.viewModel.exitLiveRoom()
        } else {
            activity.releaseLiveResources()
        }
    }


}
