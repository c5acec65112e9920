/*
 * Shows an anchor's income flow in a bottom sheet, paging through
 * AnchorLiveApiService.getIncomeFlow with a cursor taken from each response. The init block wires
 * the list, the empty view and the optional coin group, then requests the first page with an empty
 * cursor. After that, each scroll settle posts loadData, which asks for the next page only while
 * the adapter's footer reads COMPLETE. Every response is kept in pages, whose last entry supplies
 * the next cursor, and its extra totals fill the gift, call and coin income labels as the
 * constructor flags allow.
 */
package com.live.gift

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.bean.LiveRoomIncomeFlow
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.databinding.MetulivePopupAnchorGiftListBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.formatCount

class AnchorGiftListPopupDialog(
    context: Context,
    private val anchorId: String,
    private val showCoin: Boolean,
    private val showCallCredit: Boolean,
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet),
    LiveRoomSpannableParser.LinkGiftDelegate {
    /**
     * Meets LinkGiftDelegate by passing gift image loads to the shared LiveGiftModel.
     */
    override fun loadGiftImage(
        giftUrl: String,
        listener: LiveRoomSpannableParser.OnImageLoadedListener,
    ) {
        LiveGiftModel.instance.loadGiftImage(giftUrl, listener)
    }
    private val binding = MetulivePopupAnchorGiftListBinding.inflate(LayoutInflater.from(context))
    /**
     * Every successful response, in arrival order; only the last entry's nextPageId is read.
     */
    private val pages = ArrayList<LiveRoomIncomeFlow>()
    private val adapter = AnchorIncomeFlowAdapter(context)
        .apply { hasLoadMore = true }
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val handler = Handler(android.os.Looper.getMainLooper())
    private var requestedPageId: String? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handler.postDelayed(Runnable { loadData() }, 500)
            }
        }
    }

    init {
        setContentView(binding.root)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.emptyView = binding.emptyLayout
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        // The coin group is only ever made visible here, so when showCoin is false its visibility
        // is whatever the layout sets.
        if (showCoin) {
            binding.incomeCoinsGroup.visibility = View.VISIBLE
        }
        loadPage("")
    }

    private fun loadData() {
        // Nothing is requested until the first page has put rows in the adapter, and then only
        // while the footer reads COMPLETE, which is set when the last response had hasNext.
        // Each cursor is requested once, and only when the list has been scrolled to its end.
        if (adapter.items.isEmpty()) return
        if (layoutManager.findLastVisibleItemPosition() < adapter.itemCount - 1) return
        if (adapter.getLoadMoreStatus() == BaseEmptyAdapter.LoadMoreStatus.COMPLETE) {
            val pageId = pages.lastOrNull()?.nextPageId ?: ""
            if (pageId == requestedPageId) return
            requestedPageId = pageId
            loadPage(pageId)
        }
    }

    private fun loadPage(nextPageId: String?) {
        AnchorLiveApiService.instance.getIncomeFlow(anchorId, nextPageId ?: "", object : Callback<BaseResponse<LiveRoomIncomeFlow>>() {
            override fun onSuccess(o: BaseResponse<LiveRoomIncomeFlow>?) {
                (o as BaseResponse<LiveRoomIncomeFlow>?)?.data?.let {
                    pages.add(it)
                    it.records?.let {
                        // An empty cursor marks the first page, so the old rows are cleared before
                        // the new ones are set.
                        if (nextPageId == "") {
                            adapter.items.clear()
                        }
                        adapter.setData(adapter.items + it)
                    } ?: adapter.setData(null)
                    // With no next page and no rows, the footer status is left as it was.
                    if (it.hasNext) {
                        adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
                    } else if (adapter.items.isNotEmpty()) {
                        adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.END)
                    }

                    // Totals come from each page's extra, so the labels show the latest response's
                    // values; a null extra shows 0.
                    binding.tvGiftIncomeValue.text = formatCount(it.extra?.totalCredit ?: 0, false)
                    if (showCallCredit) {
                        binding.tvCallIncomeValue.text = formatCount(it.extra?.callCredit ?: 0, false)
                    }
                    if (showCoin) {
                        binding.tvCoinsIncomeValue.text = formatCount(it.extra?.totalCoin ?: 0, false)
                    }
                }
            }
        })
    }

    companion object
}
