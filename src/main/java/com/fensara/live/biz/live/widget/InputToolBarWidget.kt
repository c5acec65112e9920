/*
 * Bottom input toolbar for a live room: it inflates its binding into itself, switches between the
 * tool row and the real text input as the keyboard state changes, and keeps gift and game entry
 * points gone in review packages. Send and free gift clicks go through InputToolBarClickListener,
 * while setListener wraps the caller's listener so red-dot flags and keyboard showing happen
 * around the forwarded calls. A coroutine started in init feeds the shared event flow into
 * GiftEventCollector to keep the free gift count current, and it is cancelled on detach; because
 * init runs once, a re-attached widget does not collect again.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.galderen.base.setting.SettingFlags
import com.fensara.live.app.EventCenter
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.FreeGiftInfo
import com.fensara.live.biz.live.LiveCallGift
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.MetuliveWidgetInputToolBarBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.loadSvgaAsset
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class InputToolBarWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: MetuliveWidgetInputToolBarBinding =
        MetuliveWidgetInputToolBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * With no dispatcher in its context, launches default to Dispatchers.Default, so init names
     * Dispatchers.Main itself; after cancel in onDetachedFromWindow this scope starts no new work.
     */
    val mainScope = CoroutineScope(Job())

    companion object

    var showJoyGame = false
        set(value) {
            field = value
            // The game layout shows only when the keyboard is closed, this flag is true and the
            // package is not a review package.
            binding.layoutGame.setVisibleOrGone(!keyboardActive && value && !StrategyManager.getInstance().strategy.isReviewPkg)
        }

    var keyboardActive = false
        //虚拟键盘状态
        set(value) {
            // Closing the keyboard restores the tool bar and bottom rows and hides the real input
            // group; in review packages the game, gift and call gift buttons stay gone.
            field = value
            if (!value) {
                //默认
                if (!StrategyManager.getInstance().strategy.isReviewPkg) {
                    binding.layoutGame.visibility = if (showJoyGame) View.VISIBLE else View.GONE
                    binding.giftButton.visibility = View.VISIBLE
                    // The call gift button reflects liveCallGift only at the moment the keyboard
                    // closes; assigning liveCallGift alone does not change it.
                    binding.liveCallGiftButton.setVisibleOrGone(liveCallGift != null)
                } else {
                    binding.layoutGame.visibility = View.GONE
                    binding.giftButton.visibility = View.GONE
                    binding.liveCallGiftButton.setVisibleOrGone(false)
                }
                binding.groupRealInputLayout.visibility = View.GONE
                binding.toolBarLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                //show keyboard
                binding.toolBarLayout.visibility = View.GONE
                // Opening the keyboard hides both rows and shows the input group, leaving the
                // individual button visibilities as they were.
                binding.bottomLayout.visibility = View.GONE
                binding.groupRealInputLayout.visibility = View.VISIBLE
            }
        }

    var showCallBtn = false
    var channelId: String? = null
        set(value) {
            field = value
            // Mirrored into the free gift button on each assignment, including null.
            binding.freeGiftButton.channelId = value
        }

    /**
     * Read only in the keyboardActive setter, when the keyboard closes.
     */
    var liveCallGift: LiveCallGift? = null

    init {
        // Lets child views draw outside their own bounds.
        clipChildren = false
        binding.clearListener()

        if (!StrategyManager.getInstance().strategy.isReviewPkg) {
            // The game layout starts gone in both branches; only the showJoyGame or keyboardActive
            // setters can show it later.
            binding.layoutGame.visibility = View.GONE
            binding.giftButton.visibility = View.VISIBLE
            val flags = SettingFlags
            // These red dots show until their flags are written by the wrapped onVoiceClick and
            // onKeyboardClick, which also hide the dots at once.
            if (!flags.getBoolean("flag_game_reddot")) {
                binding.bottomRightImage.visibility = View.VISIBLE
            }
            if (!flags.getBoolean("frag_gift_reddot")) {
                binding.avatarImage.visibility = View.VISIBLE
            }
        } else {
            binding.layoutGame.visibility = View.GONE
            binding.giftButton.visibility = View.GONE
        }
        binding.giftButton.loadSvgaAsset("ming_live_gift_btn.svga")
        // Send stays disabled until afterTextChanged sees at least one character.
        binding.sendMsgButton.isEnabled = false

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Null or empty text disables send again, e.g. after the user deletes the last
                // character.
                if(s.isNullOrEmpty()){
                    binding.sendMsgButton.isEnabled = false
                }else{
                    binding.sendMsgButton.isEnabled = true
                }
            }

        })

        // The int picks the action inside InputToolBarClickListener: 0 for the send button, 1 for
        // the free gift button.
        binding.sendMsgButton.setOnClickListener(InputToolBarClickListener(this@InputToolBarWidget, 0))
        binding.freeGiftButton.setOnClickListener(InputToolBarClickListener(this@InputToolBarWidget, 1))

        // subtract free gifts sent elsewhere from the owned count
        mainScope.launch(Dispatchers.Main) {
            // This suspends the coroutine until mainScope is cancelled.
            EventCenter.eventFlow.collect(GiftEventCollector(this@InputToolBarWidget))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the event collection; init does not run again, so a later re-attach leaves the
        // count unsynced.
        mainScope.cancel()
    }



    /**
     * Review packages and null info hide the button; otherwise the info is stored on the button,
     * where GiftEventCollector and freeGiftSend later read it.
     */
    fun setFreeGiftInfo(info: FreeGiftInfo?) {
        val receiveButton = binding.freeGiftButton
        //  isReview mode display; or freeGiftInfo is null;
        if (StrategyManager.getInstance().strategy.isReviewPkg || info == null) {
            receiveButton.setVisibleOrGone(false)
        } else {
            receiveButton.setVisibleOrGone(true)
            receiveButton.info = info
        }
    }

    fun setListener(listener: InputToolBarWidgetListener) {
        // Each call builds a new forwarding wrapper and stores it on binding.listener, replacing
        // any earlier one; the extra work in some methods runs around the forwarded call.
        object : InputToolBarWidgetListener {

            override fun onEmojiClick() {
                LogUtil.getInstance().info("onTaskBtnClick","onTaskBtnClick")
                listener.onEmojiClick()
            }

            override fun onGiftPanelClick() {
                listener.onGiftPanelClick()
            }

            override suspend fun sendGift(bean: GiftItemBean): Boolean? {
                return listener.sendGift(bean)
            }

            override fun onKeyboardClick() {
                listener.onKeyboardClick()
                // Persisting the flag keeps the gift red dot hidden the next time the widget is
                // created.
                SettingFlags
                    .putString("frag_gift_reddot",
                        true.toString())
                binding.avatarImage.visibility = View.GONE
            }

            override fun onVoiceClick() {
                // Logs the game event to Facebook and Firebase before forwarding; an unset uid is
                // logged as an empty string.
                FacebookLog.logEvent(FacebookLogEvent.GAME, AccountModel.uid?:"",AccountModel.userType, Date().time)
                FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.GAME)
                listener.onVoiceClick()
                SettingFlags
                    .putString("flag_game_reddot",
                        true.toString())
                binding.bottomRightImage.visibility = View.GONE
            }

            override fun onDismiss() {
                listener.onDismiss()
                // After the outer listener dismisses, the input gets focus and the soft keyboard
                // is requested; any exception here is caught and ignored.
                try {
                    binding.groupRealInputLayout.visibility = View.VISIBLE // 显示键盘
                    binding.input.isFocusable = true
                    binding.input.isFocusableInTouchMode = true
                    // Focus is requested before showSoftInput, which acts on the focused view.
                    binding.input.requestFocus()
                    val imm = binding.input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.input, 0)
                } catch (e: Exception) {
                }
            }

            override fun onTextChanged(message: String?) {
                listener.onTextChanged(message)
            }

            override fun onSendClick() {
                listener.onSendClick()
            }

        }.let { binding.listener = it }
    }
}
