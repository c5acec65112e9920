/*
 * Builds a bottom-sheet card for one live-room user and fills it from several network calls
 * started in init: basic info, extra info, decorators, gift lists and, for anchors, the fans rank.
 * The basic and extra info results are combined into one trace log. binding.index is set early in
 * init from the viewer's own id and the user's type, and it decides isAnchor and so which cards,
 * labels and requests are used. Callbacks write straight into the binding, and dismiss disposes
 * the Rx subscriptions gathered in disposables. Taps go out through UserInfoActionListener codes,
 * the callback properties and the relays.
 */
package com.fensara.live.biz.live.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay2.PublishRelay
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.detail.v2.addTagView
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.popup.activityrank.ActivityRankHistoryDialog
import com.fensara.live.biz.live.popup.userinfo.banner.ActivityRankAdapter
import com.fensara.live.databinding.MetulivePopupUserInfoBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.bindIdDecorator
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.logResult
import com.fensara.live.utils.pickTopDecoratorsPerCategory
import com.fensara.live.utils.toggleView
import com.youth.banner.Banner
import com.youth.banner.util.ScrollSpeedManger
import io.reactivex.disposables.CompositeDisposable
import kotlin.Result

class UserInfoPopupDialog(
    context: Context,
    var liveRoomDelegate: LiveRoomDelegate?,
    var user: LiveRoomMsgLinkDataUser?,
) :
    BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    /**
     * The setter passes later assignments on to the function group, but only on anchor cards.
     */
    var onMessageClick: ((LiveRoomMsgLinkDataUser) -> Unit)? = null
        set(value) {
            field = value
            if (isAnchor) binding.functiongroup.onClickMessage = value
        }
    /** Set by a room that sends gifts to the card's user: the gift card's tap hands it the user id. */
    var onGiftClick: ((String?) -> Unit)? = null
    var onUserClick: ((LiveRoomMsgLinkDataUser) -> Unit)? = null
    var onUserLinkChanged: ((LiveRoomMsgLinkDataUser) -> Unit)? = null
    /**
     * Follows the same forwarding rule as onMessageClick, for the channel id.
     */
    var channelIdValue: String? = null
        set(value) {
            field = value
            if (isAnchor) binding.functiongroup.channelId = value
        }

    /**
     * Assigned once in init; isAnchor and both forwarding setters read it, so they only work after
     * construction.
     */
    private val binding: MetulivePopupUserInfoBinding
    /**
     * Holds the gift-list and fans-rank subscriptions, all disposed by dismiss.
     */
    private val disposables = CompositeDisposable()
    /**
     * With uid 12345 the plain id text reads ID: 12345, while the gold id text shows just 12345.
     */
    private val idPrefix = "ID: "


    /**
     * Receives whatever the function group passes before a follow tap; this is hooked up only on
     * anchor cards.
     */
    val beforeFollowRelay = PublishRelay.create<Boolean>()
    val followRelay = PublishRelay.create<Boolean>()
    private val messageRelay = PublishRelay.create<Boolean>()
    val blockClicked = PublishRelay.create<Boolean>()
    val reportClicked = PublishRelay.create<Boolean>()

    /**
     * Anchors get the rank_charm label and others the contribution label, matching which
     * extra-info field fills the number.
     */
    private fun updateCharmLabel() {
        binding.charmCard.setLabel(StringsHelper.get(if (isAnchor) "rank_charm" else "contribution"))
    }


    companion object {


        /**
         * This is the sort key for gallery items: the position of the type in this array. Types 1,
         * 5, 4, 3 and 2 rank 0 to 4. An unlisted type gets indexOf -1 and sorts ahead of all of
         * them.
         */
        private val order by lazy {
            arrayOf(1, 5, 4, 3, 2)
        }

        /**
         * Both info callbacks call this after storing their own result. It returns while either
         * result is still null, so the total trace is logged once, when the second reply or error
         * arrives.
         */
        fun reportResult(
            dialog: UserInfoPopupDialog,
            r1: Result<BaseResponse<UserInfo>?>?,
            r2: Result<BaseResponse<UserInfoExtra>?>?
        ) {
            if (r1 == null || r2 == null) {
                return
            }
            // A Result holding a null response counts as failure, as does a reply whose
            // isSuccess() is false. For example, a code-0 info reply plus a failed extra request
            // logs -102.
            val allSuccess = r1.isSuccess && r1.getOrNull()?.isSuccess() == true &&
                r2.isSuccess && r2.getOrNull()?.isSuccess() == true
            LiveLogHelper.getInstance().logTrace(
                TraceLogType.ViewUserInfoTotal,
                LiveTraceLog.withCode(if (allSuccess) 0 else -102, if (allSuccess) null else "at least one request failed")
            )
        }

    }

    /**
     * binding must be inflated and binding.index set before anything reads isAnchor. The requests
     * start when the dialog is constructed, not when it is shown.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = MetulivePopupUserInfoBinding.inflate(inflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // This clears income on the passed-in object itself, so the caller's instance also reads
        // 0.
        user?.income = 0
        binding.userLinkData = user
        binding.executePendingBindings()
        // 1是主播 2是用户
        binding.index =
            if (user?.userId == AccountModel.getInstance().userId) 0 else if (user?.userType?.toInt() == 2) 1 else 2
        binding.decoratorSvga.isActivated = isAnchor

        binding.avatarWidget.isActivated = isAnchor
        updateCharmLabel()
        // A null user or id skips both info requests.
        user?.userId?.let { userId ->
            var dialogResult1: Result<BaseResponse<UserInfo>?>? = null
            var dialogResult2: Result<BaseResponse<UserInfoExtra>?>? = null

            binding.apply {

                // Replaces the card's user with one built from the reply and rebinds it.
                // binding.index is not recomputed, so isAnchor keeps its value from construction.
                fun UserInfo.applyToUI() {

                    levelIcon.apply {
                        // A level with no flag resource hides the icon.
                        getLevelFlagRes(this@applyToUI.level)?.let {
                            isVisible = true
                            setImageResource(it)
                        } ?: run { isVisible = false }
                    }

                    user = LiveRoomMsgLinkDataUser(this@applyToUI)
                    binding.userLinkData = user
                    updateCharmLabel()
                    this@UserInfoPopupDialog.binding.functiongroup.userInfo = user
                    // Gender and age show only on non-anchor cards with a known gender. Gender 1
                    // picks the male icon and background; any other value picks the female ones.
                    if (user?.gender != null && !isAnchor) {
                        genderAgeText.text = " ${user?.age}"
                        val drawable = ContextCompat.getDrawable(
                            genderAgeText.context,
                            if (user?.gender == 1) {
                                R.drawable.ic_live_male
                            } else {
                                R.drawable.ic_live_female
                            }
                        )
                        // setCompoundDrawables draws with the drawable's own bounds, so the icon
                        // needs this 10dp square to appear.
                        drawable?.setBounds(
                            0,
                            0.dpToPixels().toInt(),
                            10.dpToPixels().toInt(),
                            10.dpToPixels().toInt()
                        )
                        genderAgeText.setCompoundDrawables(drawable, null, null, null)
                        genderAgeText.setBackgroundResource(
                            if (user?.gender == 1) {
                                R.drawable.shape_live_fans_age_bg
                            } else {
                                R.drawable.shape_live_fans_age_female_bg
                            }
                        )
                    } else {
                        genderAgeText.isVisible = false
                    }
                }
                val service = LiveApiService.instance

                service.getUserInfo(
                    userId,
                    object : Callback<BaseResponse<UserInfo>>() {
                        override fun onSuccess(response: BaseResponse<UserInfo>?) {
                            // Any delivered reply, even one with a non-zero code, is stored as a
                            // success Result; reportResult judges the code through isSuccess().
                            dialogResult1 = Result.success(response)
                            dialogResult1!!.logResult(TraceLogType.ViewUserInfo1v1)
                            reportResult(this@UserInfoPopupDialog, dialogResult1, dialogResult2)
                            // Only code 0 with data updates the card; otherwise the initial
                            // binding stays.
                            if (response != null && response.code == 0) {
                                response.data?.applyToUI()
                                LiveLogHelper.getInstance().logTrace(
                                    TraceLogType.ViewUserInfo1v1,
                                    LiveTraceLog.withMsg(response.msg)
                                )
                            }
                        }

                        override fun onError(t: Throwable) {
                            // A transport failure still completes the pair, so the combined trace
                            // then logs -102.
                            dialogResult1 = Result.failure(t)
                            reportResult(this@UserInfoPopupDialog, dialogResult1, dialogResult2)
                            Result.failure<Any>(t).logResult(TraceLogType.ViewUserInfo1v1)
                        }
                    }
                )

                service.getUserInfoExtra(
                    userId,
                    object : Callback<BaseResponse<UserInfoExtra>>() {
                        override fun onSuccess(response: BaseResponse<UserInfoExtra>?) {
                            dialogResult2 = Result.success(response)
                            dialogResult2!!.logResult(TraceLogType.ViewUserInfoExtra)
                            reportResult(this@UserInfoPopupDialog, dialogResult1, dialogResult2)


                            // As with basic info, only code 0 with non-null data touches the UI.
                            if (response?.code == 0 && response.data != null) {
                                response.data?.let { r ->

                                    binding.userInfoExtra = r
                                    // A null value leaves the charm card's number untouched.
                                    val income = if (isAnchor) {
                                        r.income
                                    } else {
                                        r.contributionCredit
                                    }
                                    income?.let {
                                        binding.charmCard.setNum(it.toLong())
                                    }

                                    r.luckWinDiamond?.let {
                                        binding.luckyWinValue.text = it.toLong().formatCompactNumber()
                                    }
                                    // Language en with secondLanguage ar gives en,ar. A blank
                                    // secondLanguage gives en. A blank language gives null and
                                    // hides the view even when secondLanguage is set.
                                    val languageText = if (r.language.isNullOrBlank()) {
                                        null
                                    } else if (r.secondLanguage.isNullOrBlank()) {
                                        r.language
                                    } else "${r.language},${r.secondLanguage}"
                                    binding.tvLanguage.text = languageText

                                    binding.tvLanguage.setVisibleOrGone(!languageText.isNullOrBlank())
                                    // The banner is only ever switched on here; with no labels it
                                    // keeps the layout's visibility.
                                    if (r.activityLabels?.isNotEmpty() == true) {
                                        binding.bannerActivityRank.setDatas(r.activityLabels!!)
                                        binding.bannerActivityRank.setVisibleOrGone(true)
                                    }
                                    val copyListener = View.OnClickListener { }
                                    binding.copyButton.setOnClickListener(copyListener)
                                    binding.normalCopyButton.setOnClickListener(copyListener)

                                    // uid wins over sid; with both null, both id layers are turned
                                    // off.
                                    if (r.uid != null) {
                                        binding.goldIdText.text = r.uid.toString()
                                        binding.normalIdText.text = idPrefix + r.uid
                                    } else if (r.sid != null) {
                                        binding.goldIdText.text = r.sid.toString()
                                        binding.normalIdText.text = idPrefix + r.sid
                                    } else {
                                        binding.layerGoldId.toggleView(false)
                                        binding.layerNormalGoldId.toggleView(false)
                                    }
                                }
                                LiveLogHelper.getInstance()
                                    .logTrace(TraceLogType.ViewUserInfoExtra, LiveTraceLog.withMsg(response.msg))
                                // Reseller and agent tags are appended to the label row in that
                                // order.
                                if (response.data?.diamondReseller == true) {
                                    binding.labelView.addTagView(
                                        mipmapResId = R.drawable.mark_reseller, imageUrl = null,
                                        layoutParams = labelLayoutParams12
                                    )
                                }

                                if (response.data?.bindGuild == true) {
                                    binding.labelView.addTagView(
                                        mipmapResId = R.drawable.mark_agent, imageUrl = null,
                                        layoutParams = labelLayoutParams12
                                    )
                                }
                            }
                        }

                        override fun onError(t: Throwable) {
                            dialogResult2 = Result.failure(t)
                            reportResult(this@UserInfoPopupDialog, dialogResult1, dialogResult2)
                            Result.failure<Any>(t).logResult(TraceLogType.ViewUserInfoExtra)
                        }
                    }
                )
            }
        }
        // Each button hands UserInfoActionListener an action code, 3 for report and 2 for block.
        // It then closes the card, which also disposes pending subscriptions.
        binding.reportButton.setOnClickListener {
            UserInfoActionListener(this, 3).onClick(it)
            dismiss()
        }
        binding.blockButton.setOnClickListener {
            UserInfoActionListener(this, 2).onClick(it)
            dismiss()
        }

        // Index 0 is the viewer's own card, which offers neither action.
        if (binding.index == 0) {
            binding.blockButton.isVisible = false
            binding.reportButton.isVisible = false
        }

        // Scrolls vertically every 6000 ms with a 100 ms scroll. The adapter starts empty and is
        // filled by setDatas once extra info arrives.
        binding.bannerActivityRank.apply {
            setOrientation(Banner.VERTICAL)
            setLoopTime(6000L)
            setScrollTime(100)
            ScrollSpeedManger.reflectLayoutManager(binding.bannerActivityRank)
            setAdapter(ActivityRankAdapter(binding.index, ArrayList()).apply {
                // Does nothing until extra info has been bound.
                onRankClick = {
                    binding.userInfoExtra?.let { info ->
                            ActivityRankHistoryDialog(this@UserInfoPopupDialog.context, info).show()
                    }
                }
            })
        }
        (binding.charmCard).setOnClickListener {
        }
        binding.avatarWidget.setOnClickListener(UserInfoActionListener(this, 1))
        // Filled by the decorator callback: others takes every type not handled separately and
        // feeds the gallery, and avatarFrameDecoratorList takes type 6.
        val others = mutableListOf<DecoratorItem>()
        val avatarFrameDecoratorList = mutableListOf<DecoratorItem>()
        binding.gallerycard.setOnClickListener {
        }
        binding.gallerycard.setLabel(StringsHelper.get("decorate_gallery_title"))

        // Of the gallery types, anchor cards ask only for type 1; other cards request all ten
        // types.
        val decoratorTypes = if (isAnchor) listOf(1, 6, 7, 8, 10)
        else listOf(1, 2, 3, 4, 5, 6, 7, 8, 10, 9)
        // Needs a non-null user and id here; this call has no null guard like the info requests
        // have.
        LiveApiService.instance.getUserDecorators(
            user!!.userId!!,
            false,
            decoratorTypes,
            object : Callback<BaseResponse<List<DecoratorItem>>>() {
                override fun onSuccess(rs: BaseResponse<List<DecoratorItem>>?) {
                    if (rs.isSuccess() && rs?.data != null) {
                        val svgaDecorators = mutableListOf<DecoratorItem>()
                        val labels = mutableListOf<DecoratorItem>()
                        val goldIdDecorators = mutableListOf<DecoratorItem>()
                        val extraDecorators = mutableListOf<DecoratorItem>()
                        // only unexpired items of types 8, 7, 10 and 9 are kept; unknown types go to the gallery
                        rs.data?.forEach {
                            // isExpired == false drops items whose flag is null as well as true;
                            // type 6 frames are kept whatever their expiry.
                            when (it.decoratorType) {
                                8 -> if (it.isExpired == false) svgaDecorators.add(it)
                                6 -> avatarFrameDecoratorList.add(it)
                                7 -> if (it.isExpired == false) labels.add(it)
                                10 -> if (it.isExpired == false) goldIdDecorators.add(it)
                                9 -> if (it.isExpired == false) extraDecorators.add(it)
                                else -> others.add(it)
                            }
                        }

                        // The picked labels are added in reverse order; a null result adds none.
                        labels.pickTopDecoratorsPerCategory()?.reversed()?.forEach { label ->
                            binding.labelView.addTagView(null, label.sourceUrl, labelLayoutParams16, 0)
                        }

                        (svgaDecorators.find { it.decorated == 1 }).let { item ->
                            if (item == null) {
                                // This runs when no svga item has decorated 1; otherwise the first
                                // such item loads, with its thumbnail as fallback.
                                binding.decoratorSvga.stopAnimation(true)
                                binding.decoratorSvga.setVisibleOrGone(false)
                            } else {
                                binding.decoratorSvga.setVisibleOrGone(true)
                                binding.decoratorSvga.loadSvgaOrFallback(
                                    item.sourceUrl,
                                    item.thumbnailUrl
                                )
                            }
                        }
                        // Only the first gold-id item is used. Without one, the normal id layer
                        // shows and the gold layer turns invisible, keeping its space.
                        goldIdDecorators.getOrNull(0).let { item ->
                            if (item == null) {
                                binding.layerNormalGoldId.toggleView(true)
                                binding.layerGoldId.isInvisible = true
                            } else {
                                binding.layerGoldId.isVisible = true
                                Glide.with(this@UserInfoPopupDialog.context)
                                    .asBitmap()
                                    .load(item.sourceUrl)
                                    .listener(object : RequestListener<Bitmap> {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            model: Any,
                                            target: Target<Bitmap>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // The image may arrive after the card is closed, so it
                                            // is bound only while showing. post defers the binding
                                            // to the text view's queue. Returning true tells Glide
                                            // the listener handled the result.
                                            if (isShowing) {
                                                binding.goldIdText.post {
                                                    binding.goldIdText.bindIdDecorator(item, resource)
                                                }
                                            }
                                            return true
                                        }

                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Bitmap>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // A failed load leaves the gold id text as extra info
                                            // set it.
                                            return true
                                        }
                                    })
                                    .submit()
                            }
                        }
                        // With no gallery items the gallery card stays hidden and the callback
                        // ends here.
                        if (others.isEmpty()) return
                        binding.gallerycard.setVisibleOrGone(true)
                        // by position of the type in order, newest first within a type
                        val r = others
                            .sortedWith(
                                compareBy<DecoratorItem> { order.indexOf(it.decoratorType) }
                                    .thenByDescending { it.receiveTime }
                            )
                        // For example, types 2 and 1 plus two type-5 items received at 100 and 200
                        // come out as type 1, then type 5 at 200, type 5 at 100, then type 2.
                        binding.gallerycard.setDecoratorList(r)

                        others.addAll(svgaDecorators)
                        others.addAll(extraDecorators)
                    }
                }

                // Decorator failures are ignored and the views keep their layout state.
                override fun onError(t: Throwable) {}
            }
        )
        binding.giftcard.let {
            it.setLabel(StringsHelper.get(if (isAnchor) "user_dialog_gift_anchor" else "user_dialog_gift"))
            it.setOnClickListener {
                // With no onGiftClick set, a tap neither calls anything nor closes the card.
                onGiftClick?.let { gift ->
                    gift(user?.userId)
                    dismiss()
                }
            }
        }
        val callback = object : Callback<BaseResponse<ArrayList<LiveGiftReceived>>>() {
            // A null reply, a non-zero code or an empty list leaves the gift card as the layout
            // has it.
            override fun onSuccess(s: BaseResponse<ArrayList<LiveGiftReceived>>?) {
                s?.let {
                    // The gift card appears only for a non-empty collection; anchors get the
                    // received-gift list, others the sent-gift list.
                    if (it.code == 0 && it.data != null && (it.data as? Collection<*>)?.isNotEmpty() == true) {
                        binding.giftcard.setVisibleOrGone(true)
                        binding.giftcard.setGiftList(it.data!!)
                    }
                }
            }
        }
        // The returned disposable joins disposables, so dismiss disposes it.
        disposables.add(
            if (isAnchor) LiveApiService.instance.getLiveGiftReceivedList(user!!.userId, callback)
            else LiveApiService.instance.getSendGiftList(user!!.userId, callback)
        )
        // The fans rank shows only on anchor cards, and the function group on every card except
        // the viewer's own.
        binding.fansrankcard.setVisibleOrGone(isAnchor)
        binding.functiongroup.setVisibleOrGone(binding.index != 0)
        // Lucky-win figures appear only for non-anchors.
        binding.groupLuckywin.setVisibleOrGone(if (isAnchor) false else true)
        if (isAnchor) {
            // Fans-rank taps go to UserInfoActionListener with action code 0, and the fetch's
            // subscription is kept for disposal.
            binding.fansrankcard.setOnClickListener(UserInfoActionListener(this, 0))
            disposables.add(
                binding.fansrankcard.getFansRank(
                    user?.userId
                ).subscribe()
            )
            binding.functiongroup.userInfo = user
            // Follow and message wiring is set only for anchors; onMessageClick and channelIdValue
            // are also passed on whenever they are set later.
            binding.functiongroup.onBeforeClickFollow = {
                beforeFollowRelay.accept(it)
            }
            binding.functiongroup.onClickMessage = onMessageClick
            binding.functiongroup.channelId = channelIdValue
        }
    }


    /**
     * Read from binding.index on each access: true only for another user whose userType was 2 at
     * construction.
     */
    val isAnchor: Boolean
        get() = binding.index == 1

    /**
     * A disposed CompositeDisposable also disposes anything added to it afterwards.
     */
    override fun dismiss() {
        super.dismiss()
        disposables.dispose()
    }

    /**
     * Wrap-content size with a 4dp right margin, used for the reseller and agent tags; being lazy,
     * one instance is shared by all of them.
     */
    val labelLayoutParams12 by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.setMargins(0, 0, 4.dpToPixels().toInt(), 0)
        }
    }
    /**
     * Wrap-content width, fixed 17dp height and 4dp right margin, used for the decorator label
     * tags; it is also one shared instance.
     */
    val labelLayoutParams16 by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            17.dpToPixels().toInt()
        ).apply {
            this.setMargins(0, 0, 4.dpToPixels().toInt(), 0)
        }
    }
}
