/*
 * Applies a room-type change, ignoring other channels. Type 120 opens the ticket pay dialog;
 * otherwise ticket rooms go to handleTicketPrice, others start playback, and the held room info
 * takes the new type before the header refreshes.
 */
package com.fensara.live.biz.live

internal class RoomTypeChangeListener(private val activity: LiveRoomActivity) : (LiveRoomTypeChangeMsgPkg) -> Unit {
    override fun invoke(pkg: LiveRoomTypeChangeMsgPkg) {
        if (pkg.channelId != LiveRoomManager.instance.currentChannelId) {
            return
        }
        if (pkg.messageType == 120) {
            activity.showTicketPayDialog(pkg.contentObj?.price, false)
        } else {
            if (pkg.contentObj?.roomType == "ticket") {
                activity.handleTicketPrice(pkg.contentObj?.price)
            } else {
                activity.startPlayback()
            }
            activity.roomInfo?.let { room ->
                room.roomType = pkg.contentObj?.roomType
                activity.patternViewModel?.updateRoomHeader(room)
            }
        }
    }
}
