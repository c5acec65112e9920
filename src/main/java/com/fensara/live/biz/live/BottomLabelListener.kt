package com.fensara.live.biz.live

/**
 * Shows a bottom label in the room's lucky-win group, and in the gift panel while it is open.
 */
internal class BottomLabelListener(private val activity: LiveRoomActivity) : (BottomLabel) -> Unit {
    override fun invoke(label: BottomLabel) {
        activity.binding.chatPad.binding.bottomLabelView.enqueue(label)
        // The dialog label group is fed only while it is showing; labels arriving while it is
        // closed are not queued there.
        if (activity.giftPanelDialog?.isShowing == true) {
            activity.giftPanelDialog?.binding?.luckyWinLabelGroup?.enqueue(label)
        }
    }
}
