/*
 * Handles one free-gift ranking page response for a single tab of the dialog. A successful page is
 * merged into the dialog's per-tab rankLists, anchorRanks and pageInfos. The shared rank adapter
 * is refreshed only if that tab is still selected. A follow-up broadcast-status request later
 * fills channelId on the entries already added. An error or an unsuccessful response marks
 * load-more as failed, again only for the visible tab.
 */
package com.fensara.live.biz.live.popup.gift.free

import com.fensara.live.biz.live.BroadcastLiveStatus
import com.fensara.live.biz.live.FreeGiftRankData
import com.fensara.live.biz.live.GetFreeGiftRankResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.base.BaseEmptyAdapter.LoadMoreStatus
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import java.util.Collections

/**
 * tabKey ties the callback to the tab that made the request, so a late response still lands in
 * that tab's data after the user switches tabs.
 */
class FetchDataCallback(
    private val dialog: FreeGiftRankPopupDialog,
    private val tabKey: String
) : Callback<BaseResponse<GetFreeGiftRankResp>>() {
    /**
     * The failure is ignored when another tab is showing, so the FAIL state never appears under
     * another tab's list.
     */
    override fun onError(t: Throwable) {
        val index = dialog.tabIndexOf(tabKey)
        if (index != dialog.tabAdapter.selectedPosition) {
            return
        }
        dialog.rankAdapter.setLoadMoreStatus(LoadMoreStatus.FAIL)
    }

    override fun onSuccess(t: BaseResponse<GetFreeGiftRankResp>?) {
        t?.takeIf { it.isSuccess() }?.data?.run {
            // The stored page starts at 1, so a first response for page 1 passes; only a page
            // lower than the recorded one is dropped.
            if (currentPage!! < dialog.pageInfos[tabKey]!!.page) {
                //当前请求结果小于已拿到的页码，过期的结果直接丢弃
                return
            }

            dialog.let { dialog ->
                dialog.awardLevels = topRankingAwardRules
                (ranks)?.toMutableList()?.let { list ->
                    // 收集userId
                    list.map{ it.userId.toString() }.let { ids ->
                        if (ids.isNotEmpty()) {
                            // Runs asynchronously; its callback matches rankLists[tabKey] entries
                            // by stringified userId, so it finds the entries added below, and
                            // users with no status keep their channelId.
                            LiveApiService.instance.getBroadcastStatus(ids, object : Callback<BaseResponse<List<BroadcastLiveStatus>>>() {
                                override fun onSuccess(response: BaseResponse<List<BroadcastLiveStatus>>?) {
                                    if (response.isSuccess()) {
                                        response?.data?.forEach { liveStatus ->
                                            dialog.rankLists[tabKey]?.filter { it.userId.toString() == liveStatus.userId }?.forEach {
                                                it.channelId = liveStatus.channelId
                                            }
                                        }
                                        dialog.rankAdapter.notifyDataSetChanged()
                                    }
                                }
                            })
                        }
                    }

                    // On page 1 the first three entries fill the three one-span cells of the
                    // grid's top row. A single result is padded with two empty entries, so [A]
                    // becomes [EMPTY, A, EMPTY]; then the first two entries swap, so [A, B, C]
                    // becomes [B, A, C].
                    if (currentPage == 1) {
                        if (list.size == 1) {
                            list.add(FreeGiftRankData.EMPTY_INSTANCE)
                            list.add(FreeGiftRankData.EMPTY_INSTANCE)
                        }
                        if (list.isNotEmpty()) {
                            Collections.swap(list, 0, 1)
                        }
                    }
                    dialog.rankLists[tabKey]!!.addAll(list)
                }
                anchorRank?.let {
                    dialog.anchorRanks[tabKey] = it
                }
                dialog.pageInfos[tabKey]!!.page = currentPage!!
                // A missing hasNext counts as true.
                dialog.pageInfos[tabKey]!!.hasNext = hasNext != false
                val index = dialog.tabIndexOf(tabKey)
                if (index == dialog.tabAdapter.selectedPosition) {
                    dialog.rankAdapter.setData(dialog.rankLists[tabKey])
                    dialog.rankAdapter.notifyDataSetChanged()

                    FreeGiftRankPopupDialog.updateAnchorItem(dialog, tabKey)

                    if (!dialog.pageInfos[tabKey]!!.hasNext) {
                        dialog.rankAdapter.setLoadMoreStatus(LoadMoreStatus.END)
                    } else {
                        dialog.rankAdapter.setLoadMoreStatus(LoadMoreStatus.COMPLETE)
                    }
                }
            }
        } ?: let {
            val index = dialog.tabIndexOf(tabKey)
            if (index != dialog.tabAdapter.selectedPosition) {
                return@let
            }
            dialog.rankAdapter.setLoadMoreStatus(LoadMoreStatus.FAIL)
        }
    }
}
