/*
 * Drives one live-room wall tab: it inflates the list layout, acts as the presenter's view,
 * handles pull-to-refresh and load-more, and receives adapter clicks and scroll events.
 * Pull-to-refresh and initData call presenter.refresh with refreshingCallback, which replaces the
 * items. Load-more calls presenter.loadMore with loadMoreCallback, which appends new rows with
 * duplicates removed, or replaces the list when pendingRefresh is set. onResume and onPause toggle
 * foreground, which controls whether the delayed visible-item check may be posted. The presenter
 * must be assigned before initData or any lifecycle call.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.fensara.live.app.AppConfig
import com.fensara.live.app.EventCenter
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveWallItemCardListClickEvent
import com.fensara.live.biz.live.manager.ChangeRoomDataManager
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.biz.wall.singlewall.AnchorPopular
import com.fensara.live.databinding.IblinkFragmentSingleLiveBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

class SingleLiveWallView(
    var context: Context,
    inflater: LayoutInflater,
    val wallTag: WallTag?,
    val wallSubTag: WallSubTag?
) : Contract.View, BGARefreshLayout.BGARefreshLayoutDelegate, RoomWallAdapter.OnItemClickListener,
    RoomWallAdapter.OnScrollListener, RoomWallAdapter.GlideDrawableRequestListener {
    /**
     * Nullable; every method except loadMoreIfNeeded skips its list work when this is unset.
     */
    var adapter: RoomWallAdapter? = null
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so assign it
     * before initData, onResume, onPause or any refresh.
     */
    lateinit var presenter: SingleLiveWallPresenter

    /**
     * If this is null, hideLoading returns without hiding anything and loadingShown stays true.
     */
    var loadingAnimation: AnimationDrawable? = null

    /**
     * Kept only so onDestroy can dispose the event subscription.
     */
    private var centerSubscription: LambdaObserver<Boolean>? = null

    // 为 true 时，加载更多的结果会替换整个列表
    private var pendingRefresh = false

    var binding: IblinkFragmentSingleLiveBinding =
        IblinkFragmentSingleLiveBinding.inflate(inflater)

    /**
     * Set by onResume and onPause; postScrollCheck posts nothing while it is false.
     */
    private var foreground = false

    /**
     * Starts true; hideLoading sets it to false, so later calls do nothing.
     */
    var loadingShown = true

    /**
     * Cleared at the start of every pull-to-refresh.
     */
    internal val pendingKeys = arrayListOf<String>()

    // 由 postScrollCheck() 在前台时延时投递
    private val scrollCheckTask = VisibleItemsRunnable(this, 1)

    private val loadMoreCallback: SingleLiveWallPresenter.LoadMoreCallback =
        object : SingleLiveWallPresenter.LoadMoreCallback {
            override fun onSuccess(data: ArrayList<Any>?) {
                // The load-more indicator is ended before any early return, so it stops even when
                // nothing is added.
                binding.refreshLayout.endLoadingMore()

                if (AppConfig.isSpecialUser()) {
                    return
                }

                if (data == null || data.isEmpty()) {
                    return
                }

                if (pendingRefresh) {
                    pendingRefresh = false

                    binding.recyclerView.scrollToPosition(0)

                    adapter?.run {
                        setItems(data)
                    }

                } else {
                    adapter?.let { adapter ->
                        data.removeAll(adapter.items.toList())
                        adapter.items.addAll(adapter.items.size, data)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Only the indicator stops; the current list is kept.
            override fun onFailure() {
                binding.refreshLayout.endLoadingMore()
            }
        }

    private val refreshingCallback: SingleLiveWallPresenter.RefreshingCallback =
        object : SingleLiveWallPresenter.RefreshingCallback {
            override fun onFailure() {
                hideLoading()

                binding.refreshLayout.endRefreshing()

                val itemCount = adapter?.itemCount ?: 0

                // The error view appears only when the list is empty, so a failed refresh leaves
                // existing rows visible.
                if (itemCount <= 0) {
                    showError()
                }
            }

            override fun onSuccess(data: ArrayList<Any>?) {
                hideLoading()

                showError(visibility = View.GONE)

                binding.refreshLayout.endRefreshing()
                binding.recyclerView.scrollToPosition(0)

                // This return comes after the spinner stops and the list scrolls to the top, so
                // the items and pendingRefresh stay unchanged.
                if (AppConfig.isSpecialUser()) {
                    return
                }

                pendingRefresh = false

                // showEmpty drives the same errorTip view as showError, so showing "empty" here
                // replaces the error content.
                if (data == null || data.isEmpty()) {
                    showEmpty()
                } else {
                    showEmpty(visibility = View.GONE)
                }

                adapter?.setItems(data)

                // A visible-item check is scheduled only when rows exist.
                if (data != null && data.size > 0) {
                    postScrollCheck()
                }
            }
        }

    override fun showError() = showError(View.VISIBLE)

    /**
     * errorTip is shared with showEmpty; the image and text change only when it is made visible,
     * so hiding keeps the last content.
     */
    private fun showError(visibility: Int = View.VISIBLE) {
        binding.errorTip.visibility = visibility

        if (visibility == View.VISIBLE) {
            binding.errorTipImage.setImageDrawable(DrawableMachine.loadBitmapDrawable("_ic_server_error.png"))
            binding.errorTipText.text = StringsHelper.get("refresh_again_tips")
        }
    }

    /**
     * Called when scrolling goes idle; sends the last visible position, item count and items to
     * presenter.constRefreshStatus. It does nothing for AppConfig.isSpecialUser, without a layout
     * manager, or with a non-grid manager.
     */
    override fun loadMoreIfNeeded() {
        if (!AppConfig.isSpecialUser()) {
            val lm = binding.recyclerView.layoutManager ?: return

            if (lm is GridLayoutManager) {
                presenter.constRefreshStatus(
                    lm.findLastVisibleItemPosition(),
                    adapter!!.itemCount,
                    adapter!!.items
                )
            }
        }
    }

    override fun showEmpty() = showEmpty(View.VISIBLE)

    override fun hideEmpty() = showEmpty(View.GONE)

    /**
     * Whichever of showEmpty and showError runs last decides the image and text in errorTip.
     */
    private fun showEmpty(visibility: Int = View.VISIBLE) {
        binding.errorTip.visibility = visibility

        if (visibility == View.VISIBLE) {
            binding.errorTipImage.setImageDrawable(DrawableMachine.loadBitmapDrawable("_ic_list_empty.png"))
            binding.errorTipText.text = StringsHelper.get("information_empty")
        }
    }

    /**
     * Runs at most once, and only after loadingAnimation is set; it stops the animation and
     * removes the loading overlay.
     */
    override fun hideLoading() {
        if (!loadingShown) {
            return
        }

        val animation = loadingAnimation ?: return

        loadingShown = false

        animation.stop()
        binding.loadingRoot.visibility = View.GONE
    }

    /**
     * If the first item is an AnchorPopular banner, nothing changes; otherwise a BannerItem is
     * inserted at index 0 and the whole list is redrawn.
     */
    override fun showLoading() {
        adapter?.run {
            if (items.size > 0) {
                val item = items[0]
                if (item is AnchorPopular && item.isBanner) {
                    return
                }
            }

            items.add(0, RoomWallAdapter.BannerItem())
            notifyDataSetChanged()
        }
    }

    /**
     * Subscribes to the block-state relay and then starts the first refresh; call it once, after
     * presenter is set.
     */
    fun initData() {
        // 收到事件时回到列表顶部
        centerSubscription = EventCenter.blockStateRelay.subscribe({
            val itemCount = adapter?.itemCount ?: 0
            if (itemCount > 0) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION) as LambdaObserver<Boolean>

        presenter.refresh(refreshingCallback)
    }

    // 用搜索结果更新列表中对应直播间的状态
    override fun showSearchResults(searchResults: List<SearchLiveRoomItem>) {
        // Compares each row with every result, and each match copies five fields and notifies the
        // row with payload 0. If two results share a channelId, both are applied and the later
        // one's values remain.
        adapter?.run {
            for (index in 0 until itemCount) {
                val item = items[index]
                if (item !is SearchLiveRoomItem) {
                    continue
                }

                for (result in searchResults) {
                    if (item.channelId == result.channelId) {
                        item.leave = result.leave
                        item.status = result.status
                        item.roomType = result.roomType
                        item.inCall = result.inCall
                        item.credit = result.credit

                        this.notifyItemChanged(index, 0)
                    }
                }
            }
        }
    }

    /**
     * Debounces the check: removing the queued task before reposting means calls at 0, 100 and 150
     * ms run it once, at 350 ms.
     */
    internal fun postScrollCheck() {
        if (!foreground) {
            LogUtil.getInstance().error(
                "SingleWallView",
                "tab=" + wallSubTag?.tag + " is not OnForeground return"
            )
            return
        }

        binding.recyclerView.run {
            removeCallbacks(scrollCheckTask)
            postDelayed(scrollCheckTask, 200)
        }
    }

    override fun beginRefreshing() {
        binding.refreshLayout.beginRefreshing()
    }

    /**
     * Does the same as beginRefreshing.
     */
    override fun beginRefreshingForSpecialUser() {
        binding.refreshLayout.beginRefreshing()
    }

    override fun notifyItemsChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun onDestroy() {
        // The subscription is disposed before the presenter is torn down, so relay events stop
        // reaching this view first.
        centerSubscription?.dispose()
        presenter.onDestroy()
    }

    fun onResume() {
        // This must be set before postScrollCheck, which returns early while foreground is false.
        foreground = true

        postScrollCheck()

        presenter.onResume()
    }

    fun onPause() {
        foreground = false
        // Cancels any queued visible-item check so none runs while paused.
        binding.recyclerView.removeCallbacks(scrollCheckTask)

        presenter.onPause()
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        // pendingKeys is cleared before the refresh request is sent.
        pendingKeys.clear()
        presenter.refresh(refreshingCallback)
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        presenter.loadMore(false, loadMoreCallback)
        // Returning true tells the layout that loading more has started; loadMoreCallback ends it
        // on success or failure.
        return true
    }

    override fun onItemClick(item: SearchLiveRoomItem) {
        // 进入直播间
        OpenLiveRoomUtil.openRoom(item, "live_wall")

        // These locals shadow the constructor's wallTag and wallSubTag, so both the room manager
        // and the click log use the presenter's values.
        val wallTag = presenter.wallTag
        val wallSubTag = presenter.wallSubTag
        val nextPageId = presenter.nextPageId

        val changeRoomDataManager = ChangeRoomDataManager
        val allItems = adapter?.items
        changeRoomDataManager.run {
            // Rebuilds the room list from current rows: only SearchLiveRoomItem entries whose
            // status is null or non-zero and that are not game rooms are kept, e.g. statuses
            // [null, 0, 2] keep the first and third.
            roomList.clear()
            allItems?.let { items ->
                for (i in items) {
                    if (i is SearchLiveRoomItem) {
                        if (i.status == null || i.status != 0) {
                            if (!i.isGameRoom) {
                                roomList.add(i)
                            }
                        }
                    }
                }
            }
            this.nextPageId = nextPageId
            tag = wallTag
            subTag = wallSubTag
            isLoading = false
            // Runs after roomList is filled, so the clicked item's position is looked up in the
            // new list.
            updateCurrentPosition(item)
        }

        LogUtil.getInstance().info(
            "ChangeRoomDataManager",
            "addRoomList currentPosition==" + ChangeRoomDataManager.currentPosition
        )

        // If no row qualified, the manager is asked to fetch rooms itself.
        if (ChangeRoomDataManager.roomList.isEmpty()) {
            ChangeRoomDataManager.loadMore(true)
        }

        // 记录直播墙卡片点击行为
        val requestWallSubTag = if (wallSubTag?.tag == null) {
            null
        } else {
            wallSubTag.tag
        }
        LiveLogHelper.getInstance().log(
            LiveLogType.LiveWallItemCardListClick, LiveWallItemCardListClickEvent(
                item.channelId, requestWallSubTag
            )
        )
    }

    override fun onScrolled(visibleItemCount: Int, totalItemCount: Int) {
        // No load-more request is sent while a replacing load is pending.
        if (pendingRefresh) {
            return
        }

        // 滑到距离末尾 8 条时加载下一页
        if (visibleItemCount < totalItemCount - 8) {
            return
        }

        presenter.loadMore(true, loadMoreCallback)
    }
}
