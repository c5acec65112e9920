/*
 * Shows one party wall as a single-column list with pull-to-refresh and load-more, driven by a
 * fragment-scoped PartySingleWallVM. Arguments read in onCreateView pick the tag, sub-tag, region
 * and whether loading waits until the page is first visible. initData seeds the view model once,
 * starts collecting its result flow and asks for the first page. Each result stops the refresh
 * spinners and the loading animation, then goes to a success-refresh, failed-refresh or load-more
 * branch. An empty refresh falls back to a recommendation list under an inflated header, and the
 * footer entry is rebuilt when banner configs arrive from the activity-scoped BannerViewModel.
 */
package com.fensara.live.biz.live.party

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.fensara.live.App
import com.fensara.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.party.adapter.PartyWallAdapter
import com.fensara.live.biz.live.walls.BannerViewModel
import com.fensara.live.databinding.FragmentPartyWallBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.DividerItemDecoration
import com.fensara.live.widget.Utils
import com.uc.common.util.device.DisplayUtil
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class PartySingleWallFragment : BaseFragment(), BGARefreshLayout.BGARefreshLayoutDelegate {

    lateinit var binding: FragmentPartyWallBinding
    private var tag: WallTag? = null
    private var subTag: WallSubTag? = null
    private var region: String? = null
    var adapter: PartyWallAdapter? = null
    private var lazyLoad: Boolean = false
    private var loadingAnimation: AnimationDrawable? = null

    /**
     * Scoped to the activity, so banner configs are shared with the adapter and with other
     * fragments of that activity rather than fetched per page.
     */
    private val bannerViewModel: BannerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BannerViewModel::class.java)
    }

    private val partySingleWallVM: PartySingleWallVM by lazy {
        ViewModelProvider(this).get(PartySingleWallVM::class.java)
    }

    val partyWallVM: PartyWallVM by lazy {
        ViewModelProvider(requireActivity()).get(PartyWallVM::class.java)
    }

    /**
     * Stays 0 until a refresh succeeds, so any later visibility change counts as stale and
     * triggers an auto-refresh.
     */
    private var lastRefreshTime = 0L
    /**
     * Last non-null recommendation list seen by updateEmptyView, reused when a later empty result
     * carries no list of its own.
     */
    private var currentList: ArrayList<Any>? = null
    /**
     * Cleared by whichever of onViewCreated or the first visible change runs initData, so the
     * collector and first fetch are started once per view.
     */
    private val pendingInit = AtomicBoolean(true)
    /**
     * Makes the first visible change after creation skip the auto-refresh check, since initData
     * has already requested data then.
     */
    private var skipNextVisibleChange = true
    private var loadingShown = true

    /**
     * Inflated on first use only and then reused, so repeated empty results add the same header
     * view rather than a new one each time.
     */
    private val headerRecommendLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.item_live_wall_recommend_header, binding.recyclerView, false).apply {
            findViewById<TextView>(R.id.tv_recommend).text = StringsHelper.get("recommend")
        }
    }

    private fun initData() {
        val vm = partySingleWallVM
        val currentTag = tag
        val currentSubTag = subTag
        val currentRegion = region
        // The view model outlives the view, so its query fields are written only on the first
        // call; a recreated view keeps the original tag, sub-tag and keyword.
        if (vm.isFetching.compareAndSet(false, true)) {
            vm.wallTag = currentTag
            vm.subTag = currentSubTag
            vm.keyword = currentRegion
        }

        viewLifecycleOwner.lifecycleScope.launch {
            partySingleWallVM.fetchResultsFlow.collect { result ->
                binding.refreshLayout.endRefreshing()
                binding.refreshLayout.endLoadingMore()

                // Runs once: the flag drops on the first result, whether it succeeded or failed,
                // so later results don't touch the loading views again.
                if (loadingShown) {
                    loadingAnimation?.let {
                        loadingShown = false
                        it.stop()
                        binding.loadingRoot.visibility = View.GONE
                    }
                }

                // Copied into a new ArrayList so the adapter holds its own list, not the result's
                // record collection; null when the result has no data.
                val newItems = result.data?.getRecords()?.let { ArrayList(it) }

                if (result.refreshing && result.success) {
                    lastRefreshTime = System.currentTimeMillis()
                    binding.recyclerView.scrollToPosition(0)
                    // A successful refresh with zero records still replaces the list, by way of
                    // the empty view, with the recommendation fallback or the empty tip.
                    if (newItems.isNullOrEmpty()) {
                        updateEmptyView(View.VISIBLE, result.list)
                    } else {
                        updateEmptyView(View.GONE, result.list)
                        adapter?.headerEnabled = true
                        adapter?.setData(newItems)
                    }
                } else if (result.refreshing) {
                    // Item count without the footer entry
                    val count = adapter?.let { it.itemCount - (if (it.items.contains(it.footerItem())) 1 else 0) } ?: 0
                    // Example: items holding only the footer give itemCount 1 minus 1, so count is
                    // 0 and the empty view is shown.
                    if (count <= 0) updateEmptyView(View.VISIBLE, result.list)
                    if (!TextUtils.isEmpty(result.message))
                        // The server message shows only when present, with code 0 when the result
                        // has none.
                        ToastUtils.show(result.message!!)
                } else if (result.success && !newItems.isNullOrEmpty()) {
                    adapter?.let { adapter ->
                        adapter.appendData(newItems)
                        // The old footer is taken out by index before updateFooter gets the whole
                        // list, so updateFooter works on items with no footer in them.
                        val footerIndex = adapter.items.indexOf(adapter.footerItem())
                        if (footerIndex != -1) {
                            adapter.removeItemAt(footerIndex)
                        }
                        adapter.updateFooter(adapter.items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        val requestVm = partySingleWallVM
        if (requestVm.isFetching.get()) requestVm.fetchData(true, !requestVm.firstPage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        tag = arguments?.getParcelable("tag")
        subTag = arguments?.getParcelable("sub_tag")
        region = arguments?.getString("region")
        lazyLoad = arguments?.getBoolean("lazy_load") ?: false

        binding = FragmentPartyWallBinding.inflate(inflater, container, false)
        val root = binding.root

        loadingShown = true
        loadingAnimation = binding.loadingImage.drawable as AnimationDrawable
        loadingAnimation?.start()

        Utils.setCornerRadius(context, 7f)
        DisplayUtil.getScreenWidth()

        // Span count 1 gives a single column laid out through the grid manager.
        val layoutManager = GridLayoutManager(context, 1)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                dpToPx(10).toInt(),
                includeEdgeVertical = true,
                horizontalSpacing = dpToPx(10).toInt()
            )
        )

        // The adapter is built only when a tag argument is present, and its callback gets that
        // same tag.
        tag?.let {
            adapter = PartyWallAdapter(
                requireContext(), it, subTag, bannerViewModel,
                AdapterCallback(this@PartySingleWallFragment, it)
            )
            binding.recyclerView.adapter = adapter
        }

        binding.recyclerView.addOnScrollListener(ScrollListener(this))

        // The refresh delegate and the localized pull texts are set only when App.event is
        // non-null.
        App.event?.let {
            binding.refreshLayout.setDelegate(this)
            val viewHolder = BGANormalRefreshViewHolder(it, true).apply {
                setPullDownRefreshText(StringsHelper.get("pull_down_refresh"))
                setRefreshingText(StringsHelper.get("loading"))
                setReleaseRefreshText(StringsHelper.get("release_to_refresh"))
                setLoadingMoreText(StringsHelper.get("loading"))
            }
            binding.refreshLayout.setRefreshViewHolder(viewHolder)
        }


        // Banner configs can arrive after the list is filled; the footer is added then, but only
        // if the current items don't already hold it.
        bannerViewModel.configResult.observe(viewLifecycleOwner) {
            if (bannerViewModel.hasConfigs()) {
                adapter?.let { adapter ->
                    val footer = adapter.footerItem()
                    if (!adapter.items.contains(footer)) {
                        adapter.updateFooter(adapter.items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        return root
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // With lazy loading, the first visible change runs initData instead of onViewCreated.
            if (lazyLoad && pendingInit.compareAndSet(true, false)) {
                initData()
            }
            if (skipNextVisibleChange) {
                skipNextVisibleChange = false
                return
            }
            // Auto-refresh needs 300000 ms since the last successful refresh: left at 10:00 and
            // shown again at 10:04 does nothing, at 10:05 it refreshes.
            if (System.currentTimeMillis() - lastRefreshTime >= 300000L) {
                binding.refreshLayout.beginRefreshing()
            }
        }
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // Loading more is allowed only when itemCount equals items.size; otherwise it returns
        // false and the layout shows no load-more state.
        return if (!(adapter!!.itemCount != adapter!!.items.size)) {
            val vm = partySingleWallVM
            // A hasNext of null counts as more pages available; only an explicit false stops
            // paging.
            if (vm.isFetching.get() && vm.hasNext!= false) {
                vm.fetchData(false, false)
                true
            } else false
        } else false
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        val vm = partySingleWallVM
        // Pull-to-refresh requests data only once initData has set isFetching.
        if (vm.isFetching.get()) vm.fetchData(true, !vm.firstPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each new view so a lazy page waits again for its first visible change.
        pendingInit.set(true)
        if (!lazyLoad) {
            initData()
            pendingInit.set(false)
        }
    }

    companion object {
        /**
         * Declared as an extension in the companion so it can reach the fragment's private
         * members. It always clears headers and rows first, so the non-visible case leaves an
         * empty adapter for the caller to refill.
         */
        private fun PartySingleWallFragment.updateEmptyView(visibility: Int, list: ArrayList<Any>?) {
            adapter!!.clearHeaders()
            adapter!!.setData(ArrayList())
            binding.errorTip.visibility = visibility
            if (visibility == View.VISIBLE) {
                val tips = StringsHelper.get("party_wall_tips_empty")
                // Shows the plain empty tip when the result list is empty, or when it is null and
                // no list was cached. Otherwise the header and recommendations are shown: a null
                // list with 3 cached items shows the header plus those 3.
                if ((list == null && currentList.isNullOrEmpty()) || (list != null && list.isEmpty())) {
                    binding.errorTipImage.setImageResource(R.drawable.ic_party_list_empty)
                    binding.errorTipText.text = tips
                } else {
                    binding.errorTip.visibility = View.GONE

                    val emptyView = headerRecommendLazy.value
                    emptyView.findViewById<TextView>(R.id.tv_empty).text = tips

                    adapter?.headerEnabled = false
                    adapter!!.addHeader(emptyView)

                    list?.let {
                        currentList = it
                    }
                    adapter!!.setData(currentList)
                }
            }
        }
    }
}
