/*
 * Wires the top bar of a gift-call room and its ask-gift prompt, both fed from
 * GiftCallConnectManager.currentRoom and the shared GiftCallVM. init binds the anchor card, the
 * rank and charm buttons and the click listeners, each click routed through
 * GiftWidgetClickListener with an ACTION_ code, then subscribes to socket relays for the
 * activity's lifecycle. An ask-gift message shows the prompt, stores it as
 * callVM.pendingMessagePkg and starts a countdown whose one-second ticks are posted on mHandler as
 * askGiftCountdownTask. release removes both posted tasks so no tick or charm task fires after
 * teardown.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.LiveGiftCallRoom
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.ShadowSpan
import com.fensara.live.biz.live.logger.GiftEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.rank.opt.LiveRankOptViewModel
import com.fensara.live.biz.live.widget.UserInfoWidget
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.widget.RoundRectDrawable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 房间信息相关
 */
class RoomInfoWidget(
    activity: AppCompatActivity,
    callVM: GiftCallVM,
    private val container: ViewGroup,
 val onDismissCallback: () -> Unit) : BaseGiftCallWidget(activity, callVM) {

  val rankViewModel: LiveRankOptViewModel by lazy {
    ViewModelProvider(activity)[LiveRankOptViewModel::class.java]
  }

  private val tvCharm: TextView by lazy {
    container.findViewById(R.id.charm_btn)
  }

  override fun init() {
    // With no current room, init returns before any listener or subscription is set up, leaving
    // the whole bar unbound.
    val room = GiftCallConnectManager.currentRoom ?: return
    room.broadcasterInfo?.let { anchor ->
      // userinfo
      container.findViewById<UserInfoWidget>(R.id.userinfo).apply {
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
          // Adds to the existing top margin rather than replacing it, pushing the anchor card
          // below the status bar.
          topMargin += StatusBarHelper.getStatusBarHeight(activity)
        }
        style = 0
        userInfo = anchor
      }.also {
        container.findViewById<View>(R.id.iv_close_live).setOnClickListener(
            GiftWidgetClickListener(this, ACTION_EXIT)
        )
      }
    }
    // rank btn
    container.findViewById<AppCompatTextView>(R.id.rank_btn).also {
      // The text is built as a placeholder "r" drawn as the rank icon, then "Rank", then an
      // optional suffix; e.g. ranking 7 gives "rRank No.7" with " No.7" bold italic, colored and
      // shadowed.
      val ss = SpannableStringBuilder()
      var start = ss.length
      val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_live_room_top_rank)
      ss.append("r").setSpan(
          DrawableSpan(drawable, 1f),
          start,
          ss.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      ss.append("Rank")
      // A null ranking leaves only the icon and "Rank"; a ranking of -1 is shown as " No.99+".
      room.broadcasterRanking?.let {
        start = ss.length
        ss.append(" No.")
        ss.append(if (it == -1) "99+" else it.toString())
        ss.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            start,
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(0xFFFFCA28.toInt()),
            start,
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(ShadowSpan(), start, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      it.text = ss
    }.setOnClickListener(
        GiftWidgetClickListener(this, ACTION_SHOW_RANKING_LIST)
    )

    // charm
    tvCharm.setOnClickListener(GiftWidgetClickListener(this, ACTION_SHOW_CHARM_RATIO_DIALOG))
    // The charm task first runs ten seconds after init; release cancels it if it is still pending.
    mHandler.postDelayed(charmTask, 10_000)
    // The charm count follows each room update and falls back to "0" when callCredit is null.
    observe(callVM.roomLiveData, Observer<LiveGiftCallRoom> { broadcaster ->
      tvCharm.text = broadcaster.callCredit?.formatCompactNumber() ?: "0"
    })
    // switch camera
    container.findViewById<View>(R.id.btn_switch_camera).setOnClickListener(
        GiftWidgetClickListener(this, ACTION_SWITCH_CAMERA)
    )

    container.findViewById<View>(R.id.iv_more).setOnClickListener(
        AnchorMoreClickListener(room.broadcasterInfo, this)
    )

    container.findViewById<View>(R.id.btn_close_ask_gift).setOnClickListener(
        GiftWidgetClickListener(this, ACTION_CLOSE_ASK_GIFT)
    )

    btnSendAskGift.setBackground(
        RoundRectDrawable.createRoundRect(
            Color.WHITE,
            dpToPixels(50)
        )
    )
    btnSendAskGift.setOnClickListener(GiftWidgetClickListener(this, ACTION_SEND_ASK_GIFT))

    LiveRoomSocketEventCenter.askGiftMessageRelay
      .observeOn(AndroidSchedulers.mainThread())
      .autoDispose(AndroidLifecycleScopeProvider.from(activity))
      .subscribe {
        // Only ask-gift messages for this call's channel pass; a message with no gift, or a gift
        // of type 1, is dropped before anything is logged or shown.
        if (it.contentObj?.callChannelName != callVM.channelName) return@subscribe
        val gift = it.contentObj?.gift ?: return@subscribe
        if (it.contentObj?.gift?.type == 1) return@subscribe
        // Logs one prompt impression per shown message, tagged "general", with the gift code and
        // amount.
        LiveLogHelper.getInstance()
          .log(
              LiveLogType.AskWindowPv,
              GiftEventLog(
                  it.contentObj!!.gift!!.giftCode!!,
                  it.contentObj!!.amount,
                  "general"
              )
          )
        groupAskGift.setVisibleOrGone(true)
        // Cancels a tick still queued from an earlier prompt, so a single countdown chain runs for
        // the newest message.
        mHandler.removeCallbacks(askGiftCountdownTask)
        ivAskGift.loadUrlIntoImageView(gift.icon)
        val nickname = GiftCallConnectManager.currentRoom?.broadcasterInfo?.nickname.orEmpty()
        val spannable = SpannableString(
            StringsHelper.getString("call_gift_ask_gift")
                .format(nickname)
        )
        // Both spans cover the first nickname.length characters of the formatted text; an empty
        // nickname gives empty spans.
        spannable.setSpan(
            ForegroundColorSpan(broadcastNameColor),
            0,
            nickname.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            nickname.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvAskGift.text = spannable
        // Stored on the shared view model, where AskGiftResultHandler also puts it back when the
        // unlock fails.
        callVM.pendingMessagePkg = it
        callVM.startCountdown()
        // The button label shows the countdown just started.
        btnSendAskGift.text = String.format(StringsHelper.getString("send_countdown"),
            "${callVM.getRemainingSeconds()}s"
        )
        // The first tick comes one second later; the label above already shows the starting count.
        mHandler.postDelayed(askGiftCountdownTask, 1_000)

      }
    LiveRoomSocketEventCenter.giftMsgRelay
      .observeOn(AndroidSchedulers.mainThread())
      .autoDispose(AndroidLifecycleScopeProvider.from(activity))
      .subscribe {
        // Every gift message on this relay resets the call view model, with no channel check.
        callVM.reset()
      }
  }

  override fun release() {
    mHandler.removeCallbacks(charmTask)
    mHandler.removeCallbacks(askGiftCountdownTask)
  }

  /**
   * Lazy lookups resolve on first use, which is why init can use btnSendAskGift and mHandler even
   * though they are declared below it.
   */
  val groupAskGift: ViewGroup by lazy {
    container.findViewById(R.id.group_ask_gift)
  }
  private val ivAskGift: ImageView by lazy {
    container.findViewById(R.id.iv_gift)
  }
  private val tvAskGift: TextView by lazy {
    container.findViewById(R.id.tv_ask_gift_content)
  }
  val btnSendAskGift: TextView by lazy {
    container.findViewById(R.id.btn_send_ask_gift)
  }

  private val broadcastNameColor: Int by lazy {
    Color.parseColor("#FF5CAAFD")
  }

  /**
   * Posts to the main looper, the same thread the relays observe on, so ticks and message handling
   * never run at the same time.
   */
  val mHandler: Handler by lazy {
    Handler(Looper.getMainLooper())
  }

  /**
   * Each task is created once and reused, so removeCallbacks with the same instance cancels what
   * was posted earlier.
   */
  val charmTask: Runnable by lazy { SendCountdownTask(callVM, this, ACTION_CHARM_TICK) }

  val askGiftCountdownTask: Runnable by lazy {
    SendCountdownTask(callVM, this, ACTION_ASK_GIFT_COUNTDOWN)
  }

  /**
   * Two code sets share values: the click codes go to GiftWidgetClickListener and the tick codes
   * to SendCountdownTask, so a 0 or 1 means something different to each receiver.
   */
  companion object {
    const val ACTION_EXIT = 3
    const val ACTION_SWITCH_CAMERA = 0
    const val ACTION_CLOSE_ASK_GIFT = 1
    const val ACTION_SEND_ASK_GIFT = 2
    const val ACTION_ASK_GIFT_COUNTDOWN = 0
    const val ACTION_CHARM_TICK = 1
    const val ACTION_SHOW_RANKING_LIST = 5
    const val ACTION_SHOW_CHARM_RATIO_DIALOG = 4
  }
}
