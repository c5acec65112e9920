/*
 * When invoked, sets the activity's tipDialog to null.
 */
package com.live

internal class ClearTipDialogAction(private val activity: AnchorLiveRoomActivity) : () -> Unit {
    override fun invoke() {
        activity.tipDialog = null
    }
}
