/*
 * Click action that opens a room only when the result's liveState equals one of four LiveState
 * aliases. Any other state makes the click do nothing.
 */
package com.fensara.live.biz.search

import com.fensara.live.utils.LoadingTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the user's room when the user is currently live, viewing or in a party.
 */
class LiveStateLaunchAction(private val itemBean: UserSearchResultBean, private val coroutineScope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        val liveState = itemBean.liveState
        if ((liveState == LiveState.Live.alias) || (liveState == LiveState.Viewing.alias) || (liveState == LiveState.ViewingParty.alias) || (liveState == LiveState.Party.alias)) {
            // Launches on the main dispatcher and runs OpenRoomFromSearch inside
            // LoadingTask.runTask, with ErrorToastHandler as the exception callback.
            coroutineScope.launch(Dispatchers.Main) { LoadingTask.runTask(null, ErrorToastHandler) { OpenRoomFromSearch(itemBean)() } }
        }
    }
}
