/*
 * Bottom toolbar for an anchor's live room that switches between a row of buttons (PK, gift list,
 * task, menu banner, connect) and a text input row for chat and paid barrage messages. Both the
 * keyboardActive setter and openBarrageInput go through applyInputMode, the one place that decides
 * which row is visible. That method reads state kept in fields such as showGiftReddot,
 * taskGuideShown and showConnectBtn. User actions are forwarded to the listener stored on the
 * binding, several of them through the lazily built menu dialog. A repeating poll drives the gift
 * red dot and a coroutine drives the task red dot, while the selected barrage type button decides
 * the message type, the hint and the length limit.
 */
package com.live.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.AnchorLiveRoomViewModel
import com.live.anchor_task.AnchorTaskRedDotManager
import com.live.audio.ConnectSettingsDialog
import com.live.popup.menu.LiveMenuDialog
import com.mingu.live.R
import com.youth.banner.Banner
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameViewModel
import com.fensara.live.biz.launcher.adapter.ImageAdapter
import com.fensara.live.biz.live.LiveItemInfo
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.widget.EditTextAtHelper
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.AnchorMetuliveWidgetInputToolBarButtonBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.findLifecycleOwner
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.setShown
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AnchorInputToolBarButtonWidget(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    val binding: AnchorMetuliveWidgetInputToolBarButtonBinding =
        AnchorMetuliveWidgetInputToolBarButtonBinding.inflate(LayoutInflater.from(context), this, true)
    val disposable: CompositeDisposable = CompositeDisposable()
    private val conversationDialog: ConversationDialog by lazy { ConversationDialog() }
    /**
     * Both view models come from the hosting activity's ViewModelProvider, so they are the
     * instances shared across that activity; the context must be a FragmentActivity or the first
     * access throws a ClassCastException.
     */
    private val partyRoomJoyGameViewModel: PartyRoomJoyGameViewModel by lazy { ViewModelProvider(context as FragmentActivity).get(PartyRoomJoyGameViewModel::class.java) }
    private val anchorLiveRoomViewModel: AnchorLiveRoomViewModel by lazy { ViewModelProvider(context as FragmentActivity).get(AnchorLiveRoomViewModel::class.java) }
    /**
     * Most dialog callbacks forward straight to the binding's listener; room management receives
     * the inverse of leaving, and task earnings opens the conversation dialog here instead.
     */
    private val liveMenuDialog: LiveMenuDialog by lazy { LiveMenuDialog(context as FragmentActivity, object : LiveMenuDialog.Callback {
        override fun onCopyLink() { binding.listener?.onCopyLink() }
        override fun onSuperWinner() { binding.listener?.onSuperWinner() }
        override fun onGiftRecord() { binding.listener?.onGiftRecord() }
        override fun onMessage() { binding.listener?.onMessage() }
        override fun onSettings() { binding.listener?.onRoomSettings() }
        override fun onRoomManagement() { binding.listener?.onRoomManagement(!leaving) }
        override fun onInvite() { binding.listener?.onInvite() }
        override fun onClear() { binding.listener?.onClear() }
        override fun onMirror() { binding.listener?.onMirror() }
        override fun onMicToggle() { binding.listener?.onMicToggle() }
        override fun onMicStateChanged(isMicOn: Boolean) { binding.listener?.onMicStateChanged(isMicOn) }
        override fun onTaskEarnings() {
            conversationDialog.show((context as FragmentActivity).supportFragmentManager, "conversationDialog")
        }
        override fun onLeave() { binding.listener?.onLeave() }
    }) }
    /**
     * The banner starts with only the menu image; the showGame setter swaps in the game image when
     * needed.
     */
    private val menuBannerAdapter: ImageAdapter by lazy { ImageAdapter(listOf(R.drawable.live_menu)) }
    val atHelper: EditTextAtHelper by lazy { EditTextAtHelper() }

    private var leaving = false
    private var showGiftReddot: Boolean = false

    /**
     * Assigning re-lays out both rows through applyInputMode; the setter does not show or hide the
     * soft keyboard itself.
     */
    var keyboardActive = false
        set(value) {
            field = value
            applyInputMode(value)
        }
    /**
     * A new list refreshes the hint so the remaining count or price reflects the latest items.
     */
    var barrageItems: List<LiveItemInfo>? = null
        set(value) {
            field = value
            updateHint()
        }
    var showConnectBtn = true
        set(value) {
            field = value
            // While the input row is shown the button stays hidden; the stored value is applied by
            // applyInputMode once input mode ends.
            if (keyboardActive) return
            binding.flConnectBtn.setVisible(value)
        }
    var showGame: Boolean? = null
        set(value) {
            // Only a real change reconfigures the banner, so going from null to false also counts
            // and clears the channel id.
            if (field != value) {
                field = value
                val list = if (value == true) {
                    // The game image is placed before the menu image so the looping banner
                    // alternates between them, and the game view model gets the room's channel id
                    // (empty when unknown).
                    partyRoomJoyGameViewModel.inputText.value = anchorLiveRoomViewModel.liveRoomEssential.value?.channelId ?: ""
                    listOf(R.drawable.metulive_ic_room_game, R.drawable.live_menu)
                } else {
                    partyRoomJoyGameViewModel.inputText.value = ""
                    listOf(R.drawable.live_menu)
                }
                menuBannerAdapter.setDatas(list)
                menuBannerAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Becomes true when the red dot manager reports a pending guide and false after a task click;
     * applyInputMode uses it to restore the guide when leaving input mode.
     */
    private var taskGuideShown = false

    init {
        binding.executePendingBindings()

        // The PK button is shown only when the PK config is enabled; applyInputMode reapplies the
        // same rule.
        if (LiveStrategyModel.pkConfig?.enable == true) {
            binding.ivPk.visibility = VISIBLE
            binding.ivPk.setDebouncedClickListener { binding.listener?.onPkClick() }
        } else {
            binding.ivPk.visibility = GONE
        }
        // The co-host button opens the host's co-host settings (whether viewers may ask, and who).
        binding.connectBtn.setDebouncedClickListener { ConnectSettingsDialog(context).show() }

        val menuBanner = binding.ivMenu
        menuBanner.setAdapter(menuBannerAdapter).isAutoLoop(true).setLoopTime(4000L).setOrientation(Banner.VERTICAL)
            .setUserInputEnabled(false)
        val owner = context.findLifecycleOwner()
        if (owner != null) {
            menuBanner.addBannerLifecycleObserver(owner)
        }
        // Each click logs first, then refreshes the dialog's leaving flag and click handlers
        // before showing it, so they reflect the current state.
        menuBanner.setDebouncedClickListener {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickGame, FromUserIdEventData(
                from_user_id = AccountModel.getUserId().toString(),
                to_user_id = anchorLiveRoomViewModel.roomInfo.value?.data?.broadcasterInfo?.userId.toString(),
                channel_id = anchorLiveRoomViewModel.liveRoomEssential.value?.channelId.toString()
            ))
            liveMenuDialog.isLeaving = leaving
            liveMenuDialog.onItemClick = { id, _ ->
                when (val item = partyRoomJoyGameViewModel.gameList.value?.find { it.tag == id }) {
                    // When the game id is not in the current list, it clicks the banner again,
                    // which re-runs this handler and shows the dialog again.
                    null -> binding.ivMenu.performClick()
                    else -> item.event()
                }
            }
            // The gift entry goes through the gift button's own click, so the red dot is cleared
            // the same way.
            liveMenuDialog.onGiftClick = { binding.giftListButton.performClick() }
            liveMenuDialog.show()
        }
        binding.giftListButton.setOnClickListener {
            setShowGiftReddot(false)
            binding.listener?.onGiftListClick()
        }

        // Polls the gift count every 24 seconds to toggle the gift red dot
        disposable.add(
            Observable.interval(0L, 24000L, TimeUnit.MILLISECONDS)
                .flatMap { Observable.create(GiftCountSource) }
                .filter { it.isSuccess() && it.data != null }
                .subscribe { setShowGiftReddot(it!!.data!! > 0) }
        )

        binding.taskBtn.setVisible(!StrategyManager.getInstance().isAnchorTaskDisabled())
        // Tapping the placeholder input notifies the listener and then switches to the real input
        // row.
        binding.groupInput.setDebouncedClickListener {
            binding.listener?.onInputClick()
            openBarrageInput()
        }
        atHelper.bindEditText(binding.input)

        // The red dot check runs only when the task button is visible, as a coroutine in the
        // activity's lifecycleScope, so its result arrives after init and is cancelled with the
        // activity.
        if (binding.taskBtn.visibility == VISIBLE) {
            (context as FragmentActivity).lifecycleScope.launch {
                val showRedDot = AnchorTaskRedDotManager.anchorTaskRedShow()
                taskGuideShown = showRedDot
                binding.llTaskGuide.setVisible(showRedDot)
                binding.ivTaskReddot.setVisible(showRedDot)
            }
            // A click hides the guide for the rest of this widget's life and asks the manager to
            // clear the stored red dot.
            binding.taskBtn.setDebouncedClickListener {
                binding.listener?.onTaskClick()
                taskGuideShown = false
                binding.llTaskGuide.visibility = GONE
                binding.ivTaskReddot.visibility = GONE
                AnchorTaskRedDotManager.saveTaskVersion()
            }
        }

        // One listener serves all three barrage type buttons; when barrage is disabled the whole
        // group is hidden, no type can be selected and sends carry a null type.
        if (LiveStrategyModel.barrageEnabled == true) {
            val listener = ToolbarButtonClickListener(this, 0)
            binding.ejBtn.setOnClickListener(listener)
            binding.btnVip.setOnClickListener(listener)
            binding.btnRoz.setOnClickListener(listener)
        } else {
            binding.groupBarrage.setShown(false)
        }
        // Every edit rechecks the barrage length limit.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = limitBarrageLength()
        })
        binding.sendButton.setDebouncedClickListener {
            // The checks run in the order ej, roz, vip, the same order updateHint uses, so both
            // pick the same type; with no selection the text is sent as a plain message with a
            // null type.
            val messageType = when {
                binding.ejBtn.isSelected -> 143
                binding.btnRoz.isSelected -> 144
                binding.btnVip.isSelected -> 145
                else -> null
            }
            binding.listener?.onSend(binding.input.text.toString(), messageType)
        }
    }

    var text: ObservableField<String> = ObservableField()

    /**
     * This shows the input row without changing keyboardActive; because clearSelections runs
     * before updateHint, the hint always ends as the default message hint.
     */
    fun openBarrageInput() {
        LiveLogHelper.getInstance().logClick(LiveLogType.AnchorClickChatRoom)
        applyInputMode(true)
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        binding.input.requestFocus()
        clearSelections()
        updateHint()
    }

    /**
     * The barrage colour buttons are cleared along with the three type buttons.
     */
    fun clearSelections() {
        binding.btnVip.isSelected = false
        binding.ejBtn.isSelected = false
        binding.btnRoz.isSelected = false
        binding.barrageGreen.isSelected = false
        binding.barrageRed.isSelected = false
        binding.barrageBlack.isSelected = false
    }

    /**
     * The hint is chosen only while keyboardActive and a barrage type is selected. With a matching
     * item of quantity 2, the remaining-count text shows 2. With a quantity of 0 and price "10",
     * the price text is shown with a diamond icon over its placeholder. If the price is empty or
     * the placeholder is missing, the default hint is used.
     */
    fun updateHint() {
        val list = barrageItems
        var item: LiveItemInfo? = null

        if (keyboardActive) {
            val messageType = when {
                binding.ejBtn.isSelected -> 143
                binding.btnRoz.isSelected -> 144
                binding.btnVip.isSelected -> 145
                else -> null
            }
            if (messageType != null) {
                item = list?.firstOrNull { it.messageType == messageType }
            }
        }

        if (item != null) {
            // A null quantity counts as 0, which leads to the price hint.
            val quantity = item.quantity ?: 0L
            if (quantity <= 0L) {
                val price = item.price
                if (!price.isNullOrEmpty()) {
                    val label = StringsHelper.getString("barrage_price")
                    val priceStr = String.format(label, price)
                    val icon = ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds)
                    val drawableSpan = DrawableSpan(icon, 1.0f)
                    val index = priceStr.indexOf("<drawable>")
                    if (index >= 0) {
                        val spannableString = SpannableString(priceStr)
                        // index + 10 covers exactly the ten characters of "<drawable>", so the
                        // icon replaces only the placeholder.
                        spannableString.setSpan(drawableSpan, index, index + 10, 33)
                        binding.input.hint = spannableString
                        return
                    }
                }
            } else {
                val label = StringsHelper.getString("barrage_remaining_count")
                binding.input.hint = String.format(label, quantity)
                return
            }
        }

        binding.input.hint = StringsHelper.getString("live_room_message_hint")
    }

    /**
     * The gift button's visibility is set before the red dot line reads it, so the dot is hidden
     * whenever input mode hides the button.
     */
    fun applyInputMode(inputMode: Boolean) {
        binding.groupInput.setVisible(!inputMode)
        binding.ivPk.visibility = if (!inputMode && LiveStrategyModel.pkConfig?.enable == true) VISIBLE else GONE
        binding.giftListButton.visibility = if (inputMode) GONE else VISIBLE
        binding.ivGiftReddot.setVisible(binding.giftListButton.visibility == VISIBLE && showGiftReddot)
        binding.groupRealInput.setVisible(inputMode)
        binding.taskBtn.setVisible(!inputMode && !StrategyManager.getInstance().isAnchorTaskDisabled())
        binding.ivMenu.setVisible(!inputMode)
        binding.flConnectBtn.setVisible(!inputMode && showConnectBtn)
        // Input mode hides the guide without touching taskGuideShown, so the guide comes back when
        // the button row returns.
        if (inputMode) {
            binding.llTaskGuide.visibility = GONE
            binding.ivTaskReddot.visibility = GONE
        } else {
            binding.llTaskGuide.setVisible(taskGuideShown)
            binding.ivTaskReddot.setVisible(taskGuideShown)
        }
    }

    /**
     * The 30-character cap applies only while a barrage type is selected. The setText call
     * re-enters afterTextChanged, but the text is then 30 long, so the recursion stops. The cursor
     * is then moved to the end.
     */
    fun limitBarrageLength() {
        val content = binding.input.text.toString()
        if ((binding.ejBtn.isSelected || binding.btnVip.isSelected || binding.btnRoz.isSelected) && content.length > 30) {
            ToastUtils.show(StringsHelper.getString("barrage_character_max_length"))
            binding.input.setText(content.subSequence(0, 30))
            binding.input.setSelection(binding.input.length())
        }
    }

    /**
     * The poll passes count > 0. For example, a count of 3 stores true, but the dot stays hidden
     * while input mode hides the gift button.
     */
    private fun setShowGiftReddot(show: Boolean) {
        showGiftReddot = show
        binding.ivGiftReddot.setVisible(binding.giftListButton.visibility == VISIBLE && showGiftReddot)
    }

    /**
     * The value is read when the menu opens and passed, inverted, to the room management callback.
     */
    fun setLeaving(leaving: Boolean) {
        this.leaving = leaving
    }

    /**
     * The listener is kept on the binding, so layout click bindings and the dialog callbacks share
     * the same instance.
     */
    fun setListener(listener: InputToolBarButtonWidgetListener) {
        binding.setListener(listener)
    }
}
