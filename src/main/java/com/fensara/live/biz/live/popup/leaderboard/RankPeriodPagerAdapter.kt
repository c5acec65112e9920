/*
 * A three-tab ViewPager leaderboard of "day", "month" and "week" pages, each with a header for the
 * top three ranks and a RecyclerView for the rest. Each tab's view binding is inflated once and
 * cached, so later instantiateItem calls reattach it and resume the header avatar animations, and
 * destroyItem pauses them. A tab's first page loads when the parent is selected and that tab is
 * current; later pages load when its list is scrolled to the end. fetchData calls the rank
 * endpoint, moves the first page's top three into the header, fills that tab's list adapter, then
 * refreshes the list and advances the tab's page counter once the decorator lookup finishes.
 */
package com.fensara.live.biz.live.popup.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.jakewharton.rxrelay2.PublishRelay
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.LiveRankDataResp
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.popup.giftpanel.ActionClickListener
import com.fensara.live.biz.live.widget.FollowButton2
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.databinding.MetuliveWidgetRankPageBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class RankPeriodPagerAdapter(
        var delegate: LiveRoomDelegate?
) : PagerAdapter() {

    /**
     * Fixed to "anchor", so fetchData uses the anchor endpoint and bindRankItem wires the follow
     * buttons; it is also passed to every RankListAdapter for text formatting.
     */
    val rankType = "anchor"
    /**
     * Emits true on every scroll-state change away from idle and false when a list settles, for
     * any tab.
     */
    val pageScrollRelay = PublishRelay.create<Boolean>()
    val categoryList = ArrayList<String>()
    /**
     * One list adapter per tab, created in init so list contents outlive the page views that
     * ViewPager destroys.
     */
    private val adapters = HashMap<String, RankListAdapter>()

    /**
     * Binding cache keyed by tab name; entries are never removed, which is why instantiateItem can
     * reuse a destroyed page's views.
     */
    val bindings = HashMap<String, MetuliveWidgetRankPageBinding>()
    /**
     * The next zero-based page to request for each tab, equal to the number of pages bound so far;
     * it is only advanced from the decorator callbacks in fetchData.
     */
    val pageCounts = HashMap<String, Int>()

    var isParentSelect: Boolean = false
    /**
     * Index of the visible tab, read by onParentSelectChanged and instantiateItem to decide which
     * tab loads its first page.
     */
    var onSelectPosition: Int = 0
    /**
     * One flag for all three tabs, so a page-0 request on any tab is dropped while any other
     * request is still in flight.
     */
    private var isLoading = false

    /**
     * The insertion order fixes each tab's pager position and therefore its period, since
     * fetchData sends position + 1.
     */
    init {
        categoryList.add("day")
        categoryList.add("month")
        categoryList.add("week")

        categoryList.forEach {
            adapters[it] = RankListAdapter(rankType, delegate)
            pageCounts[it] = 0
        }
    }

    /**
     * When the parent becomes selected, loads the first page of the current tab only if its
     * binding exists and its list is empty; a tab whose binding does not exist yet loads from
     * instantiateItem instead.
     */
    fun onParentSelectChanged(isSelected: Boolean) {
        isParentSelect = isSelected
        if (isParentSelect) {
            bindings[categoryList[onSelectPosition]]?.let { binding ->
                binding.rankRecyclerView?.let {
                    (it.adapter as? RankListAdapter)?.let { rv ->
                        LogUtil.getInstance().error("dev charm", "isParentSelect=$isParentSelect,onSelectPosition$onSelectPosition RankListAdapter.size=${rv.items.size}")
                        if (rv.items.isNullOrEmpty()) {
                            fetchData(onSelectPosition, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the view is detached; the binding stays cached, and its three header avatar animations
     * are paused until the page is instantiated again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        LogUtil.getInstance().error("dev charm", "destroyItem categoryList[position]=${categoryList[position]}")

        bindings[categoryList[position]]?.let { binding ->
            binding.ivNo1Avatar?.pauseSvga()
        }
        bindings[categoryList[position]]?.let { binding ->
            binding.ivNo2Avatar?.pauseSvga()
        }
        bindings[categoryList[position]]?.let { binding ->
            binding.ivNo3Avatar?.pauseSvga()
        }
        bindings[categoryList[position]]?.let { binding ->
            binding.rankRecyclerView?.let {
                (it.adapter as? RankListAdapter)?.let { }
            }
        }
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached binding means this tab was shown before, so only the else branch runs: it
        // resumes the header animations and reattaches the same root.
        var binding = bindings[categoryList[position]]
        LogUtil.getInstance().error("dev charm", "instantiateItem categoryList[position]=${categoryList[position]},binding=$binding,position=$position")
        if (binding == null) {
            binding = MetuliveWidgetRankPageBinding.inflate(LayoutInflater.from(container.context), container, false)
            binding.rankRecyclerView.layoutManager = LinearLayoutManager(container.context, RecyclerView.VERTICAL, false)
            binding.rankRecyclerView.adapter = adapters[categoryList[position]]
            // The listener is added only when the binding is first inflated, so each tab's list
            // has exactly one.
            binding.rankRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val manager = binding.rankRecyclerView.layoutManager as LinearLayoutManager
                        val rankAdapter = binding.rankRecyclerView.adapter as RankListAdapter
                        // Waits 500 ms after the list settles and then checks whether the last
                        // item is fully visible; only then, and only if the adapter has not
                        // reached the end, is the next page requested.
                        AndroidSchedulers.mainThread().scheduleDirect({
                            if (manager.findLastCompletelyVisibleItemPosition() == rankAdapter.itemCount - 1) {
                                LogUtil.getInstance().error("dev charm", "回到top")
                                if (!rankAdapter.isLoadMoreEnd) {
                                    // Requests the next page for this tab; pageCounts is advanced
                                    // once a response has been bound, and a page-0 request also
                                    // clears the list and rebinds the header.
                                    fetchData(position, pageCounts[categoryList[position]]
                                            ?: 0)
                                }
                            }
                        }, 500, TimeUnit.MILLISECONDS)
                    }
                    // Runs for every state change, including the idle case handled above.
                    pageScrollRelay.accept(newState != RecyclerView.SCROLL_STATE_IDLE)
                }
            })
            binding.rankRecyclerView.emptyCount = 1
            binding.titleText.setOnClickListener(ActionClickListener.NO_OP)
            bindings[categoryList[position]] = binding

            // A tab inflated while the parent is selected and current starts its first load here;
            // other tabs wait for onParentSelectChanged or a later selection.
            if (isParentSelect && position == onSelectPosition) {
                LogUtil.getInstance().error("dev charm", "isParentSelect=$isParentSelect,onSelectPosition$position featchDAta}")
                fetchData(position, 0)
            }
        } else {
            bindings[categoryList[position]]?.let { binding ->
                binding.ivNo1Avatar?.resumeSvga()
            }
            bindings[categoryList[position]]?.let { binding ->
                binding.ivNo2Avatar?.resumeSvga()
            }
            bindings[categoryList[position]]?.let { binding ->
                binding.ivNo3Avatar?.resumeSvga()
            }
            bindings[categoryList[position]]?.let { binding ->
                binding.rankRecyclerView?.let {
                    (it.adapter as? RankListAdapter)?.let { }
                }
            }
        }

        container.addView(binding.root)

        // The root view is the page key, which isViewFromObject compares by equality.
        return binding.root
    }

    /**
     * The page argument is zero-based and the request sends page + 1; page 0 also clears the tab's
     * list and rebinds the header. Only page-0 calls check isLoading, but every call sets it, so a
     * load-more in flight blocks a reload.
     */
    fun fetchData(position: Int, page: Int) {
        if (page == 0 && isLoading) {
            LogUtil.getInstance().error("dev charm", "首页还在请求...return")
            return
        }
        isLoading = true
        // Period is the tab index plus one, so "week" at index 2 sends 3.
        val period = position + 1
        val callback = object : Callback<BaseResponse<LiveRankDataResp>>() {
            override fun onError(t: Throwable) {
                // Clearing the flag and setting COMPLETE rather than END lets a later scroll retry
                // the same page, because pageCounts was not advanced.
                isLoading = false
                adapters[categoryList[position]]?.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
            }

            override fun onSuccess(resp: BaseResponse<LiveRankDataResp>?) {
                isLoading = false
                // A response that is not successful only clears isLoading; the list, header and
                // page counter stay unchanged.
                if (resp.isSuccess()) {
                    // A successful response with no rank data marks the tab's load-more as END
                    // through the trailing elvis.
                    resp?.data?.rankData?.let {
                        // the first page's top three are shown in the header, not in the list
                        val list = when {
                            // For example, a first page of 10 entries puts 3 in the header and 7
                            // in the list, while a first page of 2 leaves the list empty and ends
                            // load-more.
                            page == 0 && it.size <= 3 -> emptyList()
                            page == 0 && it.size > 3 -> it.subList(3, it.size)
                            else -> it
                        }
                        adapters[categoryList[position]]?.let { adapter ->
                            if (page == 0) {
                                // Clearing on page 0 makes a reload replace the list instead of
                                // appending to it.
                                adapter.items.clear()
                            }

                            // An empty slice, including a first page of three or fewer entries,
                            // sets END, which stops the scroll listener from requesting more.
                            if (list.isEmpty()) {
                                adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.END)
                            } else {
                                adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
                                adapter.items.addAll(list)
                            }
                        }
                        // May be null if the page was never inflated; the header steps below then
                        // do nothing.
                        val binding = bindings[categoryList[position]]

                        // Both outcomes take the same path, so the list refresh and the
                        // page-counter advance wait for the lookup but never depend on its result.
                        val userObserver = object : UserDecoratorManager.GetDecoratorListCallBack {
                            override fun onSuccess(decorators: ArrayList<DecoratorItem>?) {
                                bindTopAvatars(position, it, binding)
                                pageCounts[categoryList[position]] = page + 1
                            }

                            override fun onError() {
                                bindTopAvatars(position, it, binding)
                                pageCounts[categoryList[position]] = page + 1
                            }
                        }
                        // Collects the IDs of every entry in the response, including the top
                        // three; entries without an ID are left out.
                        val userList = ArrayList<String>().apply {
                            it.forEach { data ->
                                data.userId?.let { userId -> add(userId) }
                            }
                        }
                        UserDecoratorManager.instance
                                .getUserDecoratorByList(userList, userObserver)

                        if (page == 0) {
                            binding?.let { binding ->
                                binding.contentLayout.visibility = View.GONE

                                // Each header slot is shown only when that rank exists and hidden
                                // otherwise, so a shorter reload does not keep earlier slots.
                                if (it.size >= 1) {
                                    with(binding) {
                                        firstRankItem.visibility = View.VISIBLE
                                        bindRankItem(it[0], ivNo1Avatar, firstNameText, firstScoreText, firstFollowButton)
                                    }
                                } else {
                                    binding.firstRankItem.visibility = View.GONE
                                }

                                if (it.size >= 2) {
                                    with(binding) {
                                        secondRankItem.visibility = View.VISIBLE
                                        bindRankItem(it[1], ivNo2Avatar, secondNameText, secondScoreText, secondFollowButton)
                                    }
                                } else {
                                    binding.secondRankItem.visibility = View.GONE
                                }

                                if (it.size >= 3) {
                                    with(binding) {
                                        thirdRankItem.visibility = View.VISIBLE
                                        bindRankItem(it[2], ivNo3Avatar, thirdNameText, thirdScoreText, thirdFollowButton)
                                    }
                                } else {
                                    binding.thirdRankItem.visibility = View.GONE
                                }
                            }
                        }
                    } ?: adapters[categoryList[position]]?.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.END)
                }
            }

        }
        if (rankType == "anchor") {
            LiveApiService.getAnchorRankList(AccountModel.currentToken()!!, period, page + 1, 20, callback)
        } else if (rankType == "rich") {
            LiveApiService.getRichRankList(AccountModel.currentToken()!!, period, page + 1, callback)
        }
    }

    /**
     * Fills one header slot from one entry; tapping the avatar opens that user through the
     * delegate, and a null isFollow counts as not followed.
     */
    private fun bindRankItem(data: LiveRankData, ivAvatar: MutilAvaterWidget, tvName: TextView, tvValue: TextView, btnFollow: FollowButton2) {
        tvName.text = data.nickname
        ivAvatar.avatarUrl = data.avatar
        tvValue.text = RankListAdapter.buildRankText(ivAvatar.context, rankType, data)
        ivAvatar.setOnClickListener {
            delegate?.onLinkUserChanged(data.userId, 0, LiveRoomMsgLinkDataUser(data))
        }
        btnFollow.channelId = LiveRoomManager.instance.currentChannelId
        btnFollow.style = "accent"
        btnFollow.userId = data.userId
        btnFollow.setFollow(data.isFollow ?: false)
        // Hides the follow button for "rich"; for "anchor" the click goes to the button's own
        // default listener.
        if (rankType == "rich") {
            btnFollow.forceGone = true
        } else if (rankType == "anchor") {
            btnFollow.setOnClickListener {
                btnFollow.defaultClickListener.onClick(btnFollow)
            }
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return categoryList.size
    }

    //for top3
    private fun bindTopAvatars(position: Int, data: List<LiveRankData>, binding: MetuliveWidgetRankPageBinding?) {
        adapters[categoryList[position]]?.let { adapter ->
            adapter.notifyDataSetChanged()
        }
        pageCounts[categoryList[position]]?.let { count ->
            if (count == 0) {
                if (data.size >= 1) {
                    binding?.ivNo1Avatar?.userId = data[0].userId
                }

                if (data.size >= 2) {
                    binding?.ivNo2Avatar?.userId = data[1].userId
                }

                if (data.size >= 3) {
                    binding?.ivNo3Avatar?.userId = data[2].userId
                }
            }
        }
    }

}
