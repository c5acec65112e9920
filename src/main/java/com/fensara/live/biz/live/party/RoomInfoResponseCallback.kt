/*
 * Handles a room-detail reply. Every successful reply refreshes the charm and flow counters and
 * the game banner. Only a reply for the room currently joined is then stored on the fragment,
 * redraws the header and input toolbar, and acts on any app-update demand. Views are reached
 * through nullable chains, so a missing view just skips its update.
 */
package com.fensara.live.biz.live.party

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.PartyRoomBlockMsg
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

class RoomInfoResponseCallback(private val fragment: PartyRoomFragment) : Callback<Any>() {
    // The game list LiveData that already carries this callback's banner observer.
    private var observedGameList: Any? = null

    override fun onSuccess(response: Any?) {
        val baseResponse = response as BaseResponse<*>?
        if (baseResponse.isSuccess() && baseResponse != null) {
            // A null data payload ends handling here and leaves every view unchanged.
            val searchLiveRoomItem = baseResponse.data as SearchLiveRoomItem? ?: return
            fragment.patternViewModel?.apply {
                // Null credit or diamond counts are shown as a formatted 0.
                patternView?.binding?.charmButton?.text = (searchLiveRoomItem.credit ?: 0L).formatAmount(false)
                patternView?.binding?.flowButton?.text = (searchLiveRoomItem.diamond ?: 0L).formatAmount(false)
                // The banner appears only outside the review package and when the room enables the
                // regular or the joy game.
                if (!StrategyManager.getInstance().isReviewPkg() && (searchLiveRoomItem.config?.showGame == true || searchLiveRoomItem.config?.showJoyGame == true)) {
                    patternView?.binding?.bannerGame?.visibility = View.VISIBLE
                    if (this.gameBeanList.value.isNullOrEmpty()) {
                        // Runs only while no banner games are held. If no game list is loaded yet,
                        // the list is requested and delivered through an observer on activity.
                        // Otherwise only the value already in gameList is used, keeping
                        // supportBanner entries.
                        if (getJoyGameViewModel().gameList.value?.data.isNullOrEmpty()) {
                            val gameList = getJoyGameViewModel().gameList
                            if (this@RoomInfoResponseCallback.observedGameList !== gameList) {
                                this@RoomInfoResponseCallback.observedGameList = gameList
                                gameList.observe(activity) { result ->
                                    result?.data?.filter { it.supportBanner == true }?.let { loadJoyGame(it) }
                                }
                            }
                            getJoyGameViewModel().loadGames(channelId)
                        } else {
                            getJoyGameViewModel().gameList.value?.apply {
                                this.data?.let { list ->
                                    val filterList = mutableListOf<GameInfo>()
                                    list.forEach {
                                        if (it.supportBanner == true) {
                                            filterList.add(it)
                                        }
                                    }
                                    loadJoyGame(filterList.toList())
                                }
                            }
                        }
                    }
                } else {
                    patternView?.binding?.bannerGame?.visibility = View.GONE
                }
            }

            // The steps below apply only when the reply's channelId matches the current room. A
            // late reply for a room already left touches only the counters and banner above.
            if (LiveRoomManager.instance.getChannelId() == searchLiveRoomItem.channelId) {
                fragment.setCurrentRoomInfo(searchLiveRoomItem)
                // The background fields are read from fragment.searchRoomItem, not from the reply,
                // after setCurrentRoomInfo has run.
                fragment.setHeaderInfo(
                    fragment.searchRoomItem?.bgImg,
                    fragment.searchRoomItem?.bgFormat,
                    fragment.searchRoomItem?.bgEffectFile
                )

                fragment.patternViewModel?.apply {
                    this.searchRoomItem = searchLiveRoomItem
                    this.patternView?.binding?.inputToolBar?.showJoyGame = searchLiveRoomItem.config?.showJoyGame == true
                    // Lucky spin shows only for a non-owner when showGame is true and
                    // LiveStrategyModel has not disabled it. An owner never sees it, and the task
                    // entry shows only for owners.
                    this.patternView?.binding?.inputToolBar?.showLuckySpinGame = !(searchLiveRoomItem.config?.showGame != true || searchLiveRoomItem.isRoomOwner || LiveStrategyModel.getInstance().isLuckySpinDisabled)
                    this.patternView?.binding?.inputToolBar?.showTask = searchLiveRoomItem.isRoomOwner
                }

                if (searchLiveRoomItem.appUpdate?.update == true) {
                    // A kick_out update is relayed as a block message with operator and reason.
                    // The kick-out routine then runs on the fragment's lifecycleScope.
                    if ("kick_out" == searchLiveRoomItem.appUpdate?.type) {
                        var partyRoomBlock = PartyRoomBlockMsg()
                        partyRoomBlock.messageType = 137
                        partyRoomBlock.operator = searchLiveRoomItem.appUpdate?.extraData?.operator
                        partyRoomBlock.operationReason =
                            searchLiveRoomItem.appUpdate?.extraData?.operationReason
                        partyRoomBlock.channelId = searchLiveRoomItem.channelId
                        EventCenter.partyBlockRelay.accept(partyRoomBlock)
                        this@RoomInfoResponseCallback.fragment.lifecycleScope.launch {
                            this@RoomInfoResponseCallback.fragment.emitExitFlow()
                        }
                    } else {
                        // Any other update type shows the tip dialog, with empty text when tips is
                        // null.
                        val tips = searchLiveRoomItem.appUpdate?.tips ?: ""
                        this@RoomInfoResponseCallback.fragment.showUpdateTipDialog(tips)
                    }
                }
            }
        }
    }
}
