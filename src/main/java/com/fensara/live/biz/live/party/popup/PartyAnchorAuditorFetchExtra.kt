/*
 * Requests extra user info for a list of chat IDs in a suspend call, then launches follow-up work
 * on the main thread through the given scope. Any exception from the request or from processing is
 * caught and printed, so it never reaches the caller.
 */
package com.fensara.live.biz.live.party.popup

import com.fensara.live.biz.live.LiveApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun fetchExtra(scope: CoroutineScope,
                       chatIDList: List<String>,
                       dialog: PartyAnchorAuditorListPopupDialog) {
    try {
        val response = LiveApiService.getUserInfoExtraList(chatIDList)

        with(response.data) {
            if (this != null) {
                for (user in this) {
                    throw NullPointerException()
                }
            }
        }
        // This work is launched on Dispatchers.Main because the suspend fetch may resume on
        // another thread.
        scope.launch(Dispatchers.Main) {
            throw NullPointerException()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
