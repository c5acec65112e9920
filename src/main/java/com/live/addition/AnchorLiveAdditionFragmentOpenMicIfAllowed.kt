/*
 * Switches the mic on the current channel only for the pair (0, true), printing the stack trace of
 * any Exception other than cancellation instead of propagating it.
 */
package com.live.addition

internal suspend fun openMicIfAllowed(fragment: AnchorLiveAdditionFragment, micState: Pair<Int?, Boolean?>) {
    if (micState.first == 0 && micState.second == true) {
        val channelId = fragment.liveRoomViewModel.roomInfo.value?.data?.channelId
        try {
            fragment.streamViewModel.switchMicro(channelId, true, true)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
