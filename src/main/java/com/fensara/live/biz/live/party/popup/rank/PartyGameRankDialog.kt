/*
 * Shows a bottom-anchored ranking dialog for a party room. It has a row of tabs (top gifters, an
 * optional game king tab, an optional bet tab and an audience tab), period buttons and a paged
 * rank list. Tab and period choices are written into the shared GameRankViewModel as selectedTab
 * and selectedPeriod. The dialog renders whatever page data the view model already holds for that
 * pair, and showRanks replaces the rows when new data is pushed in. Open it through showTab, which
 * registers the audience-count observer that the dismiss listener removes and starts the
 * countdown.
 */
package com.fensara.live.biz.live.party.popup.rank

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.aristocrat.AristocratActivity
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.popup.userinfo.widget.FansRankCard
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.RoundRectDrawable
import com.mingu.live.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * showBet adds the bet tab, showGameRank is handed to the rank adapter, and onUserClick receives
 * the tapped row's user.
 */
class PartyGameRankDialog(
    context: Context,
    val viewModel: GameRankViewModel,
    val showBet: Boolean,
    val showGameRank: Boolean,
    private val onUserClick: (RoomUserInfo) -> Unit,
) : Dialog(context, R.style.RBDS) {

    /**
     * tab is the fixed key that selectTab matches on. label is mutable so updateAudienceCount can
     * rewrite the audience title in place and rebind only that row.
     */
    data class TabInfo(
        val tab: String,
        var label: String
    )

    private val btnToday by lazy { findViewById<TextView>(R.id.btn_today) }
    private val btnWeek by lazy { findViewById<TextView>(R.id.btn_week) }
    private val btnMonth by lazy { findViewById<TextView>(R.id.btn_month) }

    /**
     * Public, unlike the other views, and never written to by this class.
     */
    val tvCountdown by lazy { findViewById<TextView>(R.id.tv_countdown) }
    private val layerPeriod by lazy { findViewById<View>(R.id.layer_period) }
    private val groupBetAmount by lazy { findViewById<View>(R.id.group_bet_amount) }
    private val tvBetAmount by lazy { findViewById<TextView>(R.id.tv_bet_amount) }

    private val rvTab by lazy { findViewById<RecyclerView>(R.id.rv_type_tab) }
    private val layoutFansRank by lazy { findViewById<FansRankCard>(R.id.layout_fans_rank) }

    private val groupBecomeAristocratic by lazy { findViewById<ViewGroup>(R.id.group_become_aristocratic) }


    private val tabAdapter by lazy { TabAdapter() }

    /**
     * The click listener reads rankAdapter itself, which works because it only runs after the lazy
     * value exists. A row with no user is ignored. So is a user whose mystery proxy reports
     * enabled, so that user is never passed to onUserClick.
     */
    private val rankAdapter: PartyGameRankAdapter by lazy {
        PartyGameRankAdapter(
            context,
            showGameRank,
            object : BaseAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    val userInfo = rankAdapter.getItem(position)
                    if (userInfo != null) {
                        if (userInfo.mysteryProxy?.isMysteryEnabled() != true) {
                            onUserClick.invoke(userInfo)
                        }
                    }
                }
            }
        )
    }

    /**
     * Set by showTab when a user is given. fetchFansRank returns early while it is null.
     */
    private var fansUser: UserInfo? = null

    /**
     * The order must match the texts and periods lists in onCreate, since they are paired by
     * index.
     */
    private val periodButtons by lazy { listOf(btnToday, btnWeek, btnMonth) }

    // 观众人数变化时刷新观众 tab 的标题
    private val audienceObserver by lazy { Observer<String> { updateAudienceCount() } }

    /**
     * The content view is set here, so the lazy findViewById lookups resolve as soon as they are
     * touched. The observer is removed on dismiss because observeForever is not bound to a
     * lifecycle and would keep calling into this dialog.
     */
    init {
        setContentView(R.layout.dialog_party_game_rank)
        setOnDismissListener {
            viewModel.countText.removeObserver(audienceObserver)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Rebinds every row without replacing the list, for changes made to the items already shown.
     */
    fun refresh() {
        rankAdapter.notifyDataSetChanged()
    }

    /**
     * Returns without showing when there is no window. The layout params are applied after
     * super.show(), giving full width, content height and bottom gravity. The decor padding is
     * zeroed so the sheet reaches the screen edges.
     */
    override fun show() {
        val window = this.window ?: return
        super.show()
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }

    /**
     * The first show() runs onCreate, so the tabs and adapters exist before selectTab is called.
     * Passing true also moves the tab-strip highlight. Without a user, the fans card is hidden and
     * no fans data is fetched.
     */
    fun showTab(tab: String, userInfo: UserInfo?) {
        show()
        viewModel.loading = false
        selectTab(tab, null, true)
        viewModel.countText.observeForever(audienceObserver)
        viewModel.countdownJob?.cancel()
        viewModel.countdownJob = viewModel.viewModelScope.launch { viewModel.startCountdown() }
        if (userInfo == null) {
            layoutFansRank.setVisible(false)
        } else {
            fansUser = userInfo
            layoutFansRank.setFansCount(userInfo.fansRankNum ?: 0)
            fetchFansRank()
        }
    }

    // 拉取粉丝榜数据，有数据时才展示粉丝榜卡片
    private fun fetchFansRank() {
        // The card is only made visible when the response succeeds with rank data and TopGifter is
        // still selected. viewModel.loading is set as the flag selectTab reads to show the card
        // again on a later return to TopGifter. Errors do nothing. The subscription is held by the
        // view model's composite disposable, so its lifetime follows that object.
        val user = fansUser ?: return
        val disposable = layoutFansRank.getFansRank(user.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess() && response.data?.rankData != null) {
                    viewModel.loading = true
                    if (viewModel.selectedTab == "TopGifter") {
                        layoutFansRank.setVisible(true)
                    }
                }
            }, { })
        viewModel.disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // TopGifter is always first and Audiences always last. updateAudienceCount depends on this
        // by indexing itemCount - 1. The audience label starts from the current countText, or a
        // blank when it is unset.
        val tabs = mutableListOf<TabInfo>()

        tabs.add(TabInfo("TopGifter", StringsHelper.getString("top_gifter")))
        if (LiveStrategyModel.isGameKingEnabled) {
            tabs.add(TabInfo("GameKing", StringsHelper.getString("game_king")))
        }
        if (showBet) {
            tabs.add(TabInfo("Gamer", StringsHelper.getString("bet")))
        }

        tabs.add(
            TabInfo(
                "Audiences",
                StringsHelper.getString("audiences_count")
                    .format(viewModel.countText.value ?: "")
            )
        )

        // 1. 初始化 tab RecyclerView
        rvTab?.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = tabAdapter
            tabAdapter.setData(tabs)
        }

        // 2. 初始化排行榜列表
        findViewById<RecyclerView>(R.id.rv_rank)?.run {
            val rankListLayoutManager = LinearLayoutManager(context)
            layoutManager = rankListLayoutManager
            adapter = rankAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The next page is fetched only when scrolling stops with the last row
                    // visible; with 20 rows, the last visible position must be 19. The page info
                    // is looked up by the key for the current tab and period. Nothing happens when
                    // it is missing, when its key is already loading, or when hasMore is false.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE || rankListLayoutManager.findLastVisibleItemPosition() != rankAdapter.itemCount - 1) return
                    viewModel.pageInfos[viewModel.buildKey(
                        viewModel.selectedTab,
                        viewModel.selectedPeriod
                    )]?.let { pageInfo ->
                        if (!viewModel.loadingKeys.contains(pageInfo.key) && pageInfo.hasMore) {
                            // page is raised before the query, so pageInfo already names the page
                            // being requested.
                            pageInfo.page++
                            viewModel.queryRankInfo(pageInfo)
                        }
                    }
                }
            })
        }

        // ── 周期按钮全部初始化 ─────────────────────────────────
        val texts = listOf(
            StringsHelper.getString("daily"),
            StringsHelper.getString("weekly"),
            StringsHelper.getString("monthly"),
        )
        // These are the period values stored in the view model. A button with no matching entry
        // ignores taps.
        val periods = listOf("day", "week", "month")

        periodButtons.forEachIndexed { index, btn ->
            btn?.text = texts.getOrNull(index)
            val period = periods.getOrNull(index)
            btn?.setDebouncedClickListener {
                if (period == null) return@setDebouncedClickListener
                // Keeps the current tab and passes false, so the tab strip is not rebound.
                selectTab(viewModel.selectedTab, period, false)
            }
        }

        // 初始化统计数据框
        groupBetAmount?.background = RoundRectDrawable.create(Color.parseColor("#FFFEF8FC"), 4.dp)


        findViewById<TextView>(R.id.tv_bet_amount_label)?.apply {
            text = StringsHelper.getString("bet_amount")
        }

        findViewById<TextView>(R.id.tv_become_aristocratic_label)?.apply {
            text = StringsHelper.getString("subscribe_aristocratic")
        }
        findViewById<TextView>(R.id.tv_become_aristocratic_desc)?.apply {
            text = StringsHelper.getString("subscribe_aristocratic_desc")
        }
        findViewById<TextView>(R.id.btn_subscribe)?.apply {
            text = StringsHelper.getString("aristocratic_subscribe")
            setDebouncedClickListener {
                // The dialog is dismissed after starting the aristocrat screen so it does not stay
                // open behind it.
                AristocratActivity.start(context, null)
                dismiss()
            }
        }
        layoutFansRank.setOnClickListener {
        }
    }

    // 切换 tab
    fun selectTab(tab: String, period: String? = null, initiateQuery: Boolean = false) {
        // Every optional section is reset first, so each tab turns on only what it needs and
        // nothing carries over from the previous tab.
        layerPeriod?.setVisible(true)
        groupBetAmount?.setVisible(false)
        layoutFansRank.setVisible(false)
        groupBecomeAristocratic.setVisible(false)

        // With no period given, ranked tabs default to day, and Audiences or an unknown tab gets
        // an empty period that highlights no button. For example, tapping Gamer resolves to day,
        // while tapping Weekly on Gamer keeps week.
        val resolvedPeriod = if (period.isNullOrEmpty()) {
            when (tab) {
                "TopGifter", "GameKing", "Gamer" -> "day"
                else -> ""
            }
        } else {
            period
        }

        when (tab) {
            "TopGifter" -> {
                rankAdapter.showGameInfo = false
                rankAdapter.showRankNumber = true // 送礼榜上有排名的
                rankAdapter.showDecorator = true
                // The card reappears only if an earlier fans fetch succeeded with data.
                layoutFansRank.setVisible(viewModel.loading)
            }

            "GameKing" -> {
                rankAdapter.showGameInfo = true
                rankAdapter.showRankNumber = true // 竞猜排行榜上有排名的
                rankAdapter.showWon = true
                rankAdapter.showDecorator = false
            }

            "Gamer" -> {
                rankAdapter.showGameInfo = true
                rankAdapter.showRankNumber = true // 竞猜排行榜上有排名的
                rankAdapter.showWon = false
                rankAdapter.showDecorator = false
            }

            "Audiences" -> {
                rankAdapter.showGameInfo = false
                rankAdapter.showRankNumber = false // 人数查看, 不涉及排名的概览
                rankAdapter.showDecorator = false

                layerPeriod?.setVisible(false)
                groupBecomeAristocratic.setVisible(true)
            }
        }

        when (resolvedPeriod) {
            "day" -> highlightButton(btnToday)
            "week" -> highlightButton(btnWeek)
            "month" -> highlightButton(btnMonth)
            else -> {}
        }

        // Stored before the lookup so the scroll listener and later showRanks calls see the same
        // tab and period.
        viewModel.selectedTab = tab
        viewModel.selectedPeriod = resolvedPeriod

        // 先渲染已有的分页数据
        val pageInfo = viewModel.getPageInfo(tab, resolvedPeriod)
        // Rows already held for this tab and period are shown at once.
        showBetAmount(pageInfo)

        // 更新 tab 选中态
        if (initiateQuery) {
            // Both the old and new rows are rebound so exactly one tab shows the bold text and
            // indicator. A tab key not in the list leaves the strip unchanged.
            tabAdapter.items.indexOfFirst { it.tab == tab }.takeIf { it >= 0 }?.let { target ->
                val lastIndex = tabAdapter.selectedPosition
                tabAdapter.selectedPosition = target
                tabAdapter.notifyItemChanged(lastIndex)
                tabAdapter.notifyItemChanged(tabAdapter.selectedPosition)
                rvTab?.scrollToPosition(target)
            }
        }

        rankAdapter.setData(pageInfo.items)
    }

    /**
     * Relies on the audience tab being last, as built in onCreate. It returns when getItem yields
     * nothing for that index.
     */
    fun updateAudienceCount() {
        val index = tabAdapter.itemCount - 1
        val tabInfo = tabAdapter.getItem(index) ?: return
        tabInfo.label = StringsHelper.getString("audiences_count").format(viewModel.countText.value ?: "")
        tabAdapter.notifyItemChanged(index)
    }

    /**
     * Only ever shows the box, for Gamer with a non-empty amount. Hiding happens in selectTab's
     * reset, so a call here alone never hides it.
     */
    private fun showBetAmount(pageInfo: GameRankViewModel.PageInfo) {
        val consumerDiamond = pageInfo.consumerDiamond
        if (pageInfo.tab == "Gamer" && !consumerDiamond.isNullOrEmpty()) {
            groupBetAmount?.setVisible(true)
            tvBetAmount?.text = consumerDiamond
        }
    }

    // 高亮 / 取消高亮辅助
    private fun highlightButton(selected: TextView?) {
        // Exactly the matching button turns pink and selected. Passing null clears all of them.
        periodButtons.forEach { btn ->
            if (btn == selected) {
                btn?.setTextColor(Color.parseColor("#FFFF4290"))
                btn?.isSelected = true
            } else {
                btn?.setTextColor(Color.parseColor("#FF333333"))
                btn?.isSelected = false
            }
        }
    }

    // 展示数据
    fun showRanks(ranks: GameRankViewModel.PageInfo) {
        // Audience data also refreshes the audience tab title. Rows are shown whatever tab ranks
        // belongs to, with no check against selectedTab.
        if (ranks.tab == "Audiences") updateAudienceCount()
        showBetAmount(ranks)
        rankAdapter.setData(ranks.items)
    }

    // ── TAB 切换 ───────────────────────────────────
    inner class TabAdapter : BaseAdapter<TabInfo, BaseViewHolder>(context, null) {

        /**
         * Unselected labels use the same grey with alpha 0x4D, about 30% opacity.
         */
        private val colorSelect by lazy { Color.parseColor("#FF333333") }
        private val colorNormal by lazy { Color.parseColor("#4D333333") }

        override fun getItemLayoutRes(viewType: Int): Int = R.layout.item_party_game_rank_tab

        override fun onCreateItemViewHolder(
            itemView: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder = ViewHolder(itemView)

        /**
         * Starts at 0, the TopGifter tab, which is always first.
         */
        var selectedPosition = 0

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            with(holder as ViewHolder) {
                val item = getItem(position) ?: return
                tvMenu.text = item.label

                if (selectedPosition == position) {
                    tvMenu.typeface = Typeface.DEFAULT_BOLD
                    tvMenu.setTextColor(colorSelect)
                    vIndicator.setVisible(true)
                } else {
                    tvMenu.typeface = Typeface.DEFAULT
                    tvMenu.setTextColor(colorNormal)
                    vIndicator.setVisible(false)
                }
            }
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val tvMenu = itemView.findViewById<TextView>(R.id.tv_menu)
            val vIndicator = itemView.findViewById<View>(R.id.triangle_indicator)

            init {
                // A tap whose position has no item is ignored. Otherwise the tapped tab is
                // selected with its default period and the strip highlight moves.
                itemView.setOnClickListener {
                    val item = getItem(adapterPosition) ?: return@setOnClickListener
                    selectTab(item.tab, null, true)
                }
            }
        }
    }
}
