/*
 * Drives the viewer-side screen of a game live room, filling a bound GameLivePatternView with room
 * title, host card, online count, audience strip, charm count and ad pendants. The view model
 * works before any view is bound, because every UI write goes through the nullable gameView;
 * attachView binds the view and runs the first round of requests. A java.util.Timer polls the
 * top-audience list and room info every 10 seconds after a 5 second delay. Results flow into
 * updateAuditorium, which reloads decorators only when the set of audience ids changes. Switching
 * rooms through onSearchItemSelected resets the counters, reloads everything for the new room and
 * schedules polling again.
 */
package com.fensara.live.biz.live.game.views

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveAdData
import com.fensara.live.biz.live.LiveAdDataReg
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.biz.live.ReachPendantInfo
import com.fensara.live.biz.live.RoomUserList
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.ShadowSpan
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel
import com.fensara.live.biz.live.reach.LivePendantAdapter
import com.fensara.live.biz.live.reach.LiveReachPendantController
import com.fensara.live.biz.live.reach.promotion.LiveReachPromotionPendantController
import com.fensara.live.biz.live.reach.promotion.ReachPromotionHelper
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.widget.AuditoriumWidget
import com.fensara.live.biz.live.widget.PendantPagerAdapter
import com.fensara.live.biz.live.widget.PendentItemClickListener
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.biz.web.HtmlWebViewPopupDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.isSuccess
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.youth.banner.Banner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * 直播间用户信息 ViewModel
 */
class UserLiveGamePatternViewModel(
    var roomItem: SearchLiveRoomItem,
    activity: FragmentActivity,
    delegate: LiveRoomDelegate?
) : BasePatternViewModel(activity, delegate) {
    /**
     * Set only by attachView; until then every UI update in this class is a silent no-op.
     */
    private var gameView: GameLivePatternView? = null
    /**
     * Polling timer shared by scheduleFetchAuditorium and onResume; null means the next schedule
     * call must create a fresh Timer.
     */
    var refreshTimer: Timer? = null
    var webViewDialog: HtmlWebViewPopupDialog? = null;

    private val handler = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Two pager adapters for pendants, created once; attachView attaches them to their banners and
     * requestPendantData fills them by position.
     */
    private val topPendantAdapter = PendantPagerAdapter()
    private val bottomPendantAdapter = PendantPagerAdapter()

    /**
     * Starts polling at construction. lastUserIds is declared further down and initialised after
     * this block, but the first timer run is delayed by 5000 ms.
     */
    init {
        scheduleFetchAuditorium()
    }


    /**
     * Sets the online total, binds the audience strip and forwards ranked users to the delegate.
     * Decorators are fetched only when the id set differs from the previous call.
     */
    fun updateAuditorium(list: List<UserInfo>, total: Long?) {
        //总人数更新
        gameView?.binding?.tvOnlineCount?.text = total?.let { formatCompactNumber(it) }

        // Listeners are set again on every call; the bottom bar and right buttons both open the
        // same panel.
        gameView?.binding?.llBottom?.setOnClickListener {
            openPanel()
        }
        gameView?.binding?.rightBtns?.setOnClickListener {
            openPanel()
        }

        gameView?.binding?.auditorium?.auditorList = list
        // A tap on an audience avatar is passed to the delegate with type 4, wrapping the UserInfo
        // when one is present.
        gameView?.binding?.auditorium?.listener = (object : AuditoriumWidget.OnUserClickListener {
            override fun onUserClick(userId: String?, info: UserInfo?) {
                val user = info?.let { ui ->
                    LiveRoomMsgLinkDataUser(ui)
                }
                delegate?.onLinkUserChanged(userId, 4, user)
            }
        })
        // userIds skips users without an id. showDataUsers keeps only users whose rank is
        // non-null, and only those reach onUserListUpdated.
        val userIds = arrayListOf<String>()
        val showDataUsers = arrayListOf<UserInfo>()
        list.forEach { user ->
            user.userId?.let {
                userIds.add(it)
            }
            user.rank?.let {
                showDataUsers.add(user)
            }
        }

        delegate?.let {
            it.onUserListUpdated(showDataUsers)
        }

        // Change check. An empty lastUserIds always counts as a change. Otherwise equal sizes with
        // every new id found in the old list counts as unchanged, so [a,b] then [b,a] skips the
        // fetch, while [a,b] then [a,c] or then [a] refetches. Order and duplicates are not
        // compared: [a,a] after [a,b] also counts as unchanged.
        var hasChange = true
        if (lastUserIds.isNotEmpty()) {
            var changed = false
            if (userIds.size == lastUserIds.size) {
                for (uid in userIds) {
                    if (uid !in lastUserIds) {
                        changed = true
                        break
                    }
                }
            } else {
                changed = true
            }

            if (changed) {
                // On a change the old ids are dropped here, and the new ones are appended below so
                // the next call compares against this snapshot.
                lastUserIds.clear()
            } else {
                hasChange = false
            }
        }

        if (hasChange) {
            lastUserIds.addAll(userIds)
        }

        LogUtil.getInstance().info(TAG, "getUserDecoratorByList hasChange=$hasChange")
        if (!hasChange) {
            return
        }
        // Both outcomes rebind the audience strip, so it refreshes even when decorator loading
        // fails.
        UserDecoratorManager.instance.getUserDecoratorByList(userIds, object :
            UserDecoratorManager.GetDecoratorListCallBack {
            override fun onSuccess(list: ArrayList<DecoratorItem>?) {
                LogUtil.getInstance().info(TAG, "getUserDecoratorByList onSuccess")
                gameView?.binding?.auditorium?.bindUserIds()
            }

            override fun onError() {
                LogUtil.getInstance().info(TAG, "getUserDecoratorByList onError")
                gameView?.binding?.auditorium?.bindUserIds()
            }
        })
    }

    /**
     * Adds the sender's own rank and rank-activity label to the link-user entries of an outgoing
     * message that carry the current account id.
     */
    override fun createMessage(
        text: String,
        msgType: Int
    ): LiveRoomChatMessage<Any> {
        val message = super.createMessage(text, msgType)
        val userId = AccountModel.getUserId()

        // getPositionByUserId returning -1, or no logged-in user, leaves rank unset on the
        // message.
        val rank = userId?.let { delegate?.getPositionByUserId(it) }
        if (rank != null && rank != -1) {
            val userList: MutableList<LiveRoomMsgLinkDataUser>? =
                message.linkUserData?.filter { it.userId == userId } as MutableList<LiveRoomMsgLinkDataUser>?
            userList?.forEach {
                it.rank = rank
            }
        }

        val rankActivityLabel = LiveUserExtraInfoModel.extraInfo?.rankActivityLabel

        // The label is copied even when it is null, overwriting any label already on those
        // entries.
        val rankActivityLabelUser: MutableList<LiveRoomMsgLinkDataUser>? =
            message.linkUserData?.filter { it.userId == userId } as MutableList<LiveRoomMsgLinkDataUser>?
        rankActivityLabelUser?.forEach {
            it.rankActivityLabel = rankActivityLabel
        }

        return message
    }
    /**
     * Applies a refreshed room item: call button only for roomType "private", rule button only
     * when the game rule is non-empty, the call ticket, and a title with the host's ranking.
     */
    fun bindRoomInfo(roomItem: SearchLiveRoomItem) {
        this.roomItem = roomItem

        gameView?.binding?.inputToolBar?.showCallBtn = roomItem.roomType == "private"

        val rule: String? = roomItem.gameInfo?.gameRule
        gameView?.binding?.inputToolBar?.showRuleBtn = !TextUtils.isEmpty(rule)

        gameView?.binding?.inputToolBar?.liveCallGift = roomItem.callTicket


        gameView?.binding?.titleText?.apply {
            val sp = SpannableStringBuilder()
            var pos = sp.length
            // A single placeholder character whose range is covered by the rank icon span, so the
            // icon shows instead of the letter.
            sp.append("r")
            val drawable = context.getDrawable(R.drawable.ic_live_room_top_rank)
            val icon = DrawableSpan(drawable, 1f)

            sp.setSpan(
                icon,
                pos,
                sp.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            sp.append(StringsHelper.get("rank"))

            pos = sp.length

            // The ranking suffix is styled bold italic, amber and shadowed over its own range
            // only. Ranking 5 gives " No.5", and -1 gives " No.99+". A null ranking leaves just
            // the icon and the "rank" text.
            roomItem.broadcasterRanking?.run {
                var strRank = toString()
                if (this == -1) {
                    strRank = "99+"
                }
                sp.append(
                    " No.$strRank"
                )

                sp.setSpan(
                    StyleSpan(Typeface.BOLD_ITALIC),
                    pos,
                    sp.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    ForegroundColorSpan(0xFFFFCA28.toInt()),
                    pos,
                    sp.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                sp.setSpan(
                    ShadowSpan(),
                    pos,
                    sp.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            text = sp
        }
    }

    /**
     * Resets per-room UI for a newly chosen room, then reloads pendants, audience, host info and
     * polling for it.
     */
    override fun onSearchItemSelected(roomItem: SearchLiveRoomItem) {
        this.roomItem = roomItem

        gameView?.binding?.tvOnlineCount?.text = "0"

        gameView?.binding?.charmButton?.text = "0"

        gameView?.binding?.userInfo?.style = 0
        gameView?.binding?.userInfo?.userInfo = roomItem.broadcasterInfo
        // Pendant adapters are emptied first so the previous room's items do not show while the
        // new request is pending.
        topPendantAdapter.setDatas(arrayListOf())
        bottomPendantAdapter.setDatas(arrayListOf())
        requestPendantData()
        // The audience strip shows the top audiences plus the current account's own user. The
        // total counts only the top audiences: 3 top audiences give 4 avatars and a count of "3",
        // and none gives 0.
        arrayListOf<UserInfo>().apply {
            roomItem.topAudiences?.run {
                addAll(this)
            }
            AccountModel.getAccountInfo()?.apply {
                userInfo?.let {
                    add(it)
                }
            }
        }.run {
            updateAuditorium(this, roomItem.topAudiences?.size?.toLong() ?: 0L)
        }

        fetchBroadcasterInfo()
        // Adds another schedule to refreshTimer if it still exists; onResume is the only place
        // that cancels and drops it.
        scheduleFetchAuditorium()
    }

    override fun openPanel() {
        super.openPanel()
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickRank)
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveRankPop)
    }

    /**
     * A cancelled java.util.Timer cannot accept new tasks, so it is dropped as well, letting the
     * next scheduleFetchAuditorium create a new one.
     */
    override fun onResume() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Binds the view and runs initial setup. A null view is ignored, so a later non-null call is
     * needed before anything is shown.
     */
    fun attachView(view: GameLivePatternView?) {
        if (view != null) {
            gameView = view
            gameView?.model = this
            gameView?.binding?.inputToolBar?.setListener(this)
            gameView?.binding?.inputToolBar?.showCallBtn = false
            gameView?.binding?.inputToolBar?.liveCallGift = roomItem.callTicket
            // The initial title has only the icon and "rank" text; bindRoomInfo later rebuilds it
            // with the ranking suffix.
            gameView?.binding?.titleText?.apply {
                val sp = LiveRoomSpannableParser(view.context)
                sp.append(StringsHelper.get("rank"))
                val drawable = view.context.getDrawable(R.drawable.ic_live_room_top_rank)
                sp.addLeadingSpan(DrawableSpan(drawable, 1f))
                text = sp.build()
            }

            gameView?.binding?.userInfo?.apply {
                style = 0
                userInfo = roomItem.broadcasterInfo
                channelId = roomItem.channelId
                setOnClickListener {
                    // A tap on the host card sends the host's id to the delegate with type 4 and
                    // no wrapped user.
                    delegate?.onLinkUserChanged(roomItem.broadcasterInfo?.userId, 4, null)
                }
                // The follow-click log subscription is disposed automatically with the activity's
                // lifecycle.
                onBeforeClickFollow
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .`as`(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(activity)
                        )
                    )
                    .subscribe {
                        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorAvatarClickSubscribe)
                    }
            }
            gameView?.binding?.bannerReachLivePendant?.setAdapter(topPendantAdapter)
            // Both pendant banners share one click listener, which opens the pendant's url.
            topPendantAdapter.clickListener = bannerItemClickListener
            gameView?.binding?.llBannerInRoom?.setAdapter(bottomPendantAdapter)
            bottomPendantAdapter.clickListener = bannerItemClickListener

            requestPendantData()




            arrayListOf<UserInfo>().apply {
                roomItem.topAudiences?.run {
                    addAll(this)
                }
                AccountModel.getAccountInfo()?.apply {
                    userInfo?.let {
                        add(it)
                    }
                }
            }.run {
                // Unlike onSearchItemSelected, a missing topAudiences list passes a null total
                // here, which clears the online count text.
                updateAuditorium(this, roomItem.topAudiences?.size?.toLong())
            }
            fetchBroadcasterInfo()

            // The title and right buttons are hidden when the strategy cache sets hideOneVsOne.
            gameView?.binding?.titleText?.let {
                setVisibleOrGone(it, !StrategyManager.getInstance().getCache().hideOneVsOne)
            }

            gameView?.binding?.rightBtns?.let {
                setVisibleOrGone(it, !StrategyManager.getInstance().getCache().hideOneVsOne)
            }

            // The reach banner starts hidden with an empty adapter and swipe input disabled. It
            // becomes visible only when the controller below delivers data.
            val view = gameView?.binding?.bannerReach //赛灵挂件
            view?.run {
                setVisibleOrGone(view, false)
                val liveReachAdapter: LivePendantAdapter =
                    LivePendantAdapter(java.util.ArrayList<ReachPendantInfo>())
                this.adapter = liveReachAdapter
                this.setOnBannerListener(BannerClickListener(this@UserLiveGamePatternViewModel, gameView!!.binding, 0))
                setUserInputEnabled(false)
                gameView!!.binding.floatLayout.setMarginTopEdge(0);

                val helper = ReachPromotionHelper(gameView!!.binding.promotionView, activity)
                val controller = LiveReachPromotionPendantController(activity, helper)
            }
            //查询赛灵挂件
            val reachPendantController = LiveReachPendantController(activity).apply {
                this.reachLiveData.observe(activity) { info: ReachInfo? ->
                    if (info == null || info.rankActivityInfoList == null) {
                        return@observe
                    }
                    val view = gameView?.binding?.bannerReach
                    view?.run {
                        // The ReachInfo is stored as the view tag, and the banner click listener
                        // set above is given this same view.
                        setTag(info)
                        setVisibleOrGone(view, true)
                        // The image is loaded into the banner's background rather than as content;
                        // load failure and clearing leave the background unchanged.
                        val builder = Glide.with(this)
                            .load(info.imageUrl)
                            .into(object : CustomViewTarget<Banner<*, *>, Drawable>(this) {
                                override fun onLoadFailed(errorDrawable: Drawable?) {

                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    this.view.background = resource
                                }

                                override fun onResourceCleared(placeholder: Drawable?) {

                                }

                            })

                        setDatas(info.rankActivityInfoList)
                        // The reach is confirmed to the server after its items are set, using
                        // info.configId.
                        LiveApiService.confirmReach(info.configId)
                    }
                }
            }

        }
    }


    /**
     * Adds a repeating task to the shared timer: first run after 5000 ms, then every 10000 ms, on
     * the timer's own thread. Each run reads roomItem.channelId at that moment and skips the run
     * when it is null.
     */
    private fun scheduleFetchAuditorium() {
        if (refreshTimer == null) {
            refreshTimer = Timer()
        }
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                roomItem.channelId?.let { channelId ->
                    LiveApiService.getTopAudienceList(channelId, object :
                        Callback<BaseResponse<RoomUserList>>() {
                        override fun onSuccess(response: BaseResponse<RoomUserList>?) {
                            // Only code 0 with a non-null list updates the strip. Each entry is
                            // copied into a new UserInfo, and missing gender and age get fixed
                            // defaults.
                            response?.takeIf { it.code == 0 }?.data?.run {
                                this.list?.run {
                                    val userList = arrayListOf<UserInfo>()
                                    for (userInfo in this) {
                                        val user = UserInfo(
                                            userInfo.userId,
                                            userInfo.gender ?: 1,
                                            userInfo.age ?: 24,
                                            userInfo.userType,
                                            userInfo.country,
                                            userInfo.nickname,
                                            userInfo.avatar,
                                            userInfo.avatar,
                                            userInfo.avatarThumbUrl,
                                            false
                                        )
                                        user.avatarThumbUrl = userInfo.avatarThumbUrl
                                        user.rank = userInfo.rank
                                        userList.add(user)
                                    }
                                    // A missing total becomes 0, so the online count shows "0"
                                    // instead of being cleared.
                                    val total = response?.data?.total ?: 0
                                    updateAuditorium(userList, total.toLong())
                                }
                            }
                        }
                    })

                    LiveApiService.getRoomInfo(
                        channelId,
                        "1.1",
                        object : Callback<BaseResponse<SearchLiveRoomItem>>() {
                            override fun onSuccess(response: BaseResponse<SearchLiveRoomItem>?) {
                                // A successful room-info reply updates the charm count, with null
                                // credit shown as 0, and hands the fresh room item to the
                                // delegate.
                                if (response.isSuccess()) {
                                    response.takeIf { it != null }?.data?.run {
                                        gameView?.binding?.charmButton?.text =
                                            formatCompactNumber(credit ?: 0L)
                                        //每10秒更新一次直播间在数据
                                        delegate?.onSearchItemSelected(this)
                                    }
                                }
                            }
                        })
                }

            }
        }, 5000, 10000)
    }

    /**
     * Requests the host's profile only when both broadcasterInfo and its userId are present.
     */
    private fun fetchBroadcasterInfo() {
        roomItem.broadcasterInfo?.apply {
            userId?.let {
                LiveApiService.getUserInfo(it, object : Callback<BaseResponse<UserInfo>>() {
                    override fun onSuccess(response: BaseResponse<UserInfo>?) {
                        response?.data?.run {

                        }
                    }
                })
            }
        }
    }


    /**
     * Opens a pendant's url in HtmlWebViewActivity with its ad name as title. Items without a url
     * do nothing, and a failure to start the activity is logged instead of thrown.
     */
    private val bannerItemClickListener = object : PendentItemClickListener {
        override fun onItemClick(pendantInfo: LiveAdData?) {
            LogUtil.getInstance()
                .info(TAG, "onPendentItemClick$pendantInfo")
            if (!TextUtils.isEmpty(pendantInfo?.url)) {
                try {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("title", pendantInfo?.adName)
                    intent.putExtra(
                        "url", pendantInfo?.url
                    )
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.getInstance().error(TAG, e.message)
                }
            }
        }
    }

    /**
     * After base handling, the toolbar's text holder is reset to an empty string.
     */
    override fun onTextChanged(text: String?) {
        super.onTextChanged(text)
        gameView?.binding?.inputToolBar?.text?.set("")
    }


    /**
     * Loads ad pendants for the current host and splits them by position into the top and bottom
     * banners.
     */
    private fun requestPendantData() {
        val reg = LiveAdDataReg().also {
            it.queryUserId = roomItem.broadcasterInfo?.userId
        }
        LogUtil.getInstance().info(TAG, "挂件信息请求${reg}")

        LiveApiService.postLiveAdsList(reg, object : Callback<BaseResponse<List<LiveAdData>>>() {
            override fun onSuccess(response: BaseResponse<List<LiveAdData>>?) {
                if (response?.code == 0) {
                    response.data?.let { data ->
                        val top = arrayListOf<LiveAdData>()
                        val bottom = arrayListOf<LiveAdData>()
                        data.forEach {
                            // A null position is dropped silently, and unknown positions are
                            // dropped with a log line. Only "northeast" goes to the top banner and
                            // only "southeast" to the bottom one.
                            when (it.pos) {
                                null -> {
                                }

                                "northeast" -> {
                                    top.add(it)
                                }

                                "southeast" -> {
                                    bottom.add(it)
                                }

                                else -> {
                                    LogUtil.getInstance().info(TAG, "挂件位置不支持")
                                }
                            }
                        }

                        // Each side is sorted by descending sort value. For example, northeast
                        // items with sorts 1 and 3 show as [3, 1]. A side with no items hides its
                        // banner, so a reply with no pendants hides both.
                        if (top.isNotEmpty()) {
                            if (top.size > 1) {
                                top.sortByDescending { it.sort }
                            }
                            // The list is copied into an ArrayList of nullable items to match the
                            // adapter's setDatas type.
                            topPendantAdapter.setDatas(ArrayList<LiveAdData?>(top))
                            topPendantAdapter.notifyDataSetChanged()

                            gameView?.binding?.bannerReachLivePendant?.visibility= View.VISIBLE
                        } else {
                            gameView?.binding?.bannerReachLivePendant?.visibility= View.GONE
                        }

                        if (bottom.isNotEmpty()) {
                            if (bottom.size > 1) {
                                bottom.sortByDescending { it.sort }
                            }
                            bottomPendantAdapter.setDatas(ArrayList<LiveAdData?>(bottom))
                            bottomPendantAdapter.notifyDataSetChanged()

                            gameView?.binding?.llBannerInRoom?.visibility = View.VISIBLE
                        } else {
                            gameView?.binding?.llBannerInRoom?.visibility = View.GONE
                        }


                    }
                }
            }
        })
    }

    companion object {
        private const val TAG = "UserLivePatternViewModel"
    }

    /**
     * Ids from the last updateAuditorium call that did trigger a decorator fetch. Calls judged
     * unchanged leave it as it was.
     */
    private val lastUserIds = ArrayList<String>()

}
