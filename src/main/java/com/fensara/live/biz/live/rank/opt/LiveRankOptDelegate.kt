/*
 * Drives a ranking screen with two boards: an anchor board when rankType is 0 and a user board
 * otherwise. Each board is filtered by a day, week or month tab, and both share one RecyclerView
 * whose adapter is swapped when the type changes. A host implements the abstract view, lifecycle
 * and activity accessors and then calls setupViews, which wires the view-model observers and the
 * tab rows, configures the list and requests the first page. Page data flows from the view model's
 * LiveData through refreshRankList, which restores the scroll position cached for the current type
 * and period, sets the load-more state and hands the items to the adapter. Of the LiveRoomDelegate
 * overrides, only onLinkUserChanged does real work; the rest are empty or return fixed values.
 */
package com.fensara.live.biz.live.rank.opt

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.liv.rank.RankTabAdapter
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.rank.LiveRankActivity
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.biz.live.widget.SvgaParseCallback
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.loadUrlIntoImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

abstract class LiveRankOptDelegate(rankVM: LiveRankOptViewModel) : LiveRoomDelegate {

    /**
     * Holds the shared state: rankType, rankPeriod, the initialLoad flag and pageDataCache, keyed
     * by type and period.
     */
    val viewModel: LiveRankOptViewModel = rankVM

    /**
     * Every lazy view below resolves through this on first access, so those properties must not be
     * touched before the host's layout is in place.
     */
    abstract fun <T : View> findViewById(id: Int): T?

    abstract fun getLifecycleOwner(): LifecycleOwner

    abstract fun getActivity(): Activity

    /**
     * The delegate itself is passed in as the second argument, so taps on anchor rows are handled
     * by this delegate's callbacks.
     */
    val anchorRankAdapter: RankListOptAdapter by lazy {
        RankListOptAdapter(getActivity(), this).apply {
            // Turns on the load-more footer. Its COMPLETE or END state is set later by
            // refreshRankList and the toast observer.
            hasLoadMore = true
        }
    }

    val userRankAdapter: RankRichListOptAdapter by lazy {
        RankRichListOptAdapter(getActivity(), object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // getItemSafe yields null for a position with no item, so a stale click is ignored
                // rather than opening a popup.
                val contributeRankData =
                    userRankAdapter.getItemSafe(position) ?: return
                onLinkUserChanged(
                    contributeRankData.userId, 1, LiveRoomMsgLinkDataUser(contributeRankData)
                )
            }
        }).apply {
            hasLoadMore = true
        }
    }

    val userTabAdapter: LiveOptTabAdapter by lazy {
        LiveOptTabAdapter(getActivity(), object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping the tab that is already selected does nothing, so the list is not
                // reloaded and the decoration is not added a second time.
                if (viewModel.rankType == position) return
                // Must run before rankType is reassigned, because saveScrollPosition keys the
                // cache entry by the current type and period; running it afterwards would store
                // the offset under the board being opened.
                saveScrollPosition()
                switchRankMode(position)
                viewModel.apply {
                    rankType = position
                    initialLoad = true
                    val temp = pageSize
                    pageSize = rankPeriod
                    rankPeriod = temp
                    // Setting initialLoad makes the next refreshRankList restore the scroll
                    // position cached for the new type and period.
                    requestCurrentPage()
                }
                userTabAdapter.selectedPosition = position
                userTabAdapter.notifyDataSetChanged()
                // The period row is re-synced from the view model because the swap above can
                // change rankPeriod.
                periodTabAdapter.selectedIndex = viewModel.rankPeriod
                periodTabAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * The label order fixes the index used as rankPeriod: 0 is day, 1 is week, 2 is month,
     * matching selectedIndex being set from viewModel.rankPeriod.
     */
    val periodTabAdapter: RankTabAdapter by lazy {
        RankTabAdapter(
            getActivity(),
            ArrayList(arrayOf(
                StringsHelper.get("live_rank_day"),
                StringsHelper.get("live_rank_week"),
                StringsHelper.get("live_rank_month")
            ).asList())
        )
    }

    val rankList: RecyclerView? by lazy {
        findViewById<RecyclerView>(R.id.rank_list)
    }
    val rankLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(getActivity(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Gives the first three rows one column each, forming a top-three row across
                    // the three-span grid, and makes every later row full width. While the current
                    // list is empty, every position is full width. For example, position 1 with
                    // data takes span 1, and position 4 takes span 3.
                    return if (position >= 3 || getCurrentAdapter().items.isEmpty()) 3 else 1
                }
            }
        }
    }
    val selfHolder: SelfHolder by lazy {
        SelfHolder()
    }

    /**
     * This group is both the animator's target and the null check that guards starting it in the
     * scroll listener.
     */
    private val activityRankGroup: View? by lazy {
        findViewById<View>(R.id.group_activity_rank)
    }

    private val activityRankAnimator: ObjectAnimator by lazy {
        // Slides the group 58dp along the X axis while the list scrolls; reverse() brings it back.
        ObjectAnimator.ofFloat(activityRankGroup, View.TRANSLATION_X, 0f, dpToPixels(58))
    }

    @SuppressLint("CheckResult")
    fun setupViews(
        rankType: Int, rankPeriod: Int
    ) {
        viewModel.apply {
            // An error toast also marks loading COMPLETE so the footer stops showing progress. A
            // null message is shown as an empty string.
            toastLiveData.observe(
                getLifecycleOwner()
            ) { message ->
                getCurrentAdapter().setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
                ToastUtils.show(message ?: "")
            }

            anchorRankLiveData.observe(getLifecycleOwner()) {
                refreshRankList(it, anchorRankAdapter)
            }
            userRankLiveData.observe(getLifecycleOwner()) {
                refreshRankList(it, userRankAdapter)
            }
            decoratorLiveData.observe(getLifecycleOwner()) {
                // Rebinding only the visible range refreshes decorator-driven row content without
                // resetting the whole list or its scroll.
                val firstVisibleItemPosition = rankLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = rankLayoutManager.findLastVisibleItemPosition()
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    getCurrentAdapter().notifyItemChanged(i)
                }
            }
            loadingLiveData.observe(getLifecycleOwner()) {
                // Only a true value clears the current board and sets isFirstLoad; a false value
                // leaves the items in place until new data arrives.
                if (it) {
                    getCurrentAdapter().apply {
                        isFirstLoad = true
                        items.clear()
                        notifyDataSetChanged()
                    }
                }
            }
            selfRankLiveData.observe(getLifecycleOwner()) {
                if (it == null) return@observe
                // isRankEmpty hides the whole self row. Any other value fills it from this payload
                // and from the signed-in account.
                if (it.isRankEmpty) {
                    selfHolder.selfGroup?.setVisibleOrGone(false)
                } else {
                    selfHolder.selfGroup?.setVisibleOrGone(true)
                    // A blank or null sortNo means the user is not ranked, so "100+" is shown in
                    // smaller 14sp text instead of the 20sp rank number.
                    if (!it.sortNo.isNullOrBlank()) {
                        selfHolder.sortText?.text = it.sortNo
                        selfHolder.sortText?.textSize = 20f
                    } else {
                        selfHolder.sortText?.text = "100+"
                        selfHolder.sortText?.textSize = 14f
                    }
                    // Without a credit value, the row shows "--" and hides the value icon.
                    if (it.userCredit != null) {
                        selfHolder.valueText?.text = it.userCredit.formatCompactNumber()
                        selfHolder.valueIcon?.setVisibleOrGone(true)
                    } else {
                        selfHolder.valueText?.text = "--"
                        selfHolder.valueIcon?.setVisibleOrGone(false)
                    }
                    // The avatar, nickname and level come from AccountModel, not the rank payload,
                    // so nothing in this block is updated when no account info is loaded.
                    AccountModel.accountInfo?.userInfo?.let { userInfo ->
                        selfHolder.avatarWidget?.apply {
                            userId = userInfo.userId
                            avatarUrl = userInfo.avatarThumbUrl
                        }
                        selfHolder.nicknameText?.text = userInfo.nickname
                        selfHolder.levelIcon?.let { img ->
                            userInfo.level.getLevelFlagRes().let { res ->
                                img.setVisibleOrGone(res != null)
                                res?.let { img.setImageResource(it) }
                            }
                        }
                        // A single params object (wrap width, 14dp height, 4dp right margin, 2dp
                        // bottom margin) is reused for every extra label added below.
                        val p = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            dpToPixels(14).toInt()
                        )

                        p.rightMargin = dpToPixels(4).toInt()
                        p.bottomMargin = dpToPixels(2).toInt()

                        it.userDecoratorLabels?.aristocraticLabel?.let { label ->
                            selfHolder.medalIcon?.setVisibleOrGone(true)
                            selfHolder.medalIcon?.loadUrlIntoImageView(label.sourceUrl)
                        } ?: run {
                            selfHolder.medalIcon?.setVisibleOrGone(false)
                        }
                        // Removes every child after index 0 so that repeated emissions do not pile
                        // up labels. For example, with four children, the view at index 1 is
                        // removed three times, leaving one.
                        val medalSize = selfHolder.medalsGroup?.childCount?:0
                        if (medalSize > 1) {
                            repeat(medalSize-1) {
                                val child = selfHolder.medalsGroup?.getChildAt(1)
                                selfHolder.medalsGroup?.removeView(child)
                            }
                        }
                        // Adds one ImageView per extra decorator label, in list order, after the
                        // child kept above.
                        it.userDecoratorLabels?.extraDecoratorLabel?.let { extra ->
                            extra.forEach { label ->
                                val img = ImageView(getActivity()).also {
                                    it.loadUrlIntoImageView(label.sourceUrl)
                                }
                                selfHolder.medalsGroup?.addView(img, p)
                            }
                        }
                    }
                }  
            }
        }
        findViewById<RecyclerView>(R.id.rv_user_tab)?.let {
            it.layoutManager = LinearLayoutManager(getActivity()).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            it.adapter = userTabAdapter

            // Position 0 is the charm category and position 1 is the rich category, matching
            // rankType 0 for the anchor board and any other value for the user board.
            userTabAdapter.setData( listOf(LiveRankActivity.CATEGORY_CHARM_STRING, LiveRankActivity.CATEGORY_RICH_STRING))
        }
        findViewById<RecyclerView>(R.id.rv_tab)?.let { tabRecyclerView ->
            tabRecyclerView.layoutManager = LinearLayoutManager(getActivity()).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            tabRecyclerView.adapter = periodTabAdapter
            // Period taps are handled by LiveRankOptItemClickListener, which is given this
            // delegate.
            periodTabAdapter.itemClickListener = LiveRankOptItemClickListener(this)
        }

        rankList?.layoutManager = rankLayoutManager
        // The anchor adapter is the default; the block at the end of setupViews switches to the
        // user adapter when rankType starts above 0.
        rankList?.adapter = anchorRankAdapter
        rankList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Once scrolling settles, a DispatchRunnable for this delegate is posted on the
                // main thread with a 500 ms delay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(this@LiveRankOptDelegate,
                        7), 500, TimeUnit.MILLISECONDS)
                }
                activityRankGroup?.let {
                    // Every non-idle state, whether dragging or settling, starts the slide-out,
                    // and reaching idle reverses it.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        activityRankAnimator.start()
                    } else {
                        activityRankAnimator.reverse()
                    }
                }
            }
        })
        findViewById<SVGAImageView>(R.id.iv_activity_rank)?.let {
            // A strategy flag hides the activity badge entirely. Otherwise, an SVGA asset is
            // decoded into it and a click handler is attached.
            if (StrategyManager.getInstance().getStrategy().hideActivityRank) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                SvgaParserManager.getInstance().decodeFromAsset(
                    "ming_live_activity_rank.svga",
                    SvgaParseCallback(it)
                )
                it.setOnClickListener(ViewClickHandler(this, 15))
            }
        }

        // With both arguments at 0, the defaults stay as they are. Otherwise, the tabs and list
        // are switched first and the view model is updated, so the request below loads the
        // requested type and period.
        if (rankType > 0 || rankPeriod > 0) {
            switchRankMode(rankType)
            userTabAdapter.selectedPosition = rankType
            userTabAdapter.notifyDataSetChanged()
            periodTabAdapter.selectedIndex = rankPeriod
            periodTabAdapter.notifyDataSetChanged()
            viewModel.rankPeriod =rankPeriod
            viewModel.rankType = rankType
        }
        viewModel.requestCurrentPage()
    }

    /**
     * Every caller that needs the adapter for the visible board goes through this method, so it
     * always follows viewModel.rankType.
     */
    fun getCurrentAdapter() = if (viewModel.rankType == 0)anchorRankAdapter else userRankAdapter

    fun switchRankMode(type: Int) {
        if (type == 0) {
            rankList?.adapter = anchorRankAdapter
            // The rounded backdrop from userDecorator is drawn only on the user board, so it is
            // removed for anchors.
            rankList?.removeItemDecoration(userDecorator)
            selfHolder.selfGroup?.setVisibleOrGone(false)
        } else {
            rankList?.adapter = userRankAdapter
            rankList?.addItemDecoration(userDecorator)
            // On the user board, the self row is shown only once user items exist; otherwise it
            // waits for the selfRankLiveData observer.
            if (userRankAdapter.items.isNotEmpty()) {
                selfHolder.selfGroup?.setVisibleOrGone(true)
            }
        }
    }



     fun saveScrollPosition() {
        // Records the first attached child's adapter position and its top offset. This is a no-op
        // when the list has no children or when no cache entry exists for the current type and
        // period.
        val child = rankList?.getChildAt(0) ?: return
        val layoutManager = rankLayoutManager
        val firstVisiblePosition = layoutManager.getPosition(child)
        val top = child.top
        val cache =
            viewModel.pageDataCache[viewModel.buildKey(
                viewModel.rankType,
                viewModel.rankPeriod
            )]
        cache?.let {
            it.scrollIndex = firstVisiblePosition
            it.scrollOffset = top
        }
    }

    private val userDecorator by lazy {
        ItemDecorator()
    }

    inner class ItemDecorator : RecyclerView.ItemDecoration() {
        private val p by lazy {
            Paint().also {
                it.color = Color.parseColor("#42FFFFFF")
            }
        }
        val cornerRadius by lazy { dpToPixels(20) }
        /**
         * Draws one rounded backdrop behind the rows below the top three. Its height is extended
         * by cornerRadius past the bottom so that only the top corners appear rounded.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            // 获取可见区域
            val firstVisibleItemPosition = rankLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition >= 3) {
                // 上方的视图被遮挡
                c.drawRoundRect(
                    0f,
                    0f,
                    parent.width.toFloat(),
                    parent.height.toFloat() + cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    p
                )
            } else {
                // 上方的视图可见
                val child = parent.getChildAt(3)
                // The top edge comes from the fourth attached child. If that child is absent, the
                // method returns without drawing.
                c.drawRoundRect(
                    0f,
                    child?.top?.toFloat() ?: return,
                    parent.width.toFloat(),
                    parent.height.toFloat() + cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    p
                )

            }
        }
    }

    /**
     * The views are looked up once, on the first access of selfHolder. Every field is nullable, so
     * a missing view only skips its update.
     */
    inner class SelfHolder {
        val selfGroup = findViewById<ViewGroup>(R.id.group_self)
        val sortText: TextView? = selfGroup?.findViewById(R.id.tv_sort)
        val avatarWidget: MutilAvaterWidget? = selfGroup?.findViewById(R.id.iv_avatar)
        val valueText: TextView? = selfGroup?.findViewById(R.id.tv_value)
        val valueIcon: ImageView? = selfGroup?.findViewById((R.id.iv_value))
        val nicknameText: TextView? = selfGroup?.findViewById(R.id.tv_nickname)
        val levelIcon: ImageView? = selfGroup?.findViewById(R.id.iv_level)
        val medalIcon: ImageView? = selfGroup?.findViewById(R.id.iv_medals_labels_1)
        val medalsGroup: ViewGroup? = selfGroup?.findViewById(R.id.fl_self)
    }

    /**
     * Receives both boards' data, and the adapter argument decides which one is filled.
     */
    fun refreshRankList(
        
        items: List<*>,
        adapter: BaseEmptyAdapter<*,*>

    ) {
        // On an initial load, the list jumps to the cached index and offset for the current type
        // and period; without a cache entry, the position stays as it is.
        if (this.viewModel.initialLoad) {
            // 恢复滚动位置
            val scroll = viewModel.pageDataCache[viewModel.buildKey(
                this.viewModel.rankType,
                this.viewModel.rankPeriod
            )]?.run { scrollIndex to scrollOffset }
            if (scroll != null) this.rankLayoutManager.scrollToPositionWithOffset(scroll.first, scroll.second)

        }
        // 更新加载状态
        val hasMore = viewModel.pageDataCache[viewModel.currentKey()]?.hasMore ?: false
        getCurrentAdapter().setLoadMoreStatus(
            if (hasMore)BaseEmptyAdapter.LoadMoreStatus.COMPLETE
            else BaseEmptyAdapter.LoadMoreStatus.END
        )
         (adapter as BaseEmptyAdapter<Any?, *>).setData(items)
    }

    /**
     * The userId and linkType arguments are ignored; the popup is built from the user object
     * alone.
     */
    override fun onLinkUserChanged(
        userId: String?, linkType: Int, user: LiveRoomMsgLinkDataUser?
    ) {
        UserInfoPopupDialog(
            getActivity(), this@LiveRankOptDelegate, user
        ).show()
    }
    /**
     * Reports every gift as not sendable from this screen.
     */
    override suspend fun checkGiftSendable(giftItem: GiftItemBean): Boolean {
        return false
    }

    /**
     * This override and the empty ones that follow do nothing here.
     */
    override fun onFirstAction() {
        
    }

    override fun onSecondAction() {
        

    }

    override fun onIndexSelected(position: Int) {
       
    }

    override fun onTextUpdated(messageContent: String?) {

    }

    override fun onSeventhAction() {
    }

    override fun onFourthAction() {
        
    }

    override fun onSearchItemSelected(item: SearchLiveRoomItem) {
        
    }

    /**
     * No user has a list position in this delegate, so every lookup yields null.
     */
    override fun getPositionByUserId(userId: String): Int? {
        return null
    }

    override fun onTenthAction() {
        
    }

    override fun onTwelfthAction() {
        
    }

    override fun onThirteenthAction() {
        
    }

    override fun onThirdAction() {
        

    }


    override fun onSixthAction() {
        
    }

    override fun onFifthAction() {
        
    }

    override fun onEighthAction() {
        
    }

    /**
     * User list updates are ignored, since the rank data comes only from the view model.
     */
    override fun onUserListUpdated(userList: ArrayList<UserInfo>) {
       
    }

    override fun onEleventhAction() {
        
    }

    override fun onNinthAction() {
        
    }
}
