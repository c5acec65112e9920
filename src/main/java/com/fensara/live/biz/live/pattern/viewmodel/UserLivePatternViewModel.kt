/*
 * Binds a SingleLivePatternView to the current SearchLiveRoomItem and keeps it up to date: the
 * room header, pendant pagers, game and new-user banners, reach banner and audience strip.
 * bindView must run first, because every UI update goes through patternView and does nothing while
 * it is null. A Timer started in init polls the room's user list and room info every 10 s. The
 * results feed updateAuditorium, the charm count, the game list and the delegate. onResume cancels
 * that timer, and onSearchItemSelected schedules polling again for the new room. The gameList and
 * newUserList LiveData hold the data for the two banner adapters, and the observers set up in init
 * refresh those adapters whenever either value changes.
 */
package com.fensara.live.biz.live.pattern.viewmodel

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.brirotec.android.JoyCallBackListener
import com.brirotec.android.BriroTec
import com.brirotec.android.model.JoyGameInfoModel
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.FreeGiftInfo
import com.fensara.live.biz.live.LiveAdData
import com.fensara.live.biz.live.LiveAdDataReg
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.ReachPendantInfo
import com.fensara.live.biz.live.RoomUserList
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.ShadowSpan
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.pattern.NewUserItemBean
import com.fensara.live.biz.live.pattern.SingleLivePatternView
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.live.reach.GamePendantAdapter
import com.fensara.live.biz.live.reach.LivePendantAdapter
import com.fensara.live.biz.live.reach.LiveReachPendantController
import com.fensara.live.biz.live.reach.NewUserAdapter
import com.fensara.live.biz.live.reach.promotion.LiveReachPromotionPendantController
import com.fensara.live.biz.live.reach.promotion.ReachPromotionHelper
import com.fensara.live.biz.live.utils.GameWebViewManager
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
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * roomItem is a var because onSearchItemSelected and updateRoomHeader replace it, and the polling
 * task reads it again on every tick, so after a room switch later requests go to the new
 * channelId.
 */
class UserLivePatternViewModel(
    var roomItem: SearchLiveRoomItem,
    activity: FragmentActivity,
    delegate: LiveRoomDelegate?
) :  BasePatternViewModel(activity, delegate) {
    /**
     * Polling timer: scheduleFetchAuditorium creates it when it is null, and onResume cancels it
     * and sets it back to null, because a cancelled Timer cannot take new tasks.
     */
    var timer: Timer? = null
    var webViewDialog: HtmlWebViewPopupDialog? = null
    /**
     * Set by bindView; before that, UI writes in this class are skipped through safe calls, while
     * network results still update the LiveData, userIds and the delegate.
     */
    var patternView: SingleLivePatternView? = null
    /**
     * The top pager shows pendants whose pos is northeast and the bottom pager shows southeast
     * ones; requestPendantData fills both and onSearchItemSelected empties them.
     */
    var topPendantAdapter: PendantPagerAdapter = PendantPagerAdapter()
    var bottomPendantAdapter: PendantPagerAdapter = PendantPagerAdapter()
    /**
     * Game entries for bannerGame; each new value reaches gameAdapter through the observer in
     * init, so game changes are made only by assigning a new list here.
     */
    val gameList = MutableLiveData<List<GameBean>>()
    /**
     * Created on first use with an empty list; its data comes only from gameList.
     */
    val gameAdapter by lazy {
        GamePendantAdapter(activity, emptyList<GameBean>().toMutableList())
    }
    /**
     * Entries for bannerBottom: setNewUser keeps at most one entry with isNewUser true, and
     * setPromotionInfo adds at most one with isNewUser false.
     */
    val newUserList = MutableLiveData<List<NewUserItemBean>>()
    val newUserAdapter by lazy {
        NewUserAdapter(activity, emptyList<NewUserItemBean>().toMutableList())
    }
    
    /**
     * The observers are bound to the activity lifecycle, so adapters refresh only while the
     * activity is active and stop receiving values once it is destroyed.
     */
    init {
        gameList.observe(activity) {
            gameAdapter.setDatas(it)
            gameAdapter.notifyDataSetChanged()
        }
        newUserList.observe(activity) {
            newUserAdapter.setDatas(it)
            newUserAdapter.notifyDataSetChanged()
        }
        // Polling starts at construction, before any view is bound; the first tick comes 5 s
        // later, so early results only update state held in this object and the delegate.
        scheduleFetchAuditorium()
    }
    
    @SuppressLint("SetTextI18n", "CheckResult")
    fun bindView(homeView: SingleLivePatternView?) {
        // A null view is ignored, and any earlier binding stays in place.
        if (homeView == null) return
        patternView = homeView
        homeView.model = this
        homeView.binding.apply {
            inputToolBar.setListener(this@UserLivePatternViewModel)
            // The call button appears only when roomType is "private"; updateRoomHeader applies
            // this value and callTicket again when room data changes.
            inputToolBar.showCallBtn = roomItem.roomType == "private"
            inputToolBar.liveCallGift = roomItem.callTicket
            // Initial header text holds only the icon and label; updateRoomHeader later rebuilds
            // it with the ranking number.
            rankText.text = LiveRoomSpannableParser(homeView.context).apply {
                append(StringsHelper.getString("rank"))
                //图标放在文字前面
                addLeadingSpan(DrawableSpan(homeView.context.getDrawable(R.drawable.ic_live_room_top_rank), 1f))
            }.build()
            actionText.text = LiveRoomSpannableParser(homeView.context).apply {
                append(StringsHelper.getString("rank"))
                addLeadingSpan(DrawableSpan(homeView.context.getDrawable(R.drawable.metulive_ic_room_top_free_gift_rank), 1f))
            }.build()
            patternView?.binding?.bannerGame?.let {
                // The game banner is shown only when the user level parses to a positive integer.
                // Text that does not parse counts as 0, which hides it.
                it.setVisibleOrGone((AccountModel.getLevel().toIntOrNull() ?: 0) > 0)
            }
            // Banner setup is skipped while the game banner is gone, and the polling task checks
            // the same visibility before adding games, so a hidden banner never receives game
            // entries.
            if (patternView?.binding?.bannerGame?.isVisible == true){
                bannerGame.setAdapter(gameAdapter)
                    .addBannerLifecycleObserver(activity)
                    .isAutoLoop(true)
                    .setLoopTime(5000L)
                    .setIndicator(CircleIndicator(activity))
                    .setIndicatorNormalColor(ContextCompat.getColor(activity, R.color.white_72))
                    .setIndicatorSelectedColor(ContextCompat.getColor(activity, R.color.white))
            }
            // The bottom banner is always set up; it stays empty until setNewUser or
            // setPromotionInfo add entries.
            bannerBottom.setAdapter(newUserAdapter)
                .addBannerLifecycleObserver(activity)
                .isAutoLoop(true)
                .setLoopTime(5000L)
                .setIndicator(CircleIndicator(activity))
                .setIndicatorNormalColor(ContextCompat.getColor(activity, R.color.white_72))
                .setIndicatorSelectedColor(ContextCompat.getColor(activity, R.color.white))
            patternView?.binding?.userInfoWidget?.apply {
                style = 0
                userInfo = roomItem.broadcasterInfo
                channelId = roomItem.channelId
                setOnClickListener(PatternClickHandler(this@UserLivePatternViewModel, 0))
                // The follow click event is observed on an IO thread, and AutoDispose disposes the
                // subscription at the matching activity lifecycle event, so only the log call runs
                // there.
                onBeforeClickFollow.observeOn(Schedulers.io()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@UserLivePatternViewModel.activity)))
                    .subscribe {
                        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorAvatarClickSubscribe)
                    }
            }
            patternView?.binding?.pendantPager?.setAdapter(topPendantAdapter)
            // Both pagers share bannerItemClickListener, which opens a pendant's url in a web
            // page.
            topPendantAdapter.clickListener = bannerItemClickListener
            patternView?.binding?.floatPendantPager?.setAdapter(bottomPendantAdapter)
            bottomPendantAdapter.clickListener = bannerItemClickListener
            requestPendantData()
            // Seeds the audience strip from the room snapshot: top audiences first, with the
            // signed-in user appended last. The count is only the size of topAudiences, or null
            // when that list is null, which leaves the online text empty until the first poll.
            val userList = mutableListOf<UserInfo>()
            roomItem.topAudiences?.let { list -> userList.addAll(list) }
            AccountModel.user?.userInfo?.let { self -> userList.add(self) }
            updateAuditorium(userList, roomItem.topAudiences?.size?.toLong())
            loadBroadcasterExtraInfo()
            // Review builds hide the rank label, its container and the free gift rank label.
            patternView?.binding?.rankText?.setVisibleOrGone(!StrategyManager.getInstance().getCache().isReviewPkg)
            patternView?.binding?.linearContainer?.setVisibleOrGone(!StrategyManager.getInstance().getCache().isReviewPkg)
            patternView?.binding?.actionText?.setVisibleOrGone(!StrategyManager.getInstance().getCache().isReviewPkg)
            // The reach banner starts hidden, with an empty adapter and swiping disabled; the
            // reach observer below shows it once data arrives. Clicks act only on items that are
            // LiveAdData.
            patternView?.binding?.pendantBanner?.setVisibleOrGone(false)
            patternView?.binding?.pendantBanner?.adapter = LivePendantAdapter(arrayListOf<ReachPendantInfo>())
            patternView?.binding?.pendantBanner?.setOnBannerListener { data, _ ->
                if (data is LiveAdData) {
                    bannerItemClickListener.onItemClick(data)
                }
            }
            patternView?.binding?.pendantBanner?.setUserInputEnabled(false)
            homeView.binding.floatLayout.setMarginTopEdge(0)
            LiveReachPromotionPendantController(activity, ReachPromotionHelper(homeView.binding.promotionView, activity))
            // An emission where both info and its rankActivityInfoList are non-null shows the
            // banner, tags it with info, loads info.imageUrl, sets the list and reports one show
            // for info.configId. A null info or null list leaves the banner as it was, including
            // hidden.
            LiveReachPendantController(activity).reachLiveData.observe(activity) { info ->
                val rankActivityInfoList = info?.rankActivityInfoList
                if (info != null && rankActivityInfoList != null) {
                    patternView?.binding?.pendantBanner?.let { banner ->
                        banner.tag = info
                        banner.setVisibleOrGone(true)
                        (Glide.with(banner) as GlideRequests).load(info.imageUrl)
                            .into(object : CustomViewTarget<Banner<*, *>, Drawable>(banner) {
                                override fun onResourceCleared(placeholder: Drawable?) {}

                                override fun onLoadFailed(errorDrawable: Drawable?) {}

                                // The image is set as the banner's background, so the banner items
                                // draw on top of it; a failed load or a clear keeps the old
                                // background.
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    view.background = resource
                                }
                            })
                        banner.setDatas(rankActivityInfoList)
                        // The show is reported on every qualifying emission, so repeated emissions
                        // report again.
                        LiveApiService.instance.reportReachPendantShow(longArrayOf(info.configId))
                    }
                }
            }
        }
    }
    
    @SuppressLint("SetTextI18n")
    fun updateAuditorium(list: List<UserInfo>, onlineCount: Long?) {
        patternView?.binding?.onlineCountText?.text = onlineCount?.formatCompactNumber()
        // The listeners are set again on each call, and each one replaces the previous one.
        patternView?.binding?.bottomLayout?.setOnClickListener {
            delegate?.onThirteenthAction()
        }
        patternView?.binding?.linearContainer?.setOnClickListener {
            delegate?.onIndexSelected(1)
        }
        patternView?.binding?.auditorium?.auditorList = list
        patternView?.binding?.auditorium?.listener = (object : AuditoriumWidget.OnUserClickListener {
            override fun onUserClick(id: String?, user: UserInfo?) {
                // A tap on an audience avatar goes to the delegate with type 4 and the user
                // wrapped in LiveRoomMsgLinkDataUser, or null when the user is null.
                delegate?.onLinkUserChanged(id, 4, user?.let { LiveRoomMsgLinkDataUser(it) })
            }
        })
        //更新头像框信息
        val userIds = mutableListOf<String>()
        // Only users with a non-null rank go to onUserListUpdated, while every non-null userId
        // takes part in the decorator check.
        val userList = mutableListOf<UserInfo>()
        list.forEach {
            it.userId?.let { it1 -> userIds.add(it1) }
            it.rank?.toInt()?.let { _ ->
                userList.add(it)
            }
        }

        // A new ArrayList is passed, so the delegate does not share this local list.
        delegate?.onUserListUpdated(ArrayList(userList))
        //相同的用户不再重新请求
        var isDataChanged = true
        if (this.userIds.isNotEmpty()) {//不为空的情况下，有一个id变化了，就请求
            if (userIds.size == this.userIds.size) {
                isDataChanged = false
                userIds.forEach {
                    if (!this.userIds.contains(it)) {
                        isDataChanged = true
                    }
                }
            }
            if (isDataChanged) {
                this.userIds.clear()
            }
        }
        if (isDataChanged) {
            this.userIds.addAll(userIds)
        }
        LogUtil.d("UserLivePatternViewModel", "getUserDecoratorByList hasChange=$isDataChanged")
        if (isDataChanged) {
            // Both outcomes rebind the auditorium's ids so the avatars redraw, with or without
            // fresh decorator data.
            UserDecoratorManager.instance.getUserDecoratorByList(userIds, object : UserDecoratorManager.GetDecoratorListCallBack{
                override fun onSuccess(data: java.util.ArrayList<DecoratorItem>?) {
                    LogUtil.d("UserLivePatternViewModel", "getUserDecoratorByList onSuccess")
                    patternView?.binding?.auditorium?.bindUserIds()
                }

                override fun onError() {
                    LogUtil.d("UserLivePatternViewModel", "getUserDecoratorByList onError")
                    patternView?.binding?.auditorium?.bindUserIds()
                }
            })
        }
    }
    
    /**
     * Adds the sender's own rank and activity label to the link data of the base message, so chat
     * shows them for the signed-in user.
     */
    override fun createMessage(text: String, giftCount: Int): LiveRoomChatMessage<Any> {
        val message = super.createMessage(text, giftCount)
        val selfUserId = AccountModel.getUserId()
        // rank is null when there is no delegate or no user id. A value of -1 from
        // getPositionByUserId means the user has no position, and the ranks are then left
        // untouched.
        val rank = delegate?.let {
            selfUserId?.let { it1 ->
                it.getPositionByUserId(it1)
            }
        }
        rank?.let {
            if (rank != -1) {
                message.linkUserData?.filter { (it as LiveRoomMsgLinkDataUser).userId == selfUserId }?.forEach {
                    it.rank = rank
                }
            }
        }
        // The activity label is copied to the user's own entries even when the rank lookup failed;
        // when extraInfo is missing, the label becomes null.
        message.linkUserData?.filter { (it as LiveRoomMsgLinkDataUser).userId == selfUserId }?.forEach {
            it.rankActivityLabel = LiveUserExtraInfoModel.extraInfo?.rankActivityLabel
        }
        return message
    }
    
    @SuppressLint("SetTextI18n")
    override fun onSearchItemSelected(item: SearchLiveRoomItem) {
        roomItem = item
        patternView?.binding?.onlineCountText?.text = "0"
        patternView?.binding?.charmButton?.text = "0"
        patternView?.binding?.userInfoWidget?.style = 0
        patternView?.binding?.userInfoWidget?.userInfo = roomItem.broadcasterInfo
        topPendantAdapter.setDatas(ArrayList())
        bottomPendantAdapter.setDatas(ArrayList())
        requestPendantData()
        val userList = mutableListOf<UserInfo>()
        roomItem.topAudiences?.let { list -> userList.addAll(list) }
        AccountModel.user?.userInfo?.let { self -> userList.add(self) }
        updateAuditorium(userList, (roomItem.topAudiences?.size ?: 0).toLong())
        loadBroadcasterExtraInfo()
        // Adds a new task to the current timer, or creates a new timer first if onResume cleared
        // it.
        scheduleFetchAuditorium()
    }
    
    fun updateRoomHeader(liveRoom: SearchLiveRoomItem) {
        // Rebuilds both rank labels from the given room data and updates the input toolbar;
        // roomItem is replaced first so later reads see the same room.
        roomItem = liveRoom
        patternView?.binding?.inputToolBar?.showCallBtn = roomItem.roomType == "private"
        patternView?.binding?.inputToolBar?.liveCallGift = roomItem.callTicket
        patternView?.binding?.rankText?.let {
            //组装整个spannableString
            val spannableBuilder = SpannableStringBuilder().apply {
                // The placeholder character "r" is appended so the DrawableSpan has a range to
                // draw the icon over; the span covers exactly that one character.
                val indexess = length
                append("r")
                setSpan(
                    DrawableSpan(it.context.getDrawable(R.drawable.ic_live_room_top_rank), 1f)
                    ,indexess,
                    length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(StringsHelper.getString("rank"))
                // When broadcasterRanking is null, the label has no number. A value of -1 shows as
                // " No.99+", and 7 shows as " No.7". The bold italic, colour and shadow spans
                // cover only this suffix.
                liveRoom.broadcasterRanking?.let { ranking ->
                    val start = length
                    append(" No.${if (ranking == -1) "99+" else ranking}")
                    setSpan(
                        StyleSpan(Typeface.BOLD_ITALIC),
                        start,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(0xFFFFCA28.toInt()),
                        start,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ShadowSpan(),
                        start,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            it.text = spannableBuilder
        }
        patternView?.binding?.actionText?.let { actionText ->
            val spannableBuilder = SpannableStringBuilder().apply {
                val indexess = length
                append("r")
                setSpan(
                    DrawableSpan(actionText.context.getDrawable(R.drawable.metulive_ic_room_top_free_gift_rank), 1f),
                    indexess,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(StringsHelper.getString("rank"))
                // Unlike the rank above, this suffix is always added: null or any value over 100
                // shows " No.100+", while 100 itself shows " No.100".
                val ranking = liveRoom.freeGiftRanking
                val start = length
                append(" No.${if (ranking == null || ranking > 100) "100+" else ranking}")
                setSpan(
                    StyleSpan(Typeface.BOLD_ITALIC),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(0xFFFFCA28.toInt()),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ShadowSpan(),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            actionText.text = spannableBuilder
        }
        patternView?.binding?.inputToolBar?.channelId = liveRoom.channelId
        // The game button shows only when config.showGame is exactly true; a null config hides it.
        patternView?.binding?.inputToolBar?.showJoyGame = liveRoom.config?.showGame == true
    }

    /**
     * Appends one promotion entry, with isNewUser false, whose tap opens the promotion dialog. If
     * such an entry already exists, the call does nothing, so goods from later calls are not
     * applied. A new list is built so the LiveData receives a different object.
     */
    fun setPromotionInfo(item: DiamondsGoods?) {
        val first = newUserList.value?.firstOrNull { !it.isNewUser }
        if (first == null) {

            val newUserList = mutableListOf<NewUserItemBean>()
            this.newUserList.value?.let {
                newUserList.addAll(it)
            }
            newUserList.add(
                NewUserItemBean(
                    isNewUser = false,
                    drawableId = null,
                    goods = item,
                    event = {
                        MingLivePromotionManager.showPromotionDialog(activity)
                    }
                )
            )
            this.newUserList.value = newUserList
        }
    }

    /**
     * Keeps one new-user entry: it is added when missing, and otherwise removed when isRemove is
     * true or updated in place with the new image and action. isRemove has no effect when no entry
     * exists yet, so in that case the entry is added.
     */
    fun setNewUser(drawableId: Int, isRemove: Boolean, event: () -> Unit) {
        val first = newUserList.value?.firstOrNull{ it.isNewUser }
        if (first == null) {
            val newUserList = mutableListOf<NewUserItemBean>()
            this.newUserList.value?.let {
                newUserList.addAll(it)
            }
            newUserList.add(
                NewUserItemBean(
                    isNewUser = true,
                    drawableId = drawableId,
                    goods = null,
                    event = {
                        event()
                    }
                )
            )
            this.newUserList.value = newUserList
        } else {
            if (isRemove) {
                (this.newUserList.value as? MutableList<NewUserItemBean>)?.remove(first)
            } else {
                first.drawableId = drawableId
                first.event = { event() }
            }
            // Assigning the same list again makes MutableLiveData notify its observers, so the
            // adapter picks up the in-place change.
            this.newUserList.value = this.newUserList.value
        }
    }

    /**
     * Logs the rank click and the rank popup after the base class has opened the panel.
     */
    override fun openPanel() {
        super.openPanel()
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickRank)
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveRankPop)
    }

    /**
     * Stops polling and drops the timer; the next call to scheduleFetchAuditorium creates a new
     * one.
     */
    override fun onResume() {
        timer?.cancel()
        timer = null
    }
    
    fun loadBroadcasterExtraInfo() {
        roomItem.broadcasterInfo?.userId?.let {
            LiveApiService.instance.getUserInfo(it, object : Callback<BaseResponse<UserInfo>>() {
                override fun onSuccess(data: BaseResponse<UserInfo>?) {
                    (data as BaseResponse<UserInfo?>?)?.data
                }
            })
        }
    }
    
    /**
     * The base handling runs first, and then the input box is cleared.
     */
    override fun onTextChanged(text: String?) {
        super.onTextChanged(text)
        patternView?.binding?.inputToolBar?.binding?.input?.setText("")
    }
    
    /**
     * Passes the free gift info to the toolbar; it has no effect before bindView.
     */
    fun setFreeGiftInfo(info: FreeGiftInfo?) {
        patternView?.binding?.inputToolBar?.setFreeGiftInfo(info)
    }
    
    /**
     * Fetches pendants for the broadcaster and splits them by pos: northeast goes to the top pager
     * and southeast to the bottom one. Other positions are logged, and null positions are dropped.
     * Only a response with code 0 and non-null data changes anything.
     */
    fun requestPendantData() {
        val reg = LiveAdDataReg()
        reg.setQueryUserId(roomItem.broadcasterInfo?.userId)
        LogUtil.d("UserLivePatternViewModel","挂件信息请求${reg}")
        LiveApiService.instance.postLiveAdsList(reg, object : Callback<BaseResponse<List<LiveAdData>>>() {
            override fun onSuccess(data: BaseResponse<List<LiveAdData>>?) {
                (data as BaseResponse<List<LiveAdData>>?)?.let {
                    if (it.code == 0) {
                        it.data?.let {
                            val topList = arrayListOf<LiveAdData?>()
                            val bottomList = arrayListOf<LiveAdData?>()
                            it.forEach { data ->
                                data.pos?.let {
                                    when (it) {
                                        "northeast" -> {
                                            topList.add(data)
                                        }
                                        "southeast" -> {
                                            bottomList.add(data)
                                        }
                                        else -> {
                                            LogUtil.d("UserLivePatternViewModel","挂件位置不支持")
                                        }
                                    }
                                }
                            }
                            // Sorted by sort, highest first; null sort values compare lowest and
                            // go last, so 3, null, 7 becomes 7, 3, null. A side with no entries
                            // hides its pager.
                            if (topList.isNotEmpty()) {
                                if (topList.size > 1) {
                                    topList.sortByDescending { item -> item?.sort }
                                }
                                topPendantAdapter.setDatas(topList)
                                topPendantAdapter.notifyDataSetChanged()
                                patternView?.binding?.pendantPager?.visibility = View.VISIBLE
                            } else {
                                patternView?.binding?.pendantPager?.visibility = View.GONE
                            }
                            if (bottomList.isNotEmpty()) {
                                if (bottomList.size > 1) {
                                    bottomList.sortByDescending { item -> item?.sort }
                                }
                                bottomPendantAdapter.setDatas(bottomList)
                                bottomPendantAdapter.notifyDataSetChanged()
                                patternView?.binding?.floatPendantPager?.visibility = View.VISIBLE
                            } else {
                                patternView?.binding?.floatPendantPager?.visibility = View.GONE
                            }

                        }
                    }
                }
            }
        })
    }
    
    
    /**
     * Schedules a task that first runs after 5000 ms and then every 10000 ms on the Timer's
     * background thread. Each run reads roomItem.channelId again and skips when it is null.
     * Otherwise it requests the user list and the room info, which succeed or fail independently.
     */
    fun scheduleFetchAuditorium() {
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                roomItem.channelId?.let { channelId ->
                    LiveApiService.instance.apply {
                        getRoomUserList(channelId, null, object : Callback<Any>() {
                            override fun onSuccess(data: Any?) {
                                (data as BaseResponse<RoomUserList?>?)?.let {
                                    if (it.code == 0) {
                                        it.data?.list?.let {
                                            // Builds a UserInfo for each entry, with gender
                                            // defaulting to 1 and age to 24 when null;
                                            // avatarThumbUrl and rank are set again after
                                            // construction.
                                            val userList = arrayListOf<UserInfo>()
                                            it.forEach {
                                                userList.add(
                                                    UserInfo(
                                                        it.userId,
                                                        it.gender ?: 1,
                                                        it.age ?: 24,
                                                        it.userType,
                                                        it.country,
                                                        it.nickname,
                                                        it.avatar,
                                                        it.avatar,
                                                        it.avatarThumbUrl,
                                                        false).apply {
                                                            avatarThumbUrl = it.avatarThumbUrl
                                                            rank = it.rank
                                                    }
                                                )
                                            }
                                            // The online count uses the server's total, or 0 when
                                            // it is absent, not the size of the list.
                                            updateAuditorium(userList, ((data as BaseResponse<RoomUserList?>).data?.total ?: 0).toLong())
                                        }
                                    }
                                }
                            }
                        })
                        fetchRoomInfoCallback(channelId, "", object : Callback<Any>() {
                            override fun onSuccess(data: Any?) {
                                val response = data as BaseResponse<SearchLiveRoomItem?>?
                                if (response.isSuccess() && response != null) {
                                    response.data?.apply {
                                        // The charm button shows credit in compact form, or 0 when
                                        // credit is null.
                                        patternView?.binding?.charmButton?.text = (credit ?: 0L).formatCompactNumber()
                                        //此时更新底部游戏信息
                                        if (!StrategyManager.getInstance().getCache().isReviewPkg) {
                                            if (this.config?.showGame == true) {
                                                if (patternView?.binding?.bannerGame?.isVisible == true) {
                                                    // The "lucky draw" entry is added only once, because
                                                    // the existing list is searched for that tag first.
                                                    // Later ticks find it and skip BriroTec init as well.
                                                    // The whole block runs only while bannerTop is
                                                    // shown, which bindView decides from the game access
                                                    // value.
                                                    run {
                                                        var drawPrizeBean: GameBean? = null
                                                        gameList.value?.let {
                                                            for (bean in it) {
                                                                if (bean.tag == "lucky draw") {
                                                                    drawPrizeBean = bean
                                                                    break
                                                                }
                                                            }
                                                        }
                                                        // The lucky draw entry goes first, ahead of the
                                                        // existing entries. BriroTec is set up in the same
                                                        // step, so both happen once for as long as gameList
                                                        // keeps that entry.
                                                        if (drawPrizeBean == null) {
                                                            val dataList = mutableListOf<GameBean>()

                                                            dataList.add(
                                                                GameBean(
                                                                    tag = "lucky draw", image = R.drawable.minglive_ic_draw_prize,
                                                                    event = {
                                                                        LiveLogHelper.getInstance().logEvent(LiveLogType.LivePrizeClick)
                                                                        GameWebViewManager.getOrCreateDialog(activity)?.show()
                                                                    })
                                                            )

                                                            this@UserLivePatternViewModel.gameList.value?.let {
                                                                dataList.addAll(it)
                                                            }
                                                            gameList.value = dataList
                                                            // 初始化SDK
                                                            BriroTec.getInstance().setDebug(false)
                                                            BriroTec.getInstance().init(
                                                                activity,
                                                                "JOY_SDK_APP_KEY_PLACEHOLDER",
                                                                object : JoyCallBackListener.OnInitCompleteListener() {
                                                                // The SDK list is sorted by gameId, so entries are
                                                                // appended in ascending id order. Only the two ids
                                                                // checked below are used, and each is added once,
                                                                // found by its tag, which is the id as text.
                                                                // gameList is assigned again only when something was
                                                                // added.
                                                                override fun onComplete(code: Int, list: MutableList<JoyGameInfoModel>?) {
                                                                    val games = ArrayList<GameBean>()
                                                                    gameList.value?.let { games.addAll(it) }
                                                                    list?.sortBy { it.gameId }
                                                                    var changed = false
                                                                    list?.forEach { game ->
                                                                        if (game.gameId == 14 || game.gameId == 16) {
                                                                            // Tapping one of these entries casts activity to
                                                                            // LiveRoomActivity to open the game, so games work
                                                                            // only when this view model was built with that
                                                                            // activity.
                                                                            if (games.firstOrNull { it.tag == game.gameId.toString() } == null) {
                                                                                games.add(
                                                                                    GameBean(
                                                                                        tag = game.gameId.toString(),
                                                                                        image = if (game.gameId == 14) R.drawable.minglive_ic_greedy else R.drawable.minglive_ic_teen_patti,
                                                                                        event = {
                                                                                            (activity as LiveRoomActivity).openJoyGame(game)
                                                                                        })
                                                                                )
                                                                                changed = true
                                                                            }
                                                                        }
                                                                    }
                                                                    if (changed) {
                                                                        gameList.value = games
                                                                    }
                                                                }

                                                                override fun onError(code: Int) {
                                                                    LogUtil.d("LiveRoomActivity", "BriroTec onError{$code}")
                                                                }

                                                            })
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Every successful poll with non-null data passes the
                                        // fresh room item to the delegate, whether or not games
                                        // were changed.
                                        delegate?.onSearchItemSelected(this)
                                    }
                                }
                            }

                        })
                    }
                }
            }
        }, 5000, 10000)
    }
    
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Opens a pendant's url in HtmlWebViewActivity, with adName as the title extra. A null or
     * empty url does nothing, and an exception from starting the activity is logged instead of
     * thrown.
     */
    var bannerItemClickListener = object : PendentItemClickListener {
        override fun onItemClick(data: LiveAdData?) {
            LogUtil.d("UserLivePatternViewModel", "onPendentItemClick$data")
            if (!TextUtils.isEmpty(data?.url)) {
                try {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("title", data?.adName)
                    intent.putExtra("url", data?.url)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.e("UserLivePatternViewModel", e.message)
                }
            }
        }
    }
    /**
     * Ids from the last decorator request, compared by updateAuditorium. This field is declared
     * after the init block, so it is assigned only after init runs; the polling started there
     * reaches updateAuditorium 5 s later, after construction has finished.
     */
    var userIds = ArrayList<String>()
    
    companion object
}
