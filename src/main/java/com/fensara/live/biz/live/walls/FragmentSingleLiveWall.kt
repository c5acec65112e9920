/*
 * Shows a two-column grid of live rooms for the tag and optional sub-tag passed in the fragment
 * arguments. onCreateView links a SingleLiveWallView and a SingleLiveWallPresenter to each other,
 * starts the loading animation, and sets up the grid, the adapter and the pull-to-refresh header.
 * A coroutine then fills the tag's sub-tags from the region view model for non-follow tags before
 * loading. The first load runs straight away, or on the first onResume when "lazy_load" is set.
 * loadPending ensures that the lazy path loads only once, and lifecycle and hide/show changes are
 * passed on to the view as pause and resume.
 */
package com.fensara.live.biz.live.walls

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.base.BaseDBFragment
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.TagsEventLog
import com.fensara.live.biz.store.mvp.StoreItemDecoration
import com.fensara.live.biz.wall.onEarthListenter
import com.fensara.live.biz.wall.singlewall.api.ICoinUpdateListener
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.Utils
import com.uc.common.util.device.DisplayUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FragmentSingleLiveWall : BaseDBFragment(), ICoinUpdateListener, onEarthListenter {

    companion object

    private var wallTag: WallTag? = null
    private var wallSubTag: WallSubTag? = null
    private var lazyLoad = false
    /**
     * Starts true and is cleared by the path that first calls initData: the coroutine when
     * lazyLoad is false, otherwise the first onResume, where compareAndSet keeps the lazy load to
     * a single call.
     */
    private val loadPending = AtomicBoolean(true)

    private lateinit var mView: SingleLiveWallView
    private lateinit var presenter: SingleLiveWallPresenter
    private var regionWall: LiveFragmentViewModel? = null

    override fun getActivityPageName(): String {
        return "FragmentSingleWall"
    }

    override fun getLivePageName(): String {
        return "live_wall_stay"
    }

    override fun getEventData(): BaseEventData? {
        // A non-null wallTag is expected to carry a non-null tag. With no wallTag the method
        // returns null and no tag event data is attached.
        val tagName = wallTag?.let { it.tag!! }
        val subTagName = wallSubTag?.let { it.tag }
        return tagName?.let { TagsEventLog(it, subTagName) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        wallTag = arguments?.getParcelable("tag")
        wallSubTag = arguments?.getParcelable("sub_tag")
        lazyLoad = arguments?.getBoolean("lazy_load") ?: false
        mView = SingleLiveWallView(requireContext(), inflater, wallTag, wallSubTag)
        presenter = SingleLiveWallPresenter(wallTag, wallSubTag)
        mView.presenter = presenter
        presenter.view = mView
        // Reset on every view creation, because the fragment instance and this field can outlive
        // an earlier view.
        loadPending.set(true)
        mView.loadingShown = true
        val loadingAnimation = mView.binding.loadingImage.drawable as AnimationDrawable
        mView.loadingAnimation = loadingAnimation
        loadingAnimation.start()
        val spaceItemHeight: Int = Utils.dpToPx(mView.context, 7f).toInt()
        // Each cell is 0.446 of the shorter screen side; for example, 1080 px gives 481 px after
        // truncation.
        val itemWidth: Int = (0.446 * DisplayUtil.getMinScreenSize()).toInt()
        var layoutManager = GridLayoutManager(mView.context, 2)
        layoutManager.spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            // Span 2 of the 2 columns fills the row.
            override fun getSpanSize(position: Int): Int {
                // Ads take the whole row, live rooms one column
                return if (mView.adapter?.getItemViewType(position) == RoomWallAdapter.TYPE_TAB_BANNER) 2 else 1
            }
        }
        mView.binding.recyclerView.setLayoutManager(layoutManager)
        mView.binding.recyclerView.addItemDecoration(StoreItemDecoration(spaceItemHeight))
        // Special users get no adapter or scroll listener here, and their refresh header is built
        // with the flag below set to false.
        if (!AppConfig.isSpecialUser()) {
            mView.wallTag?.let {
                mView.adapter =
                    RoomWallAdapter(mView.context, it, mView.wallSubTag)
                mView.adapter?.itemWidth = itemWidth
                mView.adapter?.itemClickListener = mView
                mView.adapter?.scrollListener = mView
                mView.adapter?.glideListener = mView
                mView.binding.recyclerView.setAdapter(mView.adapter)
                mView.binding.recyclerView.addOnScrollListener(InitRvScrollListener(mView))
            }
        }

        // The view is the refresh delegate, so pull-down refresh and load-more are handled there,
        // with localized header texts.
        App.getInstance()?.let {
            mView.binding.refreshLayout.setDelegate(mView)
            mView.binding.refreshLayout.setRefreshViewHolder(BGANormalRefreshViewHolder(it, AppConfig.isSpecialUser().not()).apply {
                setRefreshingText(StringsHelper.getString("loading"))
                setPullDownRefreshText(StringsHelper.getString("pull_down_refresh"))
                setReleaseRefreshText(StringsHelper.getString("release_to_refresh"))
                setLoadingMoreText(StringsHelper.getString("loading"))
            })
        }
        // Captured once so that the coroutine works on the tag read during this onCreateView.
        val tag = wallTag
        viewLifecycleOwner.lifecycleScope.launch {
            // A tag's wall lists the user's region: its sub-tags are that region's, once the region
            // data is in (a follow tag has none).
            if (tag?.tag?.startsWith("follow", true) == false) {
                // Scoped to the fragment rather than its view, and kept in regionWall so that
                // onDestroy can unregister it.
                val region = ViewModelProvider(this@FragmentSingleLiveWall)[LiveFragmentViewModel::class.java].also { regionWall = it }
                region.initTag(tag.tag)
                // Suspends until the flow emits a non-null list, so in the non-lazy case initData
                // waits for the sub-tags to arrive.
                tag.subTagList = region.subTagsFlow.filterNotNull().first().toMutableList()
            }
            // In lazy mode the load is left to onResume, and loadPending stays true for it.
            if (!lazyLoad) {
                mView.initData()
                loadPending.set(false)
            }
        }
        return mView.binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing for follow tags, since no region view model was created for them.
        regionWall?.unregister()
        if (this::mView.isInitialized) {
            mView.onDestroy()
        }
    }

    /**
     * Hiding or showing the fragment, for example in a transaction, pauses or resumes the view
     * just as the lifecycle does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (this::mView.isInitialized) {
            if (hidden) {
                mView.onPause()
            } else {
                mView.onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume in lazy mode triggers the load; later resumes only resume the
        // view.
        if (lazyLoad && loadPending.compareAndSet(true, false)) {
            mView.initData()
        }
        mView.onResume()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // Logs a wall event each time the fragment becomes visible, using an empty tag name
            // when there is no tag.
            LiveLogHelper.getInstance().log(LiveLogType.LiveWall,
                TagsEventLog(wallTag?.tag ?: "", wallSubTag?.tag))
        }
    }

}
