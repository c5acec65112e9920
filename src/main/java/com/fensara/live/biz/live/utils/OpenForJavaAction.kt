/*
 * Lets callback-style callers open a room. invoke suspends on status.openWithPwd, then passes
 * onResult either the value or the error, with the other argument null.
 */
package com.fensara.live.biz.live.utils

private class OpenForJavaAction(
    private val status: OpenRoomFactory.RoomStatus,
    private val channelId: String?,
    private val scenes: String?,
    private val contentType: String?,
    private val giftCallChannel: String?,
    private val streamRoomType: Int?,
    private val rtcTokenBackToLive: String?,
    private val onResult: ((Boolean?, Throwable?) -> Unit)?
) {

    suspend fun invoke()  {
        val result = status.openWithPwd(
            channelId, scenes, contentType,
            giftCallChannel, streamRoomType, rtcTokenBackToLive
        )
        onResult?.invoke(result.getOrNull(), result.exceptionOrNull())
    }

}
