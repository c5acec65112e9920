/*
 * A base fragment that shows one tab's paged records in a vertical list, backed by a DSBaseVM
 * subclass and an adapter from createAdapter. When scrolling stops at the last item, it asks the
 * view model for the next page and shows a loading footer. On every idle it saves the first
 * visible position and offset into the current tab's cache entry. Each emission from
 * recordLiveData refills the adapter and restores that saved position, while errorLiveData shows a
 * toast. The first page is requested when the view is created.
 */
package com.fensara.live.biz.ds.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.ds.DiamondSellerItemDecoration
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx

/**
 * T is the record item type. VM provides both the paging calls and the per-tab cache that this
 * fragment reads and writes.
 */
abstract class BaseDiamondSellerFragment<T, VM : DSBaseVM<T>> : BaseFragment() {

    private var recyclerView: RecyclerView? = null

    protected abstract val viewModel: VM

    protected abstract fun createAdapter(): BaseEmptyAdapter<T, *>

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_diamond_seller_rec, container, false)
        recyclerView = v.findViewById(R.id.rv_seller_rec)
        val manager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = manager
        val adapter = createAdapter()
        val vm = viewModel
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val lastVisibleItem = manager.findLastVisibleItemPosition()
                        val total = adapter.itemCount
                        // Only the last adapter position triggers loading. With 20 items, a last
                        // visible position of 19 fires because 19 >= 19. requestNextPage returns
                        // false while the tab is already loading or has no more pages, so the
                        // footer switches to LOADING only when a request actually starts.
                        if (lastVisibleItem >= (total - 1) && vm.requestNextPage()) {
                            adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.LOADING)
                        }
                        // Remember the first visible item so the tab can restore its scroll position
                        this@BaseDiamondSellerFragment.recyclerView?.also {
                            // Child 0 is the first attached view, and its top is negative when it
                            // is partly scrolled off. If the tab has no cache entry yet, nothing
                            // is saved.
                            val firstView = it.getChildAt(0)
                            if (firstView != null) {
                                val index = it.layoutManager?.getPosition(firstView)
                                if (index != null) {
                                    val model = viewModel
                                    model.recordCache[model.currentTabKey]?.apply {
                                        scrollIndex = index
                                        scrollOffset = firstView.top
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        recyclerView?.addItemDecoration(DiamondSellerItemDecoration(dpToPx(60).toInt()))
        val requestAdapter = adapter
        val requestVm = viewModel
        // A negative saved index is clamped to 0, while the offset is restored as saved; a first
        // item that was partly above the top (for example, top -40) is restored 40 px above it.
        requestVm.recordLiveData.observe(viewLifecycleOwner) {
            requestAdapter.hasLoadMore = it.hasMore
            requestAdapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.DEFAULT)
            requestAdapter.setData(it.records)
            recyclerView?.also { v ->
                val index0 = if (it.scrollIndex > 0) {
                    it.scrollIndex
                } else {
                    0
                }
                val offset = it.scrollOffset
                (v.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    index0,
                    offset
                )
            }
        }
        // Resetting isLoadingMore and the footer status lets a later idle scroll at the bottom
        // trigger another load.
        requestVm.errorLiveData.observe(viewLifecycleOwner) {
            ToastUtils.showToast(it)
            requestAdapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.DEFAULT)
        }
        // This initial request uses the cached page for the tab, or page 1. It starts nothing if a
        // request is in flight or the tab is known to have no more pages.
        vm.requestNextPage()
        return v
    }
}
