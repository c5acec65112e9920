/*
 * Shows a couples ranking: a scrolling list with a last-period podium header, a period tab row
 * with a countdown, one row per ranked pair, and a fixed row for the signed-in user's own entry.
 * The adapter holds a flat list whose first element is the header data and whose remaining
 * elements are ranking rows; the tab row has no entry in that list and is inserted at adapter
 * position 1. The host calls showLoading, then bindData with the response, then setRemainTime and
 * updateRewardData as values arrive. The region code and reward data are stored on the outer view
 * and read by the header holder whenever it binds.
 */
package com.fensara.live.biz.live.rank.cp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.CPRankResp
import com.fensara.live.biz.live.CPRankItem
import com.fensara.live.biz.live.RankRewardData
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.openH5
import com.fensara.live.utils.playSvga
import com.fensara.live.widget.RoundRectDrawable
import com.galderen.base.widget.setDebouncedClickListener

/**
 * Inflates its own layout in init, so the lazily found child views exist only after construction
 * and must not be touched from the constructor arguments.
 */
class CPRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Supplies text for the period tabs; the tab row uses only whether the result is null,
     * switching tabs on a non-null value and ignoring the string itself.
     */
    interface Callback {
        fun getItemText(rank: Int): String?
        fun getHeaderText(): String?
    }

    var callback: Callback? = null

    /**
     * Holds the rankId given to bindData and is copied into each podium view on every header bind,
     * so bindData must run before the header is bound.
     */
    private var regionCode: String? = null

    private val rvRank by lazy { findViewById<RecyclerView>(R.id.rv_rank) }
    private val svgaLoading by lazy { findViewById<SVGAImageView>(R.id.svga_loading) }
    private val groupLoading by lazy { findViewById<ViewGroup>(R.id.group_loading) }
    /**
     * Reuses the list row holder for the pinned self-rank group outside the RecyclerView, so the
     * same binding rules apply to both.
     */
    private val selfHolder by lazy { ViewHolder(context, findViewById(R.id.group_self_rank)) }
    private val rankAdapter by lazy { RankAdapter(context) }

    /**
     * Header payload: tips for the text under the podium, and the last-period pairs, which need
     * not arrive sorted.
     */
    class RankTopData(val tips: String?, val cpNodes: List<CPRankItem>?)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cp_rank, this)
        rvRank.layoutManager = LinearLayoutManager(context)
        rvRank.adapter = rankAdapter
        rvRank.addItemDecoration(ItemDecorator())
        // consume clicks on the loading overlay
        groupLoading.setOnClickListener { }
    }

    /**
     * Adapter positions are offset from list indices by the tab row: items [header, A, B] give a
     * count of 4, position 0 binds the header, position 1 the tabs, position 2 binds A (index 1)
     * and position 3 binds B (index 2).
     */
    inner class RankAdapter(context: Context) : BaseEmptyAdapter<Any, BaseViewHolder>(context) {
        override fun getLayoutRes(viewType: Int): Int {
            return when (viewType) {
                0 -> R.layout.header_cp_rank_last_week
                1 -> R.layout.header_cp_rank_tab
                else -> R.layout.item_view_cp_rank
            }
        }

        /**
         * Ranking rows read getItem(position - 1) because the tab row takes a position without a
         * list entry.
         */
        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            when (position) {
                0 -> (holder as? LastWeekViewHolder)?.bindRank(getItem(0) as? RankTopData)

                1 -> (holder as? TabViewHolder)?.bindRemainTime(remainTime)

                else -> (holder as? ViewHolder)?.bindItem(getItem(position - 1) as? CPRankItem)
            }
        }

        @DrawableRes
        override fun getEmptyIconRes(): Int {
            return com.fensara.live.R.drawable.ic_party_list_empty
        }

        /**
         * Positions 0 and 1 map to the header and tab view types, and every later position maps to
         * type 2, the ranking row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < 2) position else 2
        }

        /**
         * Adds one slot for the tab row, but only when the list has data, so an empty list yields
         * no tabs; bindData always supplies the header, so the count is at least 2 after it runs.
         */
        override fun getItemCount(): Int {
            return if (super.getItemCount() > 0) super.getItemCount() + 1 else 0
        }

        override fun onCreateViewHolder(
            layoutView: View, viewGroup: ViewGroup, viewType: Int
        ): BaseViewHolder {
            return when (viewType) {
                0 -> LastWeekViewHolder(layoutView)
                1 -> TabViewHolder(layoutView)
                else -> ViewHolder(context, layoutView)
            }
        }

        /**
         * Partial updates skip a full rebind: a RankTopData payload rebinds the header, and a Long
         * payload updates only the countdown text on the tab row.
         */
        override fun onBindViewHolder(
            holder: BaseViewHolder, position: Int, payloads: MutableList<Any>
        ) {
            if (payloads.isNotEmpty()) {
                val data = payloads.first()
                when (holder) {
                    is LastWeekViewHolder -> {
                        holder.bindRank(data as? RankTopData)
                    }

                    is TabViewHolder -> {
                        // The Long is the remaining time in seconds; 90061 gives 90061/86400 = 1
                        // day, 90061/3600 % 24 = 1 hour and 90061/60 % 60 = 1 minute, shown as
                        // "01", "01", "01".
                        if (data is Long) {
                            holder.tvCountdownDay.text = holder.formatTwoDigits(data / 60 / 60 / 24)
                            holder.tvCountdownHour.text =
                                holder.formatTwoDigits(data / 60 / 60 % 24)
                            holder.tvCountdownMin.text = holder.formatTwoDigits(data / 60 % 60)
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Tab row holder; it uses the enclosing adapter's items and the outer view's callback, so
         * it only works as an inner class of RankAdapter.
         */
        inner class TabViewHolder(itemView: View) : BaseViewHolder(context, itemView) {
            private val btnDaily by lazy { itemView.findViewById<TextView>(R.id.btn_daily) }
            private val btnWeekly by lazy { itemView.findViewById<TextView>(R.id.btn_weekly) }
            private val btnMonthly by lazy { itemView.findViewById<TextView>(R.id.btn_monthly) }
            private val btnCPLastPeriod by lazy { itemView.findViewById<TextView>(R.id.btn_cp_last_period) }

            val tvCountdownDay by lazy { itemView.findViewById<TextView>(R.id.tv_countdown_day) }
            val tvCountdownHour by lazy { itemView.findViewById<TextView>(R.id.tv_countdown_hour) }
            val tvCountdownMin by lazy { itemView.findViewById<TextView>(R.id.tv_countdown_min) }

            init {
                btnCPLastPeriod?.text = StringsHelper.get("today")

                // A tab switches only when the callback returns text for its index; the row then
                // highlights the tab and drops the current rows and countdown until new data is
                // bound.
                btnDaily.setOnClickListener { view ->
                    callback?.getItemText(0)?.let {
                        highlightTab(view)
                        resetTabs()
                    }
                }

                btnWeekly.setOnClickListener { view ->
                    callback?.getItemText(1)?.let {
                        highlightTab(view)
                        resetTabs()
                    }
                }

                btnMonthly.setOnClickListener { view ->
                    callback?.getItemText(2)?.let {
                        highlightTab(view)
                        resetTabs()
                    }
                }

                // The last-period button is not in highlightTab's list, so tapping it clears the
                // highlight from all three period tabs without resetting the rows.
                btnCPLastPeriod.setOnClickListener { view ->
                    callback?.getHeaderText()?.let {
                        highlightTab(view)
                    }
                }

                // One drawable instance is set as the background of all three countdown boxes.
                val drawable = RoundRectDrawable.create(Color.WHITE, dp(4))
                tvCountdownDay?.background = drawable
                tvCountdownHour?.background = drawable
                tvCountdownMin?.background = drawable

                itemView.findViewById<TextView>(R.id.btn_daily)?.text = StringsHelper.get("daily")
                itemView.findViewById<TextView>(R.id.btn_weekly)?.text = StringsHelper.get("weekly")
                itemView.findViewById<TextView>(R.id.btn_monthly)?.text = StringsHelper.get("monthly")

                itemView.findViewById<TextView>(R.id.tv_countdown_day_label)?.text =
                    StringsHelper.get("days")
                itemView.findViewById<TextView>(R.id.tv_countdown_hour_label)?.text =
                    StringsHelper.get("hours")
                itemView.findViewById<TextView>(R.id.tv_countdown_min_label)?.text =
                    StringsHelper.get("min")
            }

            /**
             * Only the daily, weekly and monthly buttons are restyled: the match gets the selected
             * background, white bold text, and the others lose their background and use the pink
             * normal color.
             */
            private fun highlightTab(view: View?) {
                val normalColor = Color.parseColor("#FFFF3D9E")
                listOf(btnDaily, btnWeekly, btnMonthly).forEach {
                    if (it == view) {
                        it.setBackgroundResource(com.fensara.live.R.drawable.bg_cp_rank_select_tab)
                        it.setTextColor(Color.WHITE)
                        it.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        it.background = null
                        it.setTextColor(normalColor)
                        it.typeface = Typeface.DEFAULT
                    }
                }
            }

            /**
             * Keeps only the header entry, so the count drops to 2 (header plus tabs) and the
             * ranking rows disappear; the countdown stays blank until the next setRemainTime.
             */
            private fun resetTabs() {
                setItems(listOf(items.first()))
                remainTime = null
                tvCountdownDay.text = ""
                tvCountdownHour.text = ""
                tvCountdownMin.text = ""
            }

            /**
             * Left-pads single digits, so 7 becomes "07" and 12 stays "12"; values are never
             * negative for a non-negative remaining time.
             */
            fun formatTwoDigits(value: Long): String {
                return if (value < 10) "0$value" else "$value"
            }

            fun bindRemainTime(remain: Long?) {
                tvCountdownDay.text = remain?.let { formatTwoDigits(it / 60 / 60 / 24) } ?: ""
                tvCountdownHour.text = remain?.let { formatTwoDigits(it / 60 / 60 % 24) } ?: ""
                tvCountdownMin.text = remain?.let { formatTwoDigits(it / 60 % 60) } ?: ""
            }
        }

        /**
         * Podium header holder showing up to five last-period pairs plus the tip text and an
         * optional reward image.
         */
        inner class LastWeekViewHolder(itemView: View) :
            BaseViewHolder(context, itemView) {
            private val cpRank1 by lazy { itemView.findViewById<CPRankTopView>(R.id.cp_rank_1) }
            private val cpRank2 by lazy { itemView.findViewById<CPRankTopView>(R.id.cp_rank_2) }
            private val cpRank3 by lazy { itemView.findViewById<CPRankTopView>(R.id.cp_rank_3) }
            private val cpRank4 by lazy { itemView.findViewById<CPRankTopView>(R.id.cp_rank_4) }
            private val cpRank5 by lazy { itemView.findViewById<CPRankTopView>(R.id.cp_rank_5) }

            private val tvRankTip by lazy { itemView.findViewById<TextView>(R.id.tv_rank_tip) }
            private val ivReward by lazy { itemView.findViewById<ImageView>(R.id.iv_reward) }

            /**
             * Order in this list sets both the sort index given to each view and which ranked pair
             * it shows, so cp_rank_1 receives the lowest rank.
             */
            private val topViews = arrayListOf<CPRankTopView>()

            init {
                topViews += arrayOf(cpRank1, cpRank2, cpRank3, cpRank4, cpRank5)
                // Views start invisible; the podium view is left to decide its own visibility once
                // a rank item is set.
                topViews.forEachIndexed { index, view ->
                    view.sort = index
                    view.visibility = View.INVISIBLE
                }

                // Runs once after the first layout, when heights are known, and then unregisters
                // itself so later layouts do not shift the margin again.
                itemView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        (cpRank2.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            // Integer math drops the remainder before scaling: a height of 201 px
                            // gives 201/4 = 50, then 50*3 = 150 px top margin.
                            topMargin = cpRank1.height / 4 * 3
                            cpRank2.layoutParams = this
                        }
                        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }

            /**
             * Sorts by rank ascending and keeps at most five; slots beyond the available pairs get
             * a null item, so a rebind with fewer pairs clears the leftover podium views.
             */
            fun bindRank(data: RankTopData?) {
                val topNodes = data?.cpNodes?.sortedBy { it.rank }?.take(topViews.size)

                (0..<topViews.size).forEach {
                    val cpNodeRank = topNodes?.getOrNull(it)
                    topViews[it].rankItem = cpNodeRank
                    topViews[it].curRegionCode = regionCode
                }

                val tips = data?.tips
                // The tip line is hidden when tips are null or empty.
                tvRankTip.setVisible(tips.isNullOrEmpty().not())
                tvRankTip.text = tips

                // Reads the outer view's reward data, set by updateRewardData; without an image
                // URL the reward icon is hidden.
                if (rankRewardData?.showRewardImageClient == null) {
                    ivReward.visibility = View.GONE
                } else {
                    ivReward.visibility = View.VISIBLE
                    Glide.with(ivReward.context).load(rankRewardData?.showRewardImageClient)
                        .into(ivReward)

                    // Opens the reward's H5 address in the activity that is in front when tapped.
                    ivReward.setDebouncedClickListener {
                        val activity = App.activityTracker.currentActivity() as FragmentActivity
                        rankRewardData?.h5Address?.openH5(activity)
                    }
                }
            }
        }

    }

    /**
     * Draws a rounded, light background behind the ranking rows and adds spacing under the last
     * row.
     */
    inner class ItemDecorator : RecyclerView.ItemDecoration() {
        private val cornerRadius = dp(16).toFloat()
        private val horizontalInset = dp(12).toFloat()
        /**
         * Extra space below the final adapter item, so the last row is not flush with the list
         * bottom.
         */
        private val bottomOffset = dp(32).toInt()

        private val paint by lazy {
            Paint().apply {
                color = Color.parseColor("#FFFDF8F6")
            }
        }

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
            val position = layoutManager.getPosition(view)
            // Only the last item gets an offset; all other rows keep zero insets.
            if (position == layoutManager.itemCount - 1) {
                outRect.set(0, 0, 0, bottomOffset)
            }
        }

        /**
         * Which edge the background starts from depends on whether the header is still on screen.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            // Once the header (position 0) is scrolled off, the background starts at the top of
            // the list; otherwise it starts at the second child's top, which is the tab row while
            // position 0 is visible.
            if (first >= 1) {
                c.drawRoundRect(
                    horizontalInset,
                    0f,
                    parent.width - horizontalInset,
                    parent.height.toFloat().let {
                        // When the last item is fully visible the bottom edge is raised by the
                        // corner radius, 16 dp.
                        if (last == layoutManager.itemCount - 1) {
                            it - cornerRadius
                        } else {
                            it
                        }
                    },
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            } else {
                // With fewer than two children there is no tab row to anchor to, so nothing is
                // drawn.
                val v = parent.getChildAt(1) ?: return
                c.drawRoundRect(
                    horizontalInset,
                    v.top.toFloat(),
                    parent.width - horizontalInset,
                    parent.height.toFloat().let {
                        if (last == layoutManager.itemCount - 1) {
                            it - cornerRadius
                        } else {
                            it
                        }
                    },
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            }
        }
    }


    /**
     * Row holder for one ranked pair, showing the anchor on one side and the user on the other;
     * clicks use whatever item was bound last.
     */
    inner class ViewHolder(context: Context, itemView: View) :
        BaseViewHolder(context, itemView) {
        private val tvSort = itemView.findViewById<TextView>(R.id.tv_sort)
        private val tvAnchorName = itemView.findViewById<TextView>(R.id.tv_anchor_name)
        private val tvUserName = itemView.findViewById<TextView>(R.id.tv_user_name)
        private val tvCredit = itemView.findViewById<TextView>(R.id.tv_credit)

        private val ivAnchorGender = itemView.findViewById<ImageView>(R.id.iv_anchor_gender)
        private val ivUserGender = itemView.findViewById<ImageView>(R.id.iv_user_gender)
        private val ivSort = itemView.findViewById<ImageView>(R.id.iv_sort)

        private val avatarAnchor = itemView.findViewById<MutilAvaterWidget>(R.id.iv_avatar_anchor)
        private val avatarUser = itemView.findViewById<MutilAvaterWidget>(R.id.iv_avatar_user)

        /**
         * Read by the click listeners; a null item makes both taps do nothing.
         */
        private var item: CPRankItem? = null

        init {
            // Both sides open a mini profile card and pass the pair's ownerAnchorId, the anchor's
            // card and the user's alike.
            itemView.findViewById<View>(R.id.layer_anchor).setOnClickListener {
                item?.broadcasterInfo?.showUserMiniProfileCard(
                    context as? FragmentActivity, anchorId = item?.ownerAnchorId
                )
            }

            itemView.findViewById<View>(R.id.layer_user).setOnClickListener {
                item?.userInfo?.showUserMiniProfileCard(
                    context as? FragmentActivity, anchorId = item?.ownerAnchorId
                )
            }
        }

        /**
         * Binding null stores null so clicks stop, but returns before touching the views, leaving
         * the previous content on screen.
         */
        fun bindItem(item: CPRankItem?) {
            this.item = item
            item ?: return
            ivSort.setVisible(false)
            tvSort.setVisible(false)
            // Ranks 1 to 3 show a medal image; any other rank shows its number, and a null rank
            // shows "--".
            when (item.rank) {
                1 -> {
                    ivSort.setVisible(true)
                    ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_top1)
                }

                2 -> {
                    ivSort.setVisible(true)
                    ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_top2)
                }

                3 -> {
                    ivSort.setVisible(true)
                    ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_top3)
                }

                else -> {
                    tvSort.setVisible(true)
                    tvSort.text = item.rank?.toString() ?: "--"
                }
            }

            val broadcasterInfo = item.broadcasterInfo
            avatarAnchor.userId = broadcasterInfo?.userId
            avatarAnchor.gender = broadcasterInfo?.gender
            avatarAnchor.avatarUrl = broadcasterInfo?.avatar

            tvAnchorName.text = broadcasterInfo?.nickname ?: "--"

            // Gender 1 picks the male icon; any other value, including null, picks the female
            // icon.
            ivAnchorGender.setImageResource(if (broadcasterInfo?.gender == 1) com.fensara.live.R.drawable.ic_cp_rank_male else com.fensara.live.R.drawable.ic_cp_rank_female)

            val userInfo = item.userInfo
            // When the row is the signed-in user's own entry, the account's current gender, avatar
            // and nickname replace the values in the ranking data.
            val isCurrentUser = userInfo?.userId == AccountModel.instance.userId

            avatarUser.userId = userInfo?.userId
            val gender = if (isCurrentUser) {
                AccountModel.instance.currentAccount?.userInfo?.gender
            } else {
                userInfo?.gender
            }

            avatarUser.gender = gender
            avatarUser.avatarUrl =
                if (isCurrentUser) AccountModel.instance.avatarUrl else userInfo?.avatar

            // The "--" fallback applies only to the other-user branch; the current user's nickname
            // is shown as the account returns it.
            tvUserName.text =
                if (isCurrentUser) AccountModel.instance.nickname else userInfo?.nickname ?: "--"

            ivUserGender.setImageResource(if (gender == 1) com.fensara.live.R.drawable.ic_cp_rank_male else com.fensara.live.R.drawable.ic_cp_rank_female)

            // A missing credit shows "0" rather than "--".
            tvCredit.text = item.credit?.formatNumber(small = false) ?: "0"
        }
    }

    /**
     * Stops the loading animation, hides the overlay, and replaces all rows with the header data
     * followed by the current period's ranking rows.
     */
    fun bindData(data: CPRankResp?, rankId: String?) {
        this.regionCode = rankId
        svgaLoading.stopAnimation()
        groupLoading.setVisible(false)

        // The header entry is always first, even when the response is null, so the adapter always
        // shows the header and tab rows after this call.
        rankAdapter.setItems(
            arrayListOf<Any>(
                RankTopData(
                    tips = data?.rankTips, cpNodes = data?.lastPeriodCp?.rankCpNodeList
                )
            ).apply {
                addAll(data?.rankCpNodeList ?: emptyList())
            })

        // The self row is bound separately; a null self rank leaves its previous content visible.
        selfHolder.bindItem(data?.selfRank?.rankCpNode)
    }

    /**
     * Shows the overlay that swallows taps and starts the loading animation; bindData is what
     * hides it again.
     */
    fun showLoading() {
        groupLoading.setVisible(true)
        svgaLoading.playSvga("ming_live_list_loading.svga", -1)
    }

    /**
     * Read by the header holder on bind; changing it has no visible effect until the header
     * rebinds.
     */
    private var rankRewardData: RankRewardData? = null

    /**
     * Rebinds every row so the header picks up the new reward image and link.
     */
    fun updateRewardData(dataBean: RankRewardData?) {
        this.rankRewardData = dataBean
        rvRank.adapter?.notifyDataSetChanged()

    }

    private var remainTime: Long? = null

    /**
     * Sends the remaining seconds as a payload to position 1, updating only the countdown text; the
     * value is kept, so a later full bind of the tab row (or one after an empty list) shows it too.
     */
    fun setRemainTime(remain: Long) {
        remainTime = remain
        rankAdapter.notifyItemChanged(1, remain)
    }

}
