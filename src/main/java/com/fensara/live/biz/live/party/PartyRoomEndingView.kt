/*
 * Builds the end screen of a party room as a FrameLayout that inflates its own layout and routes
 * the back, close and follow taps to the caller-set onClose and onFollow callbacks. bind switches
 * between two exclusive modes: with a bill it shows gift income, gifter count, audience and
 * duration; without one it shows the broadcaster's avatar, gender-age, nickname and, when allowed,
 * a follow entry. A relay subscription made at construction, remade on reattach and held until
 * detach hides the follow entry for events naming the bound broadcaster. adjustForStatusBar pushes
 * the back button below the status bar.
 */
package com.fensara.live.biz.live.party

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.app.EventCenter
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomBill
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.bindGenderAge
import android.text.method.LinkMovementMethod
import com.fensara.live.utils.loadAvatar
import io.reactivex.disposables.CompositeDisposable

/**
 * 派对房结束页：有直播账单时展示统计数据，否则展示主播资料与关注入口。
 */
class PartyRoomEndingView(context: Context) : FrameLayout(context) {

    private val disposables = CompositeDisposable()
    /**
     * Last item given to bind; the relay filter compares incoming user ids against its
     * broadcaster's id.
     */
    private var currentItem: SearchLiveRoomItem? = null
    var onClose: (() -> Unit)? = null
    var onFollow: (() -> Unit)? = null

    private val avatarIv: ImageView
    private val genderAgeTv: TextView
    private val nicknameTv: TextView
    private val followTv: TextView
    private val backToHomeTv: TextView
    private val timeTv: TextView
    private val layerBill: Layer
    private val tvGiftIncomeValue: TextView
    private val tvGifterValue: TextView
    private val tvAudienceValue: TextView
    private val backBtn: View

    init {
        inflate(context, R.layout.view_party_room_end_user, this)

        backBtn = findViewById<View>(R.id.iv_back).also {
            it.setDebouncedOnClickListener { onClose?.invoke() }
        }

        findViewById<TextView>(R.id.tv_title).text = StringsHelper.getString("party_room_end_title")

        avatarIv = findViewById(R.id.iv_avatar)
        genderAgeTv = findViewById(R.id.tv_gender_age)
        nicknameTv = findViewById(R.id.tv_nickname)

        followTv = findViewById(R.id.tv_follow)
        // The follow icon span is inserted at index 0 of the parser's span list, ahead of the
        // spans appended with the text.
        followTv.text = LiveRoomSpannableParser(followTv.context).run {
            append(StringsHelper.getString("follow"))
            addLeadingSpan(DrawableSpan(
                ContextCompat.getDrawable(followTv.context, R.drawable.ic_follow_white),
                1.4705882f, padding = 4
            ))
            build()
        }
        followTv.movementMethod = LinkMovementMethod.getInstance()
        followTv.setDebouncedOnClickListener { onFollow?.invoke() }

        // Both this button and the back icon invoke the same onClose callback.
        backToHomeTv = findViewById<TextView>(R.id.tv_back_to_home).also {
            it.text = StringsHelper.getString("party_room_end_btn_close")
            it.setDebouncedOnClickListener { onClose?.invoke() }
        }
        timeTv = findViewById(R.id.tv_time)
        layerBill = findViewById(R.id.layer_bill)
        tvGiftIncomeValue = findViewById(R.id.tv_gift_income_value)
        tvGifterValue = findViewById(R.id.tv_gifter_value)
        tvAudienceValue = findViewById(R.id.tv_audience_value)

        findViewById<TextView>(R.id.tv_gift_income_label).text = StringsHelper.getString("party_room_end_gift_income_label")
        findViewById<TextView>(R.id.tv_gifter_label).text = StringsHelper.getString("party_room_end_gifter_label")
        findViewById<TextView>(R.id.tv_audience_label).text = StringsHelper.getString("party_room_end_audience_label")

        subscribeFollowRelay()
    }

    private fun subscribeFollowRelay() {
        // 事件中的用户为当前主播时隐藏关注入口
        EventCenter.stringRelay
            .filter { userId -> currentItem?.broadcasterInfo?.userId == userId }
            .subscribe {
                // Hiding here can be undone by a later bind without a bill, which recomputes
                // follow visibility from the cache and isFriend.
                followTv.setVisible(false)
            }
            .let(disposables::add)
    }

    /**
     * 有账单时展示统计信息，否则展示主播资料与关注入口。
     */
    fun bind(item: SearchLiveRoomItem?, billInfo: LiveRoomBill?) {
        currentItem = item
        // A non-null bill selects stats mode, and the other branch toggles the same seven views,
        // so rebinding fully switches the screen either way.
        if (billInfo != null) {
            // 隐藏头像区域
            avatarIv.setVisible(false)
            genderAgeTv.setVisible(false)
            nicknameTv.setVisible(false)
            followTv.setVisible(false)
            backToHomeTv.setVisible(true)

            layerBill.setVisible(true)
            // Charm income text gets the charm icon span placed first in the span list.
            tvGiftIncomeValue.text = LiveRoomSpannableParser(context).run {
                append(billInfo.gift.toString())
                addLeadingSpan(DrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_live_charming_value)))
                build()
            }
            // Missing counts show as zero; giftUserNum null gives "0", and 12 gives "12".
            tvGifterValue.text = (billInfo.giftUserNum ?: 0L).toString()
            tvAudienceValue.text = (billInfo.totalAudience ?: 0).toString()
            // 显示直播时长
            timeTv.setVisible(true)
            timeTv.text = billInfo.liveDuration
        } else {
            avatarIv.setVisible(true)
            avatarIv.loadAvatar(item?.broadcasterInfo)
            genderAgeTv.setVisible(true)
            genderAgeTv.bindGenderAge(item?.broadcasterInfo)

            nicknameTv.setVisible(true)
            nicknameTv.text = item?.broadcasterInfo?.nickname

            // The follow cache is only consulted when the broadcaster has a user id; otherwise
            // cachedFollow stays null.
            val cachedFollow = item?.broadcasterInfo?.userId?.let { userId ->
                ContactModel.instance.getFollowCache(userId)
            }
            // Following counts only if the cached entry is both follow and resolved, or the item
            // flags isFriend; cached follow=true with resolved=false and isFriend=false still
            // leaves the follow entry shown.
            val isAlreadyFriend = (cachedFollow?.isInfFollow == true && cachedFollow.isInFollowCache) ||
                item?.broadcasterInfo?.isFriend == true
            val isCurrentUser = item?.broadcasterInfo?.userId == AccountModel.instance.userId
            followTv.setVisible(!isAlreadyFriend && !isCurrentUser)

            backToHomeTv.setVisible(false)
            layerBill.setVisible(false)
            timeTv.setVisible(false)
        }
    }

    /**
     * 为系统状态栏预留安全区域。
     */
    fun adjustForStatusBar() {
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
        // The back button's layout params must be MarginLayoutParams, or this cast throws.
        val lp = backBtn.layoutParams as ViewGroup.MarginLayoutParams
        val originalMarginStart = lp.marginStart
        val originalMarginEnd = lp.marginEnd
        // The back button's own bottom margin is kept.
        val originalMarginBottom = lp.bottomMargin
        // The top margin is replaced by the status bar height rather than added to it, while start
        // and end margins are kept.
        lp.setMargins(
            originalMarginStart,
            statusBarHeight,
            originalMarginEnd,
            originalMarginBottom
        )
        // Reassigning layoutParams makes the button request a new layout so the new margins apply.
        backBtn.layoutParams = lp
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (disposables.size() == 0) subscribeFollowRelay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the relay subscription from init when the view leaves the window.
        disposables.clear()
    }
}
