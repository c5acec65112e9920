/*
 * Shows one leaderboard page per entry of categoryList in a pager. Each page has three podium
 * views, a paged RecyclerView of lower-ranked users and a row for the signed-in account.
 * createBinding builds a page, reuses or creates that category's RankRichListAdapter and loads
 * page 0 when the parent is selected and the page is the selected one; onParentSelectChanged loads
 * it later if the list is still empty. fetchData asks getContributeRank for 20 entries per page,
 * puts the first three of page 0 on the podium, appends the rest to the list and then fills the
 * account row. Podium avatar animations are paused in destroyItem and resumed in instantiateItem.
 */
package com.fensara.live.biz.live.rank.rich

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.base.BaseEmptyAdapter.LoadMoreStatus
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.popup.leaderboard.ScrollLoadTask
import com.fensara.live.biz.live.rank.BaseRankPeriodPagerAdapter
import com.fensara.live.databinding.ItemRankRichPageBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RankRichPeriodPagerAdapter(delegate: LiveRoomDelegate?) :
    BaseRankPeriodPagerAdapter<ItemRankRichPageBinding>(delegate) {

    /**
     * Set to 0 for every category at construction; nothing in this class writes it afterwards.
     */
    val pageNumbers = HashMap<String, Int>()

    /**
     * One list adapter per category key, kept after a page is destroyed so that createBinding
     * reattaches it together with its loaded rows.
     */
    val listAdapters = HashMap<String, RankRichListAdapter>()

    /**
     * True while at least one page-0 request is pending. It is recomputed from requestingRankTypes
     * when each response or error arrives, and load-more requests never set it.
     */
    var requesting = false

    /**
     * Pager positions with a page-0 request in flight, used to drop duplicate first-page loads.
     */
    private val requestingRankTypes = mutableSetOf<Int>()

    /**
     * Emits true for any scroll state other than idle and false when a list comes to rest, for
     * every page.
     */
    val scrollingRelay: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * 父fragment 是否已显示
     */
    var isParentSelect = false

    /**
     * Pager position treated as the current page; createBinding and onParentSelectChanged load
     * page 0 only for this position.
     */
    var selectPosition: Int = 0

    /**
     * Runs after the base constructor, so it sees whatever categoryList the base class holds; an
     * empty list leaves pageNumbers empty.
     */
    init {
        for (category in categoryList) {
            pageNumbers[category] = 0
        }
    }

    override fun createBinding(container: ViewGroup, position: Int): ItemRankRichPageBinding {
        val inflater = LayoutInflater.from(container.context)
        val binding = ItemRankRichPageBinding.inflate(inflater, container, false)
        // Podium views get indexes 0 to 2, matching the data positions that fetchData binds to
        // them.
        binding.rankNo1View.setOnClickListener(RichRankUserClickListener(this, 0))
        binding.rankNo2View.setOnClickListener(RichRankUserClickListener(this, 1))
        binding.rankNo3View.setOnClickListener(RichRankUserClickListener(this, 2))
        val llm = LinearLayoutManager(
            container.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.richListView.layoutManager = llm
        // 设置Adapter
        var adapter: RankRichListAdapter? = listAdapters[categoryList[position]]
        // A new adapter is created only the first time a category's page is built. Later builds
        // reattach the stored one, so rows that are already loaded show without a new request.
        if (adapter == null) {
            adapter = RankRichListAdapter(binding.root.context).apply {
                // Tapping a row passes the user to the room delegate with the constant 1; nothing
                // happens when delegate is null.
                userClickListener = {
                    delegate?.onLinkUserChanged(it.userId, 1, LiveRoomMsgLinkDataUser(it))
                }
                listAdapters[categoryList[position]] = this
            }
        }
        binding.richListView.adapter = adapter
        // 设置滚动分页加载监听
        binding.richListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override
            fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling stops is a load check scheduled on the main thread 500 ms
                // later, passing the list's adapter, this pager adapter, the page position and the
                // constant 1 to ScrollLoadTask.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any exception in this block, such as a failed cast, is caught and ignored,
                    // so the relay below still emits.
                    try {
                        val layoutManager =
                            binding.richListView.layoutManager as LinearLayoutManager
                        val adapter = binding.richListView.adapter as RankRichListAdapter
                        AndroidSchedulers.mainThread().scheduleDirect(
                            ScrollLoadTask(
                                layoutManager,
                                adapter,
                                this@RankRichPeriodPagerAdapter,
                                position,
                                1
                            ), 500, TimeUnit.MILLISECONDS
                        )
                        // The cached adapter for the category is redrawn at once, before the
                        // delayed task runs.
                        val adapter2 =
                            listAdapters[categoryList[position]]
                        adapter2?.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
                scrollingRelay.accept(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        binding.richListView.background = null
        binding.richListView.addItemDecoration(
            DividerItemDecoration(
                dpToPixels(6).toInt(),
            )
        )
        // The account row starts hidden; fetchData shows it only once the list has rows.
        val itemView: View = binding.richRankItem.root
        itemView.setVisibleOrGone(false)
        itemView.setBackgroundResource(R.drawable.ic_live_rank_me_bg)
        // A page built while the parent is hidden loads nothing here; onParentSelectChanged covers
        // that case.
        if (isParentSelect && position == selectPosition) {
            LogUtil.getInstance().error(
                "hwl spender",
                "isParentSelect=" + isParentSelect + ",onSelectPosition" + position + " featchDAta}"
            )
            fetchData(position, 0)
        }
        return binding
    }

    /**
     * Called with the parent's visibility. When the parent becomes visible and the selected page
     * is already built, page 0 is fetched only if that list has no rows. Example: selectPosition 1
     * with 17 rows loaded sends nothing, while with 0 rows it calls fetchData(1, 0).
     */
    fun onParentSelectChanged(select: Boolean) {
        isParentSelect = select
        if (isParentSelect && bindingMap[categoryList[selectPosition]] != null) {
            val listView = bindingMap[categoryList[selectPosition]]?.richListView
            if (listView != null && listView.adapter != null && listView.adapter is RankRichListAdapter) {
                LogUtil.getInstance().error(
                    "hwl spender",
                    "isParentSelect=" + isParentSelect + ",onSelectPosition" + selectPosition + " RankListAdapter.size="
                            + (listView.adapter as RankRichListAdapter).items.size
                )
                val items = (listView.adapter as RankRichListAdapter).items
                if (items.isNullOrEmpty()) {
                    fetchData(selectPosition, 0)
                }
            }
        }
    }

    /**
     * Podium avatar animations are paused before the base class removes the page. If no binding is
     * stored for the category, nothing is paused.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val binding = bindingMap[categoryList[position]]
        binding?.rankNo1View?.ivAvatar?.pauseSvga()
        binding?.rankNo2View?.ivAvatar?.pauseSvga()
        binding?.rankNo3View?.ivAvatar?.pauseSvga()
        super.destroyItem(container, position, obj)
    }

    /**
     * Resumes podium animations for a page whose binding is already stored. If no binding exists
     * for the category yet, nothing is resumed.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = bindingMap[categoryList[position]]
        binding?.rankNo1View?.ivAvatar?.resumeSvga()
        binding?.rankNo2View?.ivAvatar?.resumeSvga()
        binding?.rankNo3View?.ivAvatar?.resumeSvga()
        return super.instantiateItem(container, position)
    }

    /**
     * rankType is the pager position. It indexes categoryList for the adapter and the binding, and
     * it is sent to the API as rankType + 1. page is zero-based and is sent as page + 1, with 20
     * entries per page. Example: fetchData(2, 1) requests rank 3, page 2, and appends to the
     * adapter for categoryList[2].
     */
    fun fetchData(rankType: Int, page: Int) {
        // Only first-page requests are deduplicated; a second page-0 call for the same category
        // while one is running is dropped, but load-more pages are never blocked by this check.
        if (page == 0 && requestingRankTypes.contains(rankType)) {
            LogUtil.getInstance().error("hwl spender", "首页还在请求...return")
            return
        }
        if (page == 0) {
            requestingRankTypes.add(rankType)
            requesting = true
        }
        val apiRank = rankType + 1
        LiveApiService.instance.getContributeRank(
            AccountModel.getToken()!!,
            apiRank,
            page + 1,
            20,
            object : Callback<BaseResponse<LiveContributeRankDataResp>>() {
                // A failed request marks the list COMPLETE rather than END, so more loading stays
                // possible, and rows already shown are kept.
                override fun onError(throwable: Throwable) {
                    // The category's pending mark must be cleared on both error and response or
                    // no page 0 could ever be requested again for it.
                    if (page == 0) {
                        requestingRankTypes.remove(rankType)
                    }
                    requesting = requestingRankTypes.isNotEmpty()
                    val adapter =
                        listAdapters[categoryList[rankType]]
                    adapter?.setLoadMoreStatus(LoadMoreStatus.COMPLETE)
                }

                // A response that fails isSuccess only updates the pending state; the list
                // contents and load-more status stay unchanged.
                override fun onSuccess(res: BaseResponse<LiveContributeRankDataResp>?) {
                    val response = res
                    if (page == 0) {
                        requestingRankTypes.remove(rankType)
                    }
                    requesting = requestingRankTypes.isNotEmpty()
                    if (response.isSuccess()) {
                        val rankDataResp = response?.data
                        val data = rankDataResp?.rankData
                        if (rankDataResp != null && data != null) {
                            //更新用户数据
                            val adapter =
                                listAdapters[categoryList[rankType]]
                            if (adapter != null) {
                                // Page 0 replaces the list, and later pages append to it.
                                if (page == 0) {
                                    adapter.items.clear()
                                }
                                // the first three entries are shown in the podium views
                                val dataReal: List<LiveContributeRankData> = if (page == 0 && data.size <= 3) {
                                    emptyList()
                                } else if (page == 0 && data.size > 3) {
                                    data.subList(3, data.size)
                                } else {
                                    data
                                }
                                // Example: page 0 with 20 entries adds ranks 4 to 20 as 17 rows.
                                // Page 0 with 3 or fewer entries leaves the list empty and marks
                                // it END, as does any later page that comes back empty.
                                if (dataReal.isEmpty()) {
                                    adapter.setLoadMoreStatus(LoadMoreStatus.END)
                                } else {
                                    adapter.setLoadMoreStatus(LoadMoreStatus.COMPLETE)
                                    adapter.items.addAll(dataReal)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            val binding =
                                bindingMap[categoryList[rankType]]
                            if (binding != null) {
                                val listView = binding.richListView
                                // The background follows the row count after this update, so a
                                // page 0 holding only podium entries shows no list background.
                                if ((listView.adapter!!.itemCount) > 0) {
                                    listView.setBackgroundResource(R.drawable.ic_live_rank_rich_list_bg)
                                } else {
                                    listView.background = null
                                }
                            }
                            // Decorators are requested for every user in the response, including
                            // the three podium users. The list is redrawn whether that lookup
                            // succeeds or fails, and the returned items are not used here.
                            UserDecoratorManager.instance.getUserDecoratorByList(
                                data
                                    .mapNotNull { it.userId },
                                object : UserDecoratorManager.GetDecoratorListCallBack {
                                    override fun onSuccess(itemList: ArrayList<DecoratorItem>?) {
                                        val adapter =
                                            listAdapters[categoryList[rankType]]
                                        adapter?.notifyDataSetChanged()
                                    }

                                    override fun onError() {
                                        val adapter =
                                            listAdapters[categoryList[rankType]]
                                        adapter?.notifyDataSetChanged()
                                    }
                                })
                            // Podium views are bound only from page 0, one per available entry;
                            // with fewer than three entries the remaining views are not touched
                            // here.
                            if (page == 0 && binding != null) {
                                binding.levelIcon.visibility = View.GONE
                                if (data.size >= 1) {
                                    binding.rankNo1View.bindUser(data[0])
                                }
                                if (data.size >= 2) {
                                    binding.rankNo2View.bindUser(data[1])
                                }
                                if (data.size >= 3) {
                                    binding.rankNo3View.bindUser(data[2])
                                }
                            }
                        } else {
                            // A successful response without data or rankData ends loading for the
                            // list.
                            val adapter =
                                listAdapters[(categoryList[rankType])]
                            adapter?.setLoadMoreStatus(LoadMoreStatus.END)
                        }
                        // The account row is refreshed after every successful response, load-more
                        // pages included.
                        val binding = bindingMap[categoryList[rankType]]
                        if (binding != null) {

                            val itemMe = binding.richRankItem
                            if (itemMe != null) {
                                val size = binding.richListView.adapter?.itemCount
                                // The account row shows only when the list has rows, so it stays
                                // hidden when every entry fits on the podium.
                                val status = (size!! > 0)
                                itemMe.root.setVisibleOrGone(status)
                                if (status) {
                                    itemMe.root.setPadding(
                                        dpToPixels(6).toInt(),
                                        itemMe.root.paddingTop,
                                        dpToPixels(6).toInt(),
                                        itemMe.root.paddingBottom
                                    )
                                    val user = AccountModel.getAccountInfo()?.userInfo!!
                                    // The server rank is shown in 20sp text only when
                                    // isSortNoValid holds; otherwise the row shows 100+ at 14sp.
                                    if (response != null && response.data != null && response.data!!.isSortNoValid) {
                                        itemMe.sortText.text = response.data!!.sortNo
                                        itemMe.sortText.textSize = 20f
                                    } else {
                                        itemMe.sortText.text = "100+"
                                        itemMe.sortText.textSize = 14f
                                    }
                                    // Credit is shown in compact form with its icon. Without
                                    // credit the row shows -- and hides the icon.
                                    if (response?.data?.userCredit != null) {
                                        itemMe.valueText.text =
                                            response?.data?.let { it.userCredit?.formatCompactNumber() }
                                        itemMe.valueIcon.setVisibleOrGone(true)
                                    } else {
                                        itemMe.valueText.text = "--"
                                        itemMe.valueIcon.setVisibleOrGone(false)
                                    }

                                    // Avatar, nickname and level come from the locally stored
                                    // account, not from the response.
                                    itemMe.avatarWidget.userId = user.userId
                                    itemMe.avatarWidget.avatarUrl = user.avatarThumbUrl
                                    itemMe.nicknameText.text = user.nickname
                                    // The level icon is hidden when getLevelFlagRes finds no
                                    // resource for the level.
                                    getLevelFlagRes(user.level)?.let {
                                        itemMe.levelIcon.setVisibleOrGone(true)
                                        itemMe.levelIcon.setImageResource(it)
                                    } ?: run {
                                        itemMe.levelIcon.setVisibleOrGone(false)
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

}
