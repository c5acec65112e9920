/*
 * Runs one of two deferred actions chosen by case. Case 0 reports a load-more failure. Any other
 * case finds the wall's cards that are actually on screen, keeps the channel ids not yet recorded
 * in the view's pendingKeys, logs both lists, and sends one card-exposure event for the new ids
 * tagged with the wall's tab.
 */
package com.fensara.live.biz.live.walls

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveWallItemCardListShowEvent
import com.fensara.live.utils.LogUtil

// case 0: target is a SingleLiveWallPresenter.LoadMoreCallback; otherwise a SingleLiveWallView
class VisibleItemsRunnable(private val target: Any?, private val case: Int) : Runnable {
    override fun run() {
        when (case) {
            0 -> {
                (target as SingleLiveWallPresenter.LoadMoreCallback?)?.onFailure()
            }

            else -> {
                val view = target as SingleLiveWallView
                try {
                    // Returns early when there is no adapter or no items, so no event is sent.
                    val adapter = view.adapter ?: return
                    if (adapter.itemCount <= 0) return
                    val layoutManager = view.binding.recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // The range between the first and last visible positions can include cards
                        // that are only partly laid out. Each one is kept only if
                        // getGlobalVisibleRect reports some area on screen.
                        val firstVisible = layoutManager.findFirstVisibleItemPosition()
                        val lastVisible = layoutManager.findLastVisibleItemPosition()

                        val visibleRange = mutableListOf<Int>()
                        for (i in firstVisible..lastVisible) {
                            val childView = layoutManager.findViewByPosition(i)
                            if (childView != null) {
                                val rect = Rect()
                                if (childView.getGlobalVisibleRect(rect)) {
                                    visibleRange.add(i)
                                }
                            }
                        }

                        val visibleRePortLsit = mutableListOf<String>()
                        for (position in visibleRange) {
                            val item = view.adapter?.getItem(position)
                            if (item !is SearchLiveRoomItem) {
                                continue
                            }
                            val channelId = item.channelId ?: continue
                            // pendingKeys removes repeats across runs: a channel is reported the
                            // first time it is seen visible. Scrolling back to a channel already
                            // in pendingKeys adds nothing.
                            if (!view.pendingKeys.contains(channelId)) {
                                view.pendingKeys.add(channelId)
                                visibleRePortLsit.add(channelId)
                            }
                        }

                        LogUtil.getInstance()
                            .error("SingleWallView", "tab=${view.wallSubTag?.tag} emitVisibleItems visibleRange${visibleRange}")
                        LogUtil.getInstance()
                            .error("SingleWallView", "tab=${view.wallSubTag?.tag} emitVisibleItems visibleRePortLsit${visibleRePortLsit}")
                        // 用户可见的卡片列表埋点
                        if (visibleRePortLsit.size > 0) {
                            LiveLogHelper.getInstance().log(
                                LiveLogType.LiveWallItemCardListShow, LiveWallItemCardListShowEvent(
                                    visibleRePortLsit, view.wallSubTag?.tag
                                )
                            )
                        }

                    }
                } catch (e: Exception) {
                    // Exceptions raised while measuring or logging are written to the log, and the
                    // exposure pass is abandoned.
                    LogUtil.getInstance().error("SingleWallView", e.toString())
                }
            }
        }
    }
}
