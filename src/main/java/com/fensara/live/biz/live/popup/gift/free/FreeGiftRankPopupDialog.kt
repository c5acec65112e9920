/*
 * Bottom-anchored dialog that shows free-gift rankings in three tabs: last week, current week and
 * current month. Each tab keeps its own entry, keyed by tab key, in pageInfos, rankLists and
 * anchorRanks. One RankAdapter and RecyclerView are shared, so switching tabs swaps the adapter
 * data and restores that tab's saved scroll position. show() and the tab-select listener start
 * requests whose FetchDataCallback writes into these maps and refreshes the list only while its
 * tab is selected.
 */
package com.fensara.live.biz.live.popup.gift.free

import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.FreeGiftAwardLevel
import com.fensara.live.biz.live.FreeGiftRankData
import com.fensara.live.biz.live.GetFreeGiftRankReq
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.databinding.MetuliveItemFreeGiftRankNormalBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class FreeGiftRankPopupDialog(
    val activity: AppCompatActivity,
    val roomId: Long,
    val liveRoomDelegate: LiveRoomDelegate?,
    val onChannelSelected : ((channelId : String) -> Unit)?
) : Dialog(activity, R.style.RBDS) {

    /**
     * Per tab: the saved scroll position and offset, the last page received, and whether more
     * pages exist.
     */
    val pageInfos = hashMapOf(TAB_LAST_WEEK to PageInfo(), TAB_WEEK to PageInfo(), TAB_MONTH to PageInfo())
    var awardLevels : List<FreeGiftAwardLevel>? = null
    var currentTab = TAB_WEEK
    /**
     * FetchDataCallback appends every page here, so an empty list means the tab has not loaded
     * yet.
     */
    val rankLists = hashMapOf(
        TAB_LAST_WEEK to mutableListOf<FreeGiftRankData>(),
        TAB_WEEK to mutableListOf<FreeGiftRankData>(),
        TAB_MONTH to mutableListOf<FreeGiftRankData>()
    )
    // key: tab key
    val anchorRanks = hashMapOf<String, FreeGiftRankData>()
    val tabAdapter: TabAdapter
    val layoutManager: GridLayoutManager
    val rankAdapter: RankAdapter
    val rankRecyclerView: RecyclerView
    val anchorBinding: MetuliveItemFreeGiftRankNormalBinding

    init {
        setContentView(R.layout.metulive_dialog_room_free_gift_rank)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.get("live_free_gift_rank_title")

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(ViewClickHandler(this, 7))
        findViewById<TextView>(R.id.tv_rule).let {
            val text = StringsHelper.get("live_free_gift_rule")
            // The whole rule text is one clickable span that opens the rule dialog.
            // LinkMovementMethod lets the span receive clicks, and a zero highlightColor hides the
            // tap highlight.
            val ss = SpannableString(text).apply {
                setSpan(object : ClickableSpan(){
                    override fun onClick(widget: View) {
                        FreeGiftRankRulePopupDialog(it.context).show()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.apply {
                            color = it.context.getColor(R.color.color_99FFFFFF)
                            isUnderlineText = true
                        }
                    }
                }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.highlightColor = 0
            it.text = ss
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<RecyclerView>(R.id.rv_tab).let { tabRv ->
            tabRv.layoutManager = LinearLayoutManager(tabRv.context, RecyclerView.HORIZONTAL, false)
            val divider = DividerItemDecoration(
                12.dpToPixels().toInt(),
                false,
                0
            )
            tabRv.addItemDecoration(divider)

            val tabs = listOf(StringsHelper.get("live_free_gift_rank_tab_week_last"), StringsHelper.get("live_free_gift_rank_tab_week"), StringsHelper.get("live_free_gift_rank_tab_month"))
            tabAdapter = TabAdapter(tabs)
            // Marks the index for currentTab, 1 for the week tab, before the adapter is attached.
            tabAdapter.selectTab(tabIndexOf(currentTab))
            tabRv.adapter = tabAdapter
        }

        findViewById<RecyclerView>(R.id.rv_rank).let { rankRv ->
            rankAdapter = RankAdapter(rankRv.context)
            // An entry without channelId opens the user's info popup. One whose channel is the
            // current room only shows a toast. Otherwise the dialog closes and the channel id goes
            // to onChannelSelected.
            rankAdapter.itemClickListener2 = itemClick@{
                if (it.channelId.isNullOrEmpty()) {
                    val liveRoomMsgLinkDataUser = LiveRoomMsgLinkDataUser(it.userInfo)
                    UserInfoPopupDialog(activity, liveRoomDelegate, liveRoomMsgLinkDataUser).show()
                } else {
                    if (it.channelId == LiveRoomManager.instance.currentChannelId) {
                        ToastUtils.showToast(StringsHelper.get("already_in_live_room"))
                        return@itemClick
                    }
                    dismiss()
                    onChannelSelected?.invoke(it.channelId!!)
                }
            }
            rankRv.adapter = rankAdapter
            layoutManager = GridLayoutManager(activity, 3).apply {
                // With three spans, positions 0–2 take one span each and share the top row, and
                // every later item spans the full width. When the adapter is empty, all rows are
                // full width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position < 3 && rankAdapter.items.isNotEmpty()) 1 else 3
                    }
                }
            }
            rankRv.layoutManager = layoutManager

            rankRecyclerView = rankRv
            rankRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each time scrolling stops, a DispatchRunnable for this dialog is posted
                        // to the main thread after 500 ms.
                        AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(this@FreeGiftRankPopupDialog, 3), 500, TimeUnit.MILLISECONDS)
                    }
                }
            })
        }

        // Sets currentTab and requests the tab's stored page when its list is empty. On a real
        // switch it swaps in the new tab's data, then saves the scroll state of the tab being left
        // and restores the new tab's.
        tabAdapter.tabSelectListener = {
            val tabKey = tabKeyAt(it)
            tabKey?.let { key -> currentTab = key }
            if (tabKey != null && rankLists[tabKey]?.isNotEmpty() != true) {
                val page = pageInfos[tabKey]!!.page
                // first load data
                LiveApiService.instance.getFreeGiftRank(GetFreeGiftRankReq(roomId, tabKey, page), FetchDataCallback(this, tabKey))
            }

            if (tabAdapter.selectedPosition != it) {
                // The new list may still be empty while its first request runs, and isFirstLoad is
                // set in that case.
                rankAdapter.setData(tabKey?.let { tabKey -> rankLists[tabKey] })
                updateAnchorItem(this, tabKey)
                if (tabKey?.let { rankLists[tabKey] }?.isNotEmpty() != true) {
                    rankAdapter.isFirstLoad = true
                }
            }

            rankRecyclerView.getChildAt(0)?.let { child ->
                pageInfos[tabKeyAt(tabAdapter.selectedPosition)!!]!!.apply {
                    // The first attached child's adapter position and top offset are saved under
                    // the tab at selectedPosition. The new tab's saved pair is applied next, so a
                    // never-visited tab opens at position 0, offset 0.
                    position = layoutManager.getPosition(child)
                    offset = child.top
                }
            }

            pageInfos[tabKey]?.let { pageInfo ->
                layoutManager.scrollToPositionWithOffset(pageInfo.position, pageInfo.offset)
            }
        }

        anchorBinding = MetuliveItemFreeGiftRankNormalBinding.bind(findViewById(R.id.item_anchor)).apply {
            root.setBackgroundResource(R.drawable.metulive_ic_free_gift_rank_anchor_bg)
        }
    }

    override fun show() {
        // Nothing happens when the window is null. Otherwise the window becomes full width,
        // content height and bottom gravity with no decor padding, and currentTab's stored page is
        // requested on every show.
        window?.let {
            super.show()
            val layoutParams = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = layoutParams

            currentTab.let { tab ->
                pageInfos[tab]!!.let { pageInfo ->
                    LiveApiService.instance.getFreeGiftRank(GetFreeGiftRankReq(roomId, tab, pageInfo.page), FetchDataCallback(this, tab))
                }
            }
        }
    }

    /**
     * The tabs sit at indexes 0, 1 and 2 around CURRENT_INDEX; any other position gives null.
     */
    private fun tabKeyAt(position: Int): String? {
        return when (position) {
            CURRENT_INDEX - 1 -> TAB_LAST_WEEK
            CURRENT_INDEX -> TAB_WEEK
            CURRENT_INDEX + 1 -> TAB_MONTH
            else -> null
        }
    }

    /**
     * An unknown key maps to DEFAULT_INDEX, which equals the last-week tab's index 0.
     */
    fun tabIndexOf(tabKey: String): Int {
        return when(tabKey) {
            TAB_LAST_WEEK -> CURRENT_INDEX - 1
            TAB_WEEK -> CURRENT_INDEX
            TAB_MONTH -> CURRENT_INDEX + 1
            else -> DEFAULT_INDEX
        }
    }

    class PageInfo {
        var position = 0
        var offset = 0
        var page = 1
        var hasNext = true
    }

    companion object {
        private const val TAB_LAST_WEEK = "last_week"
        private const val TAB_WEEK = "current_week"
        private const val TAB_MONTH = "current_month"
        private const val DEFAULT_INDEX = 0
        private const val CURRENT_INDEX = 1

        /**
         * The anchor row shows only for the current-week tab and only once an anchor rank has
         * arrived. Otherwise it becomes INVISIBLE, which, unlike GONE, keeps its space.
         */
        fun updateAnchorItem(dialog: FreeGiftRankPopupDialog, tabKey: String?) {
            val rank = tabKey?.let { dialog.anchorRanks[tabKey] }
            if (rank != null && tabKey == TAB_WEEK) {
                dialog.anchorBinding.apply {
                    root.setVisibleOrGone(true)
                    avatarWidget.apply {
                        updateVisibility()
                        userId = rank.userId.toString()
                        avatarUrl = rank.userInfo.avatarThumbUrl
                    }
                    // A null rank shows "--".
                    sortText.text = (rank.rank ?: "--").toString()
                    nameText.text = rank.userInfo.nickname
                    receiveValueText.text = rank.collectCount.toString()
                    receiveLabel.text = StringsHelper.get("live_free_gift_rank_receive_label")

                    // The hint appears only when award levels have arrived. Below 1000 collected
                    // it shows the shortfall, so 750 gives 250. From 1000 up, rank 1 gets the max
                    // hint and every other rank gets nextRankingGap.
                    val showHint = !dialog.awardLevels.isNullOrEmpty()
                    hintText.setVisibleOrGone(showHint)
                    if (showHint) {
                        hintText.text = if (rank.collectCount < 1000) {
                            String.Companion.format(
                                StringsHelper.get("live_free_gift_collect_ranking_hint"),
                                1000 - rank.collectCount
                            )
                        } else {
                            if (rank.rank == 1) {
                                StringsHelper.get("live_free_gift_collect_ranking_max_hint")
                            } else {
                                String.Companion.format(
                                    StringsHelper.get("live_free_gift_collect_ranking_next_hint"),
                                    rank.nextRankingGap

                                )
                            }
                        }
                    }
                }
            } else {
                dialog.anchorBinding.root.visibility = View.INVISIBLE
            }
        }
    }
}
