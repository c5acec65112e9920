/*
 * Exits the room with the ending screen when a command arrives for the current channel, mapping
 * broadcaster-close to 4, admin-close to 5 and any other reason to 6.
 */
package com.fensara.live.biz.live

internal class CommandMsgListener(private val activity: LiveRoomActivity) : (LiveRoomCommandMsg) -> Unit {
    override fun invoke(roomCmdPkg: LiveRoomCommandMsg) {
        if (roomCmdPkg.channelId == activity.roomInfo?.channelId) {
            activity.exitRoom(
                code = when (roomCmdPkg.reason) {
                    "broadcaster-close" -> 4
                    "admin-close" -> 5
                    else -> 6
                },
                showEnding = true
            )
        }
    }
}
