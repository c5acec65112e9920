/*
 * Shows the diamond seller home screen. A header shows balance, diamonds sold, buyers and
 * transfers, and three pages (buyer, recharge, transfer) sit in a ViewPager2 under a tab row and a
 * sub-tab row. Index i of tabs, fragments and fragmentsVM always refers to the same page, and
 * tabAdapter.selectedIndex picks the VM that the sub-tabs, the date button and the period listener
 * act on. Each homeInfo emission from DiamondSellerVM updates the header, the background and the
 * sub-tab counts, then requests time options and counts for every sub-tab key. Most buttons open a
 * web page through openResellerSell.
 */
package com.fensara.live.biz.ds

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.visibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.ds.fragments.DSBaseVM
import com.fensara.live.biz.ds.fragments.DSBuyerVM
import com.fensara.live.biz.ds.fragments.DSRechargeVM
import com.fensara.live.biz.ds.fragments.DSTransferVM
import com.fensara.live.biz.ds.fragments.DiamondSellerRecFragment
import com.fensara.live.biz.ds.fragments.DiamondSellerRechargeFragment
import com.fensara.live.biz.ds.fragments.DiamondSellerTransferFragment
import com.fensara.live.biz.ds.views.DiamondSellerHeaderView
import com.fensara.live.biz.live.DiamondSellerLevel
import com.fensara.live.biz.live.SellerTabCount
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.ImproveBankInfoTipDialog
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.web.HtmlMethodHandler
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatNumber
import com.fensara.live.framework.fragment.BaseFragment

class DiamondSellerHomeActivity : BaseActivity() {

    /**
     * Labels for the top tab row. The order must match fragments and fragmentsVM, because the same
     * position index is used for all three lists.
     */
    private val tabs: List<String> by lazy {
        listOf(
            StringsHelper.getString("buyer"),
            StringsHelper.getString("recharge"),
            StringsHelper.getString("transfer"),
        )
    }

    private val fragments: List<BaseFragment> by lazy {
        listOf(
            DiamondSellerRecFragment(),
            DiamondSellerRechargeFragment(),
            DiamondSellerTransferFragment(),
        )
    }

    /**
     * One view model per page, read by tabAdapter.selectedIndex throughout this file and by
     * PeriodSelectedListener, so its size must equal tabs.size.
     */
    val fragmentsVM: List<DSBaseVM<out Any>> by lazy {
        listOf(
            ViewModelProvider(this)[DSBuyerVM::class.java],
            ViewModelProvider(this)[DSRechargeVM::class.java],
            ViewModelProvider(this)[DSTransferVM::class.java]
        )
    }

    val sellerVM by lazy { ViewModelProvider(this)[DiamondSellerVM::class.java] }

    /**
     * These lazy views call findViewById on first read, so they must not be touched before
     * setContentView runs in onCreate.
     */
    private val root by lazy { findViewById<View>(R.id.root) }
    private val headerView by lazy { findViewById<DiamondSellerHeaderView>(R.id.ds_header) }
    val btnResellerPermission by lazy { findViewById<TextView>(R.id.btn_reseller_permissions) }
    private val tvPeriod by lazy { findViewById<TextView>(R.id.tv_recharge_period) }
    private val tvBalance by lazy { findViewById<TextView>(R.id.tv_balance) }
    private val tvSoldDiamond by lazy { findViewById<TextView>(R.id.tv_sold_diamond) }
    private val tvBuyer by lazy { findViewById<TextView>(R.id.tv_buyer) }
    private val tvTransfer by lazy { findViewById<TextView>(R.id.tv_transfer) }
    val tvDateOptions by lazy { findViewById<TextView>(R.id.btn_date) }
    val vpSeller by lazy { findViewById<ViewPager2>(R.id.vp_seller) }

    val rvSubTab by lazy { findViewById<RecyclerView>(R.id.rv_sub_tab) }

    /**
     * Sub-tab clicks switch the selected page's VM to another sub-tab key, using cached records
     * when it has them.
     */
    val subTabAdapter: DiamondSellerSubTabAdapter by lazy {
        DiamondSellerSubTabAdapter(
            object : BaseAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // The highlight moves even when the tab below ends up not switching.
                    subTabAdapter.setSelectedPosition(position)
                    @Suppress("UNCHECKED_CAST")
                    val vm = fragmentsVM.get(tabAdapter.selectedIndex) as DSBaseVM<Any>
                    val tabKey: String = vm.tabs.get(position).first
                    // Clicking the sub-tab that is already current loads nothing, but the date
                    // button is still refreshed.
                    if (tabKey != vm.currentTabKey) {
                        // 尝试使用缓存
                        val cache = vm.recordCache.get(tabKey)
                        // A cache hit switches the tab and replays the stored records without a
                        // new request.
                        if (cache != null) {
                            vm.onTabChanged(tabKey)
                            vm.publishRecord(tabKey, cache)
                        } else {
                            // 缓存不存在 重新请求加载
                            if (!vm.loadingKeys.contains(tabKey)) {
                                vm.onTabChanged(tabKey)
                                vm.requestNextPage()
                            }
                        }
                    }
                    refreshDateOptions()
                }
            }).apply {
            // The row is filled from the first VM because the pager starts on page 0.
            // onPageSelected replaces this data when the page changes.
            val tabCountList = fragmentsVM.first().tabs.map(Pair<String, SellerTabCount>::second)
            setData(tabCountList)
        }
    }

    val tabAdapter: DiamondSellerTabAdapter by lazy {
        DiamondSellerTabAdapter(object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Only the pager is moved here. The tab highlight changes in onPageSelected once
                // the page is selected.
                vpSeller.currentItem = position
            }
        }).apply {
            setData(tabs)
        }
    }

    /**
     * Shows the date button only when the cached records of the selected page's current sub-tab
     * carry a non-empty periodLabel. With no cache entry, or an empty label, the button is hidden.
     */
    fun refreshDateOptions() {
        val vm = fragmentsVM.get(tabAdapter.selectedIndex)
        val cache = vm.recordCache.get(vm.currentTabKey)
        val periodLabel = cache?.periodLabel
        if (!periodLabel.isNullOrEmpty()) {
            tvDateOptions.visibleOrGone(true)
            tvDateOptions.text = periodLabel
        } else {
            tvDateOptions.visibleOrGone(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparent(this)
        setContentView(R.layout.activity_diamond_seller)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text =
            StringsHelper.getString("diamond_seller_home_title")

        findViewById<RecyclerView>(R.id.rv_tab).apply {
            layoutManager = LinearLayoutManager(this@DiamondSellerHomeActivity, RecyclerView.HORIZONTAL, false)
            adapter = tabAdapter
            // Adds 16dp between top tabs. The sub-tab row below uses 8dp.
            addItemDecoration(TabDecoration(16.dp.toInt()))
        }

        rvSubTab.apply {
            layoutManager = LinearLayoutManager(this@DiamondSellerHomeActivity, RecyclerView.HORIZONTAL, false)
            adapter = subTabAdapter
            addItemDecoration(TabDecoration(8.dp.toInt()))
        }

        vpSeller.adapter = DiamondSellerFragmentAdapter()
        vpSeller.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reselecting the same page skips the rebind. The pager's first callback for page
                // 0 hits this case, because selectedIndex already starts at 0.
                val previous = tabAdapter.selectedIndex
                if (previous != position) {
                    tabAdapter.selectedIndex = position
                    tabAdapter.notifyItemChanged(previous)
                    tabAdapter.notifyItemChanged(position)
                }

                val newSelectedVM = fragmentsVM.get(tabAdapter.selectedIndex)
                val subTabs = newSelectedVM.tabs.map(Pair<String, SellerTabCount>::second)
                // The sub-tab row is shown only when the page has two or more sub-tabs. When it is
                // hidden, subTabAdapter keeps the previous page's data.
                if (subTabs.size > 1) {
                    rvSubTab.visibleOrGone(true)
                    subTabAdapter.setData(subTabs)
                    val selectedIndex =
                        newSelectedVM.tabs.indexOfFirst { it.first == newSelectedVM.currentTabKey }
                    // indexOfFirst returns -1 when currentTabKey is not among the page's tabs. The
                    // highlighted position is then left unchanged.
                    if (selectedIndex >= 0) {
                        subTabAdapter.setSelectedPosition(selectedIndex)
                    }
                } else {
                    rvSubTab.visibleOrGone(false)
                }

                refreshDateOptions()
            }
        })

        btnResellerPermission.text = StringsHelper.getString("reseller_permission_label")
        btnResellerPermission.setOnClickListener {
            // Does nothing until home info with a rule link has arrived.
            val ruleLink = sellerVM.homeInfo.value?.secondResellerTaskInfo?.ruleLink
                ?: return@setOnClickListener
            HtmlWebViewAtyHolder.start(
                this@DiamondSellerHomeActivity,
                "",
                ruleLink
            )
        }

        headerView.setDiamondSellerVM(sellerVM)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_transfer_label).text =
            StringsHelper.getString("transfers")
        findViewById<TextView>(R.id.tv_buyer_label).text =
            StringsHelper.getString("buyer")
        findViewById<TextView>(R.id.tv_diamond_sold_label).text =
            StringsHelper.getString("diamond_sold")
        findViewById<TextView>(R.id.tv_balance_label).text =
            StringsHelper.getString("balance")
        findViewById<TextView>(R.id.tv_recharge).text =
            StringsHelper.getString("recharge")
        findViewById<TextView>(R.id.tv_transfer_btn).text =
            StringsHelper.getString("transfer")
        // Drops down the current sub-tab's periods; picking one reloads that sub-tab.
        tvDateOptions.setOnClickListener(DiamondSellerClickListener(this, 2))
        findViewById<View>(R.id.btn_record).setOnClickListener {
            openResellerSell("history")
        }

        findViewById<View>(R.id.btn_recharge).setOnClickListener {
            openResellerSell("recharge")
        }

        findViewById<View>(R.id.btn_transfer).setOnClickListener {
            openResellerSell("transfer")
        }

        findViewById<View>(R.id.ll_currency_type).setOnClickListener {
            openResellerSell("currency")
        }

        sellerVM.homeInfo.observe(this) {
            // bindHeader is always called because it is the first operand. The button shows only
            // if it returns true and a rule link exists.
            val showBtn = headerView.bindHeader(it) && !it.secondResellerTaskInfo?.ruleLink.isNullOrEmpty()
            btnResellerPermission.visibleOrGone(showBtn)

            // Picks the background from the seller level. A null or unlisted code gets the
            // inactive background.
            when (it.currentLevel?.code) {
                DiamondSellerLevel.CODE_SELLER_GOLD ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_gold_diamond_seller)

                DiamondSellerLevel.CODE_SELLER_SILVER ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_silver_diamond_seller)

                DiamondSellerLevel.CODE_SELLER_BRONZE ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_diamond_seller)

                DiamondSellerLevel.CODE_SELLER_NEW ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_new_diamond_seller)

                DiamondSellerLevel.CODE_SECOND_SELLER_SENIOR ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_sec_active_diamond_seller)

                DiamondSellerLevel.CODE_SECOND_SELLER_NEW ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_sec_new_diamond_seller)

                else ->
                    root.setBackgroundResource(com.fensara.live.R.drawable.shape_bg_inactive_diamond_seller)
            }
            tvPeriod.text = it.cycle
            // A null balance or sold amount is shown as "0".
            tvBalance.text = it.balance?.formatNumber() ?: "0"
            tvSoldDiamond.text = it.diamondSold?.formatNumber() ?: "0"
            tvBuyer.text = it.buyerCount
            tvTransfer.text = it.transfers

            // 刷新所有TAB数据的COUNT
            fragmentsVM.forEachIndexed { index, vm ->
                if (vm.isRefreshNeeded(it.tabList)) {
                    // Only the visible page's sub-tab row is reloaded here. Other pages load their
                    // tabs into the adapter in onPageSelected when selected.
                    if (index == tabAdapter.selectedIndex) {
                        subTabAdapter.setData(vm.tabs.map(Pair<String, SellerTabCount>::second))
                    }
                }
            }
            // 重新获取日期刷选列表
            val tabKeyList = arrayListOf<String>()
            // Keys from all three pages are gathered so that one request covers every sub-tab.
            fragmentsVM.forEach { tabKeyList.addAll(it.tabs.map(Pair<String, SellerTabCount>::first)) }
            sellerVM.fetchTimeOptionsAndTabCount(tabKeyList)
        }

        sellerVM.hintMessage.observe(this) {
            ToastUtils.show(it)
        }

        // tabCounts maps a tabKey to its count, and a key absent from the map sets that tab's
        // count to null. The SellerTabCount objects are the ones held in each vm.tabs and passed
        // to the adapter, so changing them in place and calling notifyDataSetChanged is enough.
        sellerVM.tabCounts.observe(this) {
            val allSubTabs = arrayListOf<SellerTabCount>()
            fragmentsVM.forEach { allSubTabs.addAll(it.tabs.map(Pair<String, SellerTabCount>::second)) }
            allSubTabs.forEach { tab ->
                val count = it[tab.tabKey]?.count
                tab.count = count
            }
            subTabAdapter.notifyDataSetChanged()
        }

        // 没有选中周期时默认显示当前TAB的第一个周期
        fragmentsVM.forEach { vm ->
            vm.recordData.observe(this) { data ->
                if (data.periodLabel.isNullOrEmpty()) {
                    // Default period lookup: the key comes from the VM that emitted. If there are
                    // no options for that key, the button is hidden and the label stays empty.
                    val timeOptions =
                        sellerVM.timeOptions[vm.currentTabKey]
                    if (timeOptions.isNullOrEmpty()) {
                        tvDateOptions?.visibleOrGone(false)
                        return@observe
                    }
                    // The default label is written into the emitted data, so observers that later
                    // read this object see the chosen period.
                    data.periodLabel = timeOptions.first().cycle
                }
                tvDateOptions?.visibleOrGone(true)
                tvDateOptions?.text = data.periodLabel
            }
        }

        sellerVM.sellPayType.observe(this) {
            openResellerSell(it)
        }

        sellerVM.dateOptionsUpdated.observe(this) {
            refreshDateOptions()
        }

        // On a refresh event from a web page, home info is reloaded. Every VM whose isTypeAllowed
        // accepts the event then refetches page 1 of each cached sub-tab for its cached period. A
        // null periodTimestamp sends no time option.
        HtmlMethodHandler.diamondResellerStatusData.observeInActivity(this) {
            sellerVM.getHomeInfo()

            fragmentsVM.forEach { vm: DSBaseVM<out Any> ->
                if (vm.isTypeAllowed(it))
                    vm.recordCache.forEach { (tabKey, currCacheData) ->
                        val timeOption = currCacheData.periodTimestamp?.let { ts ->
                            Pair(ts.toLong(), currCacheData.periodLabel ?: "")
                        }
                        vm.fetchRecords(tabKey, 1, timeOption, true)
                    }
            }
        }

        sellerVM.showBankInfoTip.observe(this) {
            // Only a true value shows the bank info dialog.
            if (!it) return@observe
            ImproveBankInfoTipDialog(this, AccountModel.getUserId().toString(), null).show()
        }

        // First load. It runs after every observer above is registered, so the result reaches all
        // of them.
        sellerVM.getHomeInfo()
    }

    /**
     * createFragment returns the instances held in the lazy fragments list, not new ones, so each
     * position always gets the same fragment object.
     */
    inner class DiamondSellerFragmentAdapter :
        FragmentStateAdapter(this@DiamondSellerHomeActivity) {

        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]
    }

    inner class DiamondSellerTabAdapter(
        listener: BaseAdapter.ItemClickListener
    ) : BaseAdapter<String, BaseViewHolder>(this@DiamondSellerHomeActivity, listener) {

        /**
         * Written only by onPageSelected, which also notifies the old and new rows.
         */
        var selectedIndex = 0

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.item_diamond_seller_tab
        }

        override fun onCreateItemViewHolder(
            itemView: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return ViewHolder(itemView)
        }

        override fun onBindItem(
            holder: BaseViewHolder,
            position: Int
        ) {
            holder as ViewHolder
            // A null or non-String item leaves the row unbound.
            val tabName = getItem(position) as String? ?: return

            // The selected tab gets the indicator, full opacity and bold text. The others are
            // dimmed to 0.7 alpha with normal text.
            if (selectedIndex == position) {
                holder.vIndicator.visibleOrGone(true)
                holder.tvTabName.alpha = 1.0f
                holder.tvTabName.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.vIndicator.visibleOrGone(false)
                holder.tvTabName.alpha = 0.7f
                holder.tvTabName.typeface = Typeface.DEFAULT
            }
            holder.tvTabName.text = tabName
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val vIndicator = itemView.findViewById<View>(R.id.v_indicator)
            val tvTabName = itemView.findViewById<TextView>(R.id.tv_tab_name)
        }
    }

    inner class DiamondSellerSubTabAdapter(
        listener: BaseAdapter.ItemClickListener
    ) : BaseAdapter<SellerTabCount, BaseViewHolder>(this@DiamondSellerHomeActivity, listener) {

        var selectedIndex = 0

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.item_diamond_seller_sub_tab
        }

        override fun onCreateItemViewHolder(
            itemView: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return ViewHolder(itemView)
        }

        override fun onBindItem(
            holder: BaseViewHolder,
            position: Int
        ) {
            holder as ViewHolder
            val tabName = getItem(position) as SellerTabCount?

            if (tabName != null) {
                holder.tvTab.isSelected = selectedIndex == position
                if (selectedIndex == position) {
                    holder.tvTab.isSelected = true
                    holder.tvTab.typeface = Typeface.DEFAULT_BOLD
                } else {
                    holder.tvTab.isSelected = false
                    holder.tvTab.typeface = Typeface.DEFAULT
                }
                val tabCount = tabName.count
                // A positive count is appended in brackets, for example count 5 gives "name(5)". A
                // null or zero count shows only the name.
                holder.tvTab.text =
                    if (tabCount != null && tabCount > 0L) {
                        "${tabName.tabName}(${tabCount})"
                    } else {
                        tabName.tabName
                    }
            }
        }

        /**
         * Same position is a no-op. The old row is notified only while it is still in range, since
         * setData may have shortened the list. For example, with itemCount 2 and old index 3, only
         * the new row is refreshed.
         */
        fun setSelectedPosition(position: Int) {
            if (position == selectedIndex) return
            val selected = selectedIndex
            selectedIndex = position
            if (selected in 0..< itemCount) {
                notifyItemChanged(selected)
            }
            notifyItemChanged(position)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            /**
             * The sub-tab item layout's root view must be a TextView, or this cast throws.
             */
            val tvTab = itemView as TextView
        }
    }

    /**
     * Logs a visit with the current user id, then opens the sell web page for the given method key
     * ("history", "recharge", "transfer", "currency" or a value from sellPayType).
     */
    fun openResellerSell(method: String) {
        LiveLogHelper.getInstance().log(
            LiveLogType.VisitResellerSell,
            FromUserIdEventData(AccountModel.getUserId().toString())
        )
        HtmlWebViewAtyHolder.start(
            this,
            "",
            H5UrlManager.getSellDiamondUrl(method)
        )
    }

    /**
     * Horizontal spacing for tab rows: the first item gets a 12dp leading edge, the last gets
     * startOffset plus a 12dp trailing edge, and the rest get startOffset. A single item matches
     * position 0 only, so it gets no trailing edge.
     */
    class TabDecoration(private val startOffset: Int) : RecyclerView.ItemDecoration() {

        private val edgeOffset = 12.dp.toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Spacing is skipped for any layout manager that is not a LinearLayoutManager.
            val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
            val position = layoutManager.getPosition(view)
            if (position == 0) {
                outRect.set(edgeOffset, 0, 0, 0)
            } else if (position == layoutManager.itemCount - 1) {
                outRect.set(startOffset, 0, edgeOffset, 0)
            } else {
                outRect.set(startOffset, 0, 0, 0)
            }
        }

    }

    companion object {

        /**
         * Opens this native screen when the strategy flag is set, otherwise the seller home web
         * page.
         */
        fun start(context: Activity) {
            val useNative = LiveStrategyModel.isDiamondSellerEnabled
            if (useNative) {
                context.startActivity(Intent(context, DiamondSellerHomeActivity::class.java))
            } else {
                HtmlWebViewAtyHolder.start(
                    context,
                    "",
                    H5UrlManager.getCoinSellerHomeUrl()
                )
            }
        }
    }

}
