/*
 * Renders one lucky-gift win notice from a LiveOnFloatMessage inside a ConstraintLayout. bind
 * picks the sender's link data, takes the first LuckyWin, and passes it to showLuckyWinTip for the
 * styled text. bind then chooses the multiplier icon and background from the win number or prize
 * count. When inline drawables finish loading, ContentDrawableUpdateListener calls showLuckyWinTip
 * again, but only while updateCounter still holds the id from that render. bind sets channelId and
 * hide clears it, and isPlaying reads it.
 */
package com.fensara.live.biz.live.luckygift

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.fensara.live.biz.live.LiveOnFloatMessage
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LuckyWin
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.game.views.BaseNoticeItemView
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.databinding.MetuliveNoticeItemViewBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.loadSvgaAsset
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class NoticeItemView(
    context: Context,
) : ConstraintLayout(context), BaseNoticeItemView {
    /**
     * Set by bind from the message and cleared by hide, so isPlaying is true only between those
     * two calls.
     */
    var channelId: String? = null

    val binding: MetuliveNoticeItemViewBinding

    init {
        binding =
            MetuliveNoticeItemViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
    }

    // Bumped for every rendered tip so stale drawable callbacks can be ignored
    private val updateCounter = AtomicInteger(0)

    /**
     * Each call takes a new id from updateCounter, so listeners registered by earlier calls stop
     * re-rendering. The pattern is filled with the nickname (empty without a user), winPriceCount
     * and giftCode.
     */
    fun showLuckyWinTip(
        luckWin: LuckyWin,
        userInfo: LiveRoomMsgLinkDataUser?,
    ) {
        val format = StringsHelper.get("live_lucky_win_diamond_tip")
        val contentStr = format.format(userInfo?.nickname ?: "", luckWin.winPriceCount, luckWin.giftCode)
        val updateId = updateCounter.incrementAndGet()
        val content =
            LiveRoomSpannableParser(binding.root.context)
                .append(contentStr)
                .also {
                    it.setLinkGiftDelegate(LiveGiftModel.getInstance())
                    // The listener keeps this call's id and compares it with the counter before it
                    // re-renders.
                    it.setOnDrawableUpdateListener(ContentDrawableUpdateListener(luckWin, userInfo, this, updateId))
                }
                .build()
        try {
            userInfo?.apply {
                nickname?.let {
                    // Both spans match the first occurrence only. If the nickname contains the
                    // count's digits, for example nickname "Max500" with count 500, the second
                    // span lands inside the nickname.
                    var start = content.indexOf(it)
                    content.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFF100")),
                        start,
                        start + it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )

                    // winPriceCount is nullable, so a null count becomes the text "null" here.
                    val winCount = luckWin.winPriceCount.toString()
                    start = content.indexOf(winCount)
                    content.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFF100")),
                        start,
                        start + winCount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            binding.giftTipText.text = content
        } catch (e: Exception) {
            binding.giftTipText.text = contentStr
        }
    }


    override fun show() {
        binding.giftTipScroll.isSelected = true
    }

    override fun hide() {
        channelId = null
        visibility = View.INVISIBLE
    }

    override fun bind(
        data: Any,
        lastRoomId: String?,
    ) {
        if (data !is LiveOnFloatMessage) {
            return
        }
        val messageInfo = data
        channelId = messageInfo.channelId
        val content = binding.giftTipScroll
        var userInfo : LiveRoomMsgLinkDataUser? = null
        // The loop keeps the last entry whose userId equals fromUserId, and leaves null if none
        // matches.
        if (!data.linkUserData.isNullOrEmpty()) {
            data.linkUserData!!.forEach {
                if (it.userId == data.fromUserId) {
                    userInfo = it
                }
            }
        }
        data.contentObj?.apply {
            // A null list leaves the previous text, icon and background untouched; an empty list
            // only swaps the text and drops pending drawable updates of the previous tip.
            if (luckWinList == null) {
                return@apply
            }
            if (luckWinList!!.isEmpty()) {
                // Bumping the counter makes listeners still pending from the previous tip ignore
                // their drawable updates.
                updateCounter.incrementAndGet()
                binding.giftTipText.text = "win many diamonds"
                return@apply
            }
            // Only the first win in the list is displayed.
            val luckWin = luckWinList!![0]
            showLuckyWinTip(luckWin, userInfo)
            binding.timeText.setTextContent(luckWin.winNumber.toString())
            // An exact multiplier of 10, 50, 100, 500 or 1000 is used directly. Otherwise the
            // prize count picks a tier: null or below 500 gives null, 500–4999 gives 100,
            // 5000–9999 gives 500, and 10000 or more gives 1000. For example, winNumber 20 with
            // count 6000 maps to 500.
            val number =
                when {
                    luckWin.winNumber in arrayOf(10, 50, 100, 500, 1000) -> {
                        luckWin.winNumber
                    }

                    luckWin.winPriceCount == null -> {
                        null
                    }

                    luckWin.winPriceCount!! < 500 -> {
                        null
                    }

                    luckWin.winPriceCount!! in 500L..4999L -> {
                        100
                    }

                    luckWin.winPriceCount!! in 5000L..9999L -> {
                        500
                    }

                    luckWin.winPriceCount!! >= 10000 -> {
                        1000
                    }

                    else -> {
                        null
                    }
                }
            // A null number, or any value outside the five multipliers, falls back to the generic
            // lucky-gift icon.
            val rid =
                when (number) {
                    10 -> {
                        R.drawable.iblink_live_lucky_10_time
                    }
                    50 -> {
                        R.drawable.iblink_live_lucky_50_time
                    }
                    100 -> {
                        R.drawable.iblink_live_lucky_100_time
                    }
                    500 -> {
                        R.drawable.iblink_live_lucky_500_time
                    }
                    1000 -> {
                        R.drawable.iblink_live_lucky_1000_time
                    }
                    else -> {
                        R.drawable.iblink_live_room_win_lucky_gift_icon
                    }
                }
            binding.timeIcon.setImageResource(rid)
            // Multipliers 50 and 100 get the single-x animated background and 500 and 1000 the
            // double-x one, both stretched. Every other case gets the static background, centered.
            when (number) {
                50, 100 -> {
                    binding.ivNoticeItemBg.scaleType = ImageView.ScaleType.FIT_XY
                    binding.ivNoticeItemBg.loadSvgaAsset("ming_live_notice_item_bg_x.svga")
                }

                500, 1000 -> {
                    binding.ivNoticeItemBg.scaleType = ImageView.ScaleType.FIT_XY
                    binding.ivNoticeItemBg.loadSvgaAsset("ming_live_notice_item_bg_xx.svga")
                }

                else -> {
                    binding.ivNoticeItemBg.scaleType = ImageView.ScaleType.FIT_CENTER
                    binding.ivNoticeItemBg.setImageResource(R.drawable.iblink_live_notice_item_bg)
                }
            }
        }
        // The scroll is deselected here and selected again by show, so each bound message waits
        // for show before its scroll is active.
        binding.giftTipScroll.isSelected = false
        // The arrow is shown only when the message's channel differs from lastRoomId. A null
        // lastRoomId leaves the arrow's visibility unchanged.
        lastRoomId?.let {
            if (lastRoomId != messageInfo.channelId) {
                binding.arrowIcon.visibility = View.VISIBLE
            } else {
                binding.arrowIcon.visibility = View.INVISIBLE
            }
        }
    }


    override fun isBindable(data: Any): Boolean {
        return data is LiveOnFloatMessage
    }

    override fun getItemView(): View = this

    override fun isPlaying(): Boolean = !channelId.isNullOrEmpty()

    /**
     * Holds the view weakly, so pending drawable loads do not keep a detached notice alive.
     */
    class ContentDrawableUpdateListener(
        private val luckyWin: LuckyWin,
        private val user: LiveRoomMsgLinkDataUser?,
        view: NoticeItemView,
        private val updateId: Int,
    ) : LiveRoomSpannableParser.OnDrawableUpdateListener {
        private val viewRef = WeakReference(view)

        override fun onDrawableUpdated() {
            val receiver = viewRef.get() ?: return
            val currentId = receiver.updateCounter.get()
            // A different id means a later showLuckyWinTip call or an empty-list bind has happened
            // since this listener was registered.
            if (currentId != updateId) {
                LogUtil.getInstance().debug(
                    "BarrageContainer",
                    "ignore drawable update " + "this:" + updateId + " current:" + currentId,
                )
                return
            }
            // Re-rendering increments the counter again and registers a new listener, so this
            // listener's own id becomes stale and the newer one handles further drawable updates.
            receiver.showLuckyWinTip(luckyWin, user)
        }
    }
}
