/*
 * Bottom input toolbar for a party live room. While neither the keyboard nor the emoji panel is
 * open, it shows entry buttons: microphone, games, lucky spin, expression, and task or invite.
 * Once either one opens, it swaps them for an input platform with a text field, an emoji grid and
 * a barrage-type selector. The keyboardActive and emojiPanelActive flags drive
 * updateToolBarVisibility, which also publishes the current panel height through
 * keyboardOrEmojiPanelState. Callers supply the show flags, barrageItems, softInputHeight and
 * firstRechargeInfo, and register a listener through setListener, which wraps it with event
 * logging and red-dot bookkeeping.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.live.anchor_task.AnchorTaskRedDotManager
import com.galderen.base.setting.SettingFlags
import com.fensara.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveItemInfo
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.emoji.EmojiTextAdapter
import com.fensara.live.biz.live.emoji.EmojiTextManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.widget.EditTextAtHelper
import com.fensara.live.biz.live.widget.GiftFirstRechargeBannerAdapter
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.MetuliveWidgetPartyInputToolBarBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.findLifecycleOwner
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.fensara.live.utils.setVisible
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Toolbar view whose visibility depends on the show* flags, the two panel flags and whether the
 * strategy config is disabled; a disabled config hides every entry button.
 */
class PartyInputToolBarWidget(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    companion object {}

    /**
     * Inflated with attachToParent set to true, so the layout is already a child of this view when
     * construction finishes.
     */
    val binding: MetuliveWidgetPartyInputToolBarBinding = MetuliveWidgetPartyInputToolBarBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Bound to the input field in init, so the lazy helper is first created there.
     */
    val atHelper: EditTextAtHelper by lazy { EditTextAtHelper() }
    /**
     * Barrage prices and remaining counts are looked up here by messageType, and each assignment
     * rebuilds the input hint immediately.
     */
    var barrageItems: List<LiveItemInfo>? = null
        set(value) {
            field = value
            updateBarrageHint()
        }
    var showMicro: Boolean = false
        set(value) {
            field = value
            // Each show* setter uses the same rule: the button is visible only if the flag is
            // true, the keyboard and emoji panel are both closed, and the strategy config is not
            // disabled. Setting a flag while a panel is open keeps the button hidden.
            binding.layoutMicro.setVisibleOrGone(!emojiPanelActive && !keyboardActive && field && !StrategyManager.getInstance().getConfig().isReviewPkg)
        }
    var showJoyGame: Boolean = false
        set(value) {
            field = value
            binding.layoutGame.setVisibleOrGone(!emojiPanelActive && !keyboardActive && field && !StrategyManager.getInstance().getConfig().isReviewPkg)
        }
    var showLuckySpinGame: Boolean = false
        set(value) {
            field = value
            binding.layoutGameLuckySpin.setVisibleOrGone(!emojiPanelActive && !keyboardActive && field && !StrategyManager.getInstance().getConfig().isReviewPkg)
        }
    var showExpression: Boolean = false
        set(value) {
            field = value
            binding.layoutExpression.setVisibleOrGone(!emojiPanelActive && !keyboardActive && field && !StrategyManager.getInstance().getConfig().isReviewPkg)
        }
    var firstRechargeInfo: FirstRechargeTaskPopupExtra? = null
        set(value) {
            // An equal value returns early, so the banner is not reset and does not restart its
            // loop.
            if (field == value) return
            field = value
            // The SVGA item is always first; the first-recharge item is added after it only when
            // the info is non-null, so clearing the info shrinks the banner to one page.
            val datas = mutableListOf<GiftFirstRechargeBannerAdapter.ItemTypeWrapper>(GiftFirstRechargeBannerAdapter.ItemTypeSVGA())
            if (null != field) datas.add(GiftFirstRechargeBannerAdapter.ItemTypeFirstRecharge(field!!))
            binding.banner.setDatas(datas)

        }

    // 任务模式显示任务入口，否则显示邀请入口
    var showTask: Boolean = false
        set(value) {
            field = value
            // Task mode uses the task button; otherwise the same flag drives the invite button
            // instead, and the two are never shown together.
            if (LiveStrategyModel.isTaskMode) {
                binding.ivTask.setVisibleOrGone(!emojiPanelActive && !keyboardActive && field && !StrategyManager.getInstance().getConfig().isReviewPkg)
                if (binding.ivTask.visibility == View.VISIBLE) {
                    // The red-dot state is fetched in the lifecycle owner's scope and stored, so
                    // updateToolBarVisibility can restore the guide and dot later without fetching
                    // again.
                    findLifecycleOwner(context)?.lifecycleScope?.launch {
                        anchorTaskRedShow = AnchorTaskRedDotManager.anchorTaskRedShow()
                        binding.llTaskGuide.setVisibleOrGone(anchorTaskRedShow)
                        binding.ivTaskReddot.setVisibleOrGone(anchorTaskRedShow)
                    }
                }
            } else {
                binding.ivInvite.setVisibleOrGone(!emojiPanelActive && !keyboardActive && field && !StrategyManager.getInstance().getConfig().isReviewPkg)
                if (binding.ivInvite.visibility == View.VISIBLE) {
                    // Read from shared preferences with a default of true, so the invite guide
                    // shows until that key has been stored as false.
                    anchorInviteShow = SharedPreferenceUtil.getBoolean(
                        "ANCHOR_INVITE_VERSION",
                        true
                    )
                    binding.llInviteGuide.setVisibleOrGone(anchorInviteShow)
                }
            }
        }
    /**
     * Cached results of the last showTask check; updateToolBarVisibility reuses them whenever the
     * toolbar returns to its idle state.
     */
    private var anchorTaskRedShow: Boolean = false
    private var anchorInviteShow: Boolean = false

    var keyboardActive: Boolean = false
        set(value) {
            field = value
            // 键盘是否显示
            if (field) emojiPanelActive = false
            updateToolBarVisibility()
        }
    var emojiPanelActive: Boolean = false
        set(value) {
            field = value
            if (field) {
                binding.btnEmoji.setImageResource(R.drawable.ic_btn_emoji_panel_sel)
            } else {
                binding.btnEmoji.setImageResource(R.drawable.ic_btn_emoji_panel)
            }
            // 表情广播panel是否显示
            binding.rvEmoji.setVisibleOrGone(emojiPanelActive)
            // The platform grows by the soft-input height when the emoji panel is open. For
            // example, with softInputHeight 800 px and a density of 3, the height is 800 + 312 =
            // 1112 px; otherwise it is 312 px.
            val lp = binding.layoutPlatform.layoutParams
            lp.height =
                if (emojiPanelActive) (softInputHeight + 104.dpToPx().toInt()) else 104.dpToPx().toInt() // dp
            binding.layoutPlatform.layoutParams = lp
            updateToolBarVisibility()
        }

    var softInputHeight: Int = 0
        set(value) {
            // 虚拟软件盘高度
            if (field >= value) return
            field = value
            // The emoji grid takes the keyboard's height so it can occupy the same space when it
            // replaces the keyboard.
            val lp = binding.rvEmoji.layoutParams
            lp.height = field
            binding.rvEmoji.layoutParams = lp
        }

    /**
     * Owned by this view and cancelled when it is detached.
     */
    private val coroutineScope = CoroutineScope(Job())
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope.cancel()
    }


    init {
        clipChildren = false
        // In both branches, the game, lucky spin, task and invite views start hidden until their
        // show flags are set. Only an enabled config shows the entry layout and the first-time red
        // dots.
        if (!StrategyManager.getInstance().getConfig().isReviewPkg) {
            binding.layoutGame.visibility = View.GONE
            binding.layoutGameLuckySpin.visibility = View.GONE
            binding.ivTask.visibility = View.GONE
            binding.llTaskGuide.visibility = View.GONE
            binding.ivTaskReddot.visibility = View.GONE
            binding.layoutEntry.visibility = View.VISIBLE
            binding.ivInvite.visibility = View.GONE
            binding.llInviteGuide.visibility = View.GONE
            // This flag key is the one set in the wrapped onGameClick, so the dot shows only until
            // the first game click.
            if (!SettingFlags.isFlagSet("flag_game_reddot")) {
                binding.avatarTwo.visibility = View.VISIBLE
            }
            // This flag key is the one set in the wrapped onGiftClick, so the dot shows only until
            // the first gift click.
            if (!SettingFlags.isFlagSet("frag_gift_reddot")) {
                binding.avatarThree.visibility = View.VISIBLE
            }
        } else {
            binding.layoutGame.visibility = View.GONE
            binding.layoutGameLuckySpin.visibility = View.GONE
            binding.ivTask.visibility = View.GONE
            binding.llTaskGuide.visibility = View.GONE
            binding.ivTaskReddot.visibility = View.GONE
            binding.layoutEntry.visibility = View.GONE
            binding.ivInvite.visibility = View.GONE
            binding.llInviteGuide.visibility = View.GONE
        }

        // Vertical pages rotate every 4000 ms, and swiping is disabled, so the pages only change
        // by the timer.
        binding.banner
            .isAutoLoop(true)
            .setLoopTime(4000L)
            .setOrientation(Banner.VERTICAL)
            .setUserInputEnabled(false)
        // Ties the banner's auto-loop to the host lifecycle when an owner can be found; otherwise
        // no observer is added.
        findLifecycleOwner(context)?.let {
            binding.banner.addBannerLifecycleObserver(it)
        }
        binding.banner.setAdapter(GiftFirstRechargeBannerAdapter((listOf(GiftFirstRechargeBannerAdapter.ItemTypeSVGA()))))
            .setOnBannerListener(OnBannerListener<Any> { data, _ ->
                when (data) {
                    // 首充任务红包
                    is GiftFirstRechargeBannerAdapter.ItemTypeFirstRecharge -> {
                        FirstRechargeManager.showDialog(context, null, 4)
                    }
                }
            })

        // The send button starts disabled and is enabled by the text watcher once the input is
        // non-empty.
        binding.imageEnd.isEnabled = false

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.imageEnd.isEnabled = !(s.isNullOrEmpty())
                // Called after every edit, so pasted text is truncated as well as typed text.
                limitInputLength()
            }
        })
        atHelper.bindEditText(binding.input)
        binding.imageEnd.setOnClickListener {
            // Whitespace-only text enables the button, but this check drops the send.
            if (binding.input.text.isNullOrBlank()) return@setOnClickListener
            binding.listener?.onSendClick()
            // Clearing the text disables the send button again through the watcher; the hint is
            // then rebuilt from the current selection.
            binding.input.setText("")
            updateBarrageHint()
        }

        // A null or false flag hides the emoji toggle, so the panel cannot be opened from this
        // button.
        if (LiveStrategyModel.emojiEnabled == true) {
            binding.btnEmoji.setOnClickListener {
                // 切换emoji panel show/hidden
                emojiPanelActive = !emojiPanelActive
            }
        } else {
            binding.btnEmoji.setVisibleOrGone(false)
        }

        binding.ivTask.setOnClickListener {
            binding.listener?.onTaskClick()
        }
        binding.ivInvite.setOnClickListener {
            binding.listener?.onInviteClick()
        }
        binding.layoutGame.setOnClickListener {
            binding.listener?.onGameClick()
        }
        binding.layoutGameLuckySpin.setOnClickListener {
            binding.listener?.onLuckySpinClick()
        }
        binding.root.findViewById<View>(R.id.layout_menu).setOnClickListener {
            binding.listener?.onMoreClick()
        }
        // Seven emojis per row.
        binding.rvEmoji.layoutManager = GridLayoutManager(context, 7)
        binding.rvEmoji.adapter = EmojiTextAdapter(context) {
            // The picked emoji's code is inserted at the cursor, then emoji spans are re-applied
            // over the whole text. For example, with "hi", the cursor at 2 and a code of length 2,
            // the cursor ends at 4. A null code inserts nothing.
            val oldContent = binding.input.text
            val oldPosition = binding.input.selectionStart
            val uc = it.uc ?: ""
            val spannable = SpannableStringBuilder(oldContent).apply {
                insert(oldPosition, uc)
                EmojiTextManager.addEmojiSpans(context, this)
            }
            binding.input.setText(spannable)
            binding.input.setSelection(minOf(oldPosition + uc.length, binding.input.length()))
        }.apply { setData(EmojiTextManager.emojiList) }

        if (LiveStrategyModel.barrageEnabled == true) {
            // The three frames act as one single-choice group: all selections are cleared, then
            // the tapped frame is selected. The selection picks the barrage item used for the hint
            // and turns on the 30-character limit.
            val onClickListener = View.OnClickListener {
                resetToolBarSelection()
                it.isSelected = true
                updateBarrageHint()
                limitInputLength()
            }
            binding.frameBottom.setOnClickListener(onClickListener)
            binding.frameTop.setOnClickListener(onClickListener)
            binding.frameMiddle.setOnClickListener(onClickListener)
        } else {
            binding.groupBarrage.setVisible(false)
        }
    }

    /**
     * 根据选中的弹幕类型设置输入框提示
     */
    fun updateBarrageHint() {
        // With both panels closed, the plain hint is always used, whatever frame is selected.
        if (!emojiPanelActive && !keyboardActive) {
            binding.input.hint = StringsHelper.getString("live_room_message_hint")
            return
        }
        val hint = StringsHelper.getString("live_room_message_hint")
        // Each selected frame looks up the first item with its own messageType: 143 for the bottom
        // frame, 144 for the middle and 145 for the top. A positive quantity shows the
        // remaining-count text. Otherwise a non-empty price is formatted and its "<drawable>"
        // marker is covered by a diamond icon span. A missing item, an empty price or a missing
        // marker all fall back to the plain hint.
        val message = when {
            binding.frameBottom.isSelected -> barrageItems?.firstOrNull { true == (it.messageType == 143) }?.let { barrage ->
                val quantity = barrage.quantity ?: 0L
                if (quantity > 0L) {
                    val format = StringsHelper.getString("barrage_remaining_count")
                    String.format(format, quantity)
                } else {
                    val price = barrage.price
                    if (!price.isNullOrEmpty()) {
                        val format = StringsHelper.getString("barrage_price")
                        val tmp = String.format(format, price)
                        val drawable = DrawableSpan(
                            ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds), 1f
                        )
                        // Index of the marker; the span covers exactly the marker's length, so the
                        // marker text itself is replaced by the icon.
                        val color = tmp.indexOf("<drawable>")
                        if (color >= 0) SpannableString(tmp).apply {
                            setSpan(
                                drawable, color, color + "<drawable>".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else null
                    } else null
                }
            } ?: hint

            binding.frameMiddle.isSelected -> barrageItems?.firstOrNull { true == (it.messageType == 144) }?.let { barrage ->
                val quantity = barrage.quantity ?: 0L
                if (quantity > 0L) {
                    val format = StringsHelper.getString("barrage_remaining_count")
                    String.format(format, quantity)
                } else {
                    val price = barrage.price
                    if (!price.isNullOrEmpty()) {
                        val format = StringsHelper.getString("barrage_price")
                        val tmp = String.format(format, price)
                        val drawable = DrawableSpan(
                            ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds), 1f
                        )
                        val color = tmp.indexOf("<drawable>")
                        if (color >= 0) SpannableString(tmp).apply {
                            setSpan(
                                drawable, color, color + "<drawable>".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else null
                    } else null
                }
            } ?: hint

            binding.frameTop.isSelected -> barrageItems?.firstOrNull { true == (it.messageType == 145) }?.let { barrage ->
                val quantity = barrage.quantity ?: 0L
                if (quantity > 0L) {
                    val format = StringsHelper.getString("barrage_remaining_count")
                    String.format(format, quantity)
                } else {
                    val price = barrage.price
                    if (!price.isNullOrEmpty()) {
                        val format = StringsHelper.getString("barrage_price")
                        val tmp = String.format(format, price)
                        val drawable = DrawableSpan(
                            ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds), 1f
                        )
                        val color = tmp.indexOf("<drawable>")
                        if (color >= 0) SpannableString(tmp).apply {
                            setSpan(
                                drawable, color, color + "<drawable>".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else null
                    } else null
                }
            } ?: hint

            else -> hint
        }
        binding.input.hint = message
    }

    /**
     * 设置输入字符长度
     */
    fun limitInputLength() {
        // The limit applies only while a barrage frame is selected. For example, 35 characters
        // give a toast, the first 30 are kept and the cursor moves to the end. The setText call
        // fires the watcher again, but 30 characters do not trigger another cut.
        val maxLength = 30
        val text =
            binding.input.text
        if ((binding.frameBottom.isSelected || binding.frameTop.isSelected || binding.frameMiddle.isSelected)
            && (text.length > maxLength)
        ) {
            ToastUtils.show(StringsHelper.getString("barrage_character_max_length"))

            binding.input.setText(text.subSequence(0, maxLength))
            binding.input.setSelection(binding.input.length())
        }
    }


    fun setListener(listener: PartyInputToolBarWidgetListener) {
        // Wraps the caller's listener and stores it on the binding, so layout click bindings and
        // the send button reach this wrapper rather than the caller directly.
        binding.listener = object : PartyInputToolBarWidgetListener {
            override fun onGameClick() {
                val log = FacebookLogEvent.GAME
                val acct = AccountModel
                // Logs the user id (empty if absent), the level string and the current time in
                // milliseconds before forwarding the click.
                FacebookLog.log(log, acct.getUserId() ?: "", acct.levelString, Date().time)
                FirebaseLog.log(FirebaseLogEvent.GAME)
                listener.onGameClick()
                // Stores the flag that init checks, so the game red dot stays hidden on later
                // inflations.
                SettingFlags.setFlag("flag_game_reddot", true.toString())
                binding.avatarTwo.visibility = View.GONE
            }

            override fun onEntryClick() {
                listener.onEntryClick()
            }

            override fun onMicroClick() {
                listener.onMicroClick()
            }

            override fun onTaskClick() {
                listener.onTaskClick()
            }

            override fun onExpressionClick() {
                listener.onExpressionClick()
            }

            override fun onMoreClick() {
                listener.onMoreClick()
            }

            override fun onSendClick() {
                // The selected barrage frame decides the type sent with the text: 143 for the
                // bottom frame, 144 for the middle and 145 for the top, 0 for a plain chat line.
                val type = when {
                    binding.frameBottom.isSelected -> 143
                    binding.frameMiddle.isSelected -> 144
                    binding.frameTop.isSelected -> 145
                    else -> 0
                }
                listener.onInputSubmit(binding.input.text.toString(), type)
            }

            override fun onInputSubmit(content: String?, reply: Int?) {
                listener.onInputSubmit(content, reply)
            }

            override fun onFlyingClick() {
                listener.onFlyingClick()
            }

            override fun onBarrageRoomClick() {
                listener.onBarrageRoomClick()
            }

            override fun onEmojiClick() {
                listener.onEmojiClick()
            }

            override fun onBarrageBgClick() {
                listener.onBarrageBgClick()
            }

            override fun onShareClick() {
                listener.onShareClick()
            }

            override fun onGiftClick() {
                listener.onGiftClick()
                SettingFlags.setFlag("frag_gift_reddot", true.toString())
                binding.avatarThree.visibility = View.GONE
            }

            override fun onOpenPanel(w: String?, h: Int?) {
                listener.onOpenPanel(w, h)
            }

            override fun onInputClick() {
                listener.onInputClick()
                // Forwards the click first, then focuses the input and raises the keyboard.
                focusInputAndShowKeyboard()
            }

            override fun onLuckySpinClick() {
                val log = FacebookLogEvent.GAME
                val acct = AccountModel
                FacebookLog.log(log, acct.getUserId() ?: "", acct.levelString, Date().time)
                FirebaseLog.log(FirebaseLogEvent.GAME)
                listener.onLuckySpinClick()
                // Sets the lucky-spin red-dot flag and hides its avatar after forwarding,
                // mirroring the game click.
                SettingFlags.setFlag("flag_game_lucky_spin_reddot", true.toString())
                binding.avatarOne.visibility = View.GONE
            }

            override fun onGameItemClick(item: GameInfo) {
                listener.onGameItemClick(item)
            }

            override fun onInviteClick() {
                listener.onInviteClick()
            }
        }

    }

    fun updateToolBarVisibility() {
        // The input platform and the idle toolbar are mutually exclusive: either panel being open
        // shows the platform and hides the bottom bar and the barrage-room button.
        binding.layoutPlatform.visibility = if (keyboardActive || emojiPanelActive) VISIBLE else GONE
        binding.btnBarrageRoom.visibility = if (keyboardActive || emojiPanelActive) GONE else VISIBLE
        binding.layoutBottom.visibility = if (keyboardActive || emojiPanelActive) GONE else VISIBLE
        // On returning to idle, the entry buttons are restored from the stored flags and cached
        // guide states. The task button shows only in task mode, and the invite button only
        // outside it.
        if (!keyboardActive && !emojiPanelActive) {
            if (StrategyManager.getInstance().getConfig().isReviewPkg) {
                binding.layoutGame.visibility = GONE
                binding.layoutGameLuckySpin.visibility = GONE
                binding.ivTask.visibility = GONE
                binding.llTaskGuide.setVisibleOrGone(false)
                binding.ivTaskReddot.setVisibleOrGone(false)
                binding.layoutEntry.visibility = GONE
                binding.ivInvite.visibility = GONE
                binding.llInviteGuide.visibility = GONE
            } else {
                binding.layoutGame.visibility = if (showJoyGame) VISIBLE else GONE
                binding.layoutGameLuckySpin.visibility = if (showLuckySpinGame) VISIBLE else GONE
                binding.ivTask.visibility = if (showTask && LiveStrategyModel.isTaskMode) VISIBLE else GONE
                binding.llTaskGuide.setVisibleOrGone(anchorTaskRedShow && binding.ivTask.visibility == VISIBLE)
                binding.ivTaskReddot.setVisibleOrGone(anchorTaskRedShow && binding.ivTask.visibility == VISIBLE)
                binding.ivInvite.visibility = if (!showTask || LiveStrategyModel.isTaskMode) GONE else VISIBLE
                binding.llInviteGuide.setVisibleOrGone(anchorInviteShow && binding.ivInvite.visibility == VISIBLE)
                binding.layoutEntry.visibility = VISIBLE
            }
            // Publishes 0 when idle, or the current soft-input height when either panel is open,
            // so observers can offset content.
            keyboardOrEmojiPanelState.value = 0
        } else {
            keyboardOrEmojiPanelState.value = softInputHeight
        }
    }

    /**
     * Initialized after the init block has run, so nothing in init may call
     * updateToolBarVisibility.
     */
    val keyboardOrEmojiPanelState = MutableStateFlow<Int>(0)

    /**
     * 重置工具
     */
    fun resetToolBarSelection() {
        // Clearing every selection also makes updateBarrageHint fall back to the plain hint, and
        // stops limitInputLength from truncating.
        binding.frameTop.isSelected = false
        binding.frameBottom.isSelected = false
        binding.frameMiddle.isSelected = false
        binding.tvFlyingComment.isSelected = false
        binding.tvWholePlatform.isSelected = false
        binding.tvPlatformRoom.isSelected = false
    }

    fun focusInputAndShowKeyboard() {
        try {
            // The platform is shown directly, before the keyboard flag changes. Focusable flags
            // are set first, because requestFocus and showSoftInput act only on a focusable view.
            binding.layoutPlatform.visibility = View.VISIBLE
            binding.input.isFocusable = true
            binding.input.isFocusableInTouchMode = true
            binding.input.requestFocus()
            val imm = binding.input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.input, 0)
            // Opening the keyboard this way always starts without a barrage type selected.
            resetToolBarSelection()
            updateBarrageHint()
        } catch (_: Exception) {
        }
    }

}
