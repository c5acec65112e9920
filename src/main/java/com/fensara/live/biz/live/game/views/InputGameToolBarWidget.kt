/*
 * Builds the tool bar shown during a live game and starts it with only the gift button visible,
 * unless the strategy's giftHidden flag hides that too. setListener wraps the caller's
 * InputToolBarWidgetListener so that each callback is forwarded, with analytics events, stored
 * flags or view changes added around it. The keyboardActive setter switches between a send-only
 * bar and the idle bar, reading showRuleBtn and the strategy again on each return to idle.
 */
package com.fensara.live.biz.live.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import com.galderen.base.setting.SettingFlags
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveCallGift
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.widget.InputToolBarWidgetListener
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.MetuliveGameWidgetInputToolBarBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.loadSvgaAsset
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import java.util.Date

class InputGameToolBarWidget(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    companion object

    /**
     * Inflated with attachToParent true, so its views become children of this layout; it is
     * declared before init, so it already exists when init and the setters run.
     */
    val binding = MetuliveGameWidgetInputToolBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.gameToolBar = this
        // In both branches the input container starts gone, and only the gift button depends on
        // giftHidden; keyboardActive(false) repeats this same choice.
        if (!StrategyManager.getInstance().strategy.giftHidden) {
            binding.inputContainer.visibility = View.GONE
            binding.giftButton.visibility = View.VISIBLE
        } else {
            binding.inputContainer.visibility = View.GONE
            binding.giftButton.visibility = View.GONE
        }
        // 礼物按钮
        binding.giftButton.loadSvgaAsset( "ming_live_gift_btn.svga")

    }

    fun setListener(listener: InputToolBarWidgetListener) {
        // The binding holds this wrapper, not the caller's listener, so layout clicks reach the
        // caller only through these overrides.
        binding.setListener(object : InputToolBarWidgetListener {
            override fun onKeyboardClick() {
                listener.onKeyboardClick()
                // Stores the string "true" under this key after forwarding, then hides userAvatar.
                SettingFlags.put("frag_gift_reddot", true.toString())
                binding.userAvatar.visibility = View.GONE
            }

            override fun onVoiceClick() {
                // Logs GAME to both analytics services before forwarding; a null user id is sent
                // as an empty string, and the time is in epoch milliseconds.
                FacebookLog.logEvent(
                    FacebookLogEvent.GAME,
                    AccountModel.getUserId() ?: "",
                    AccountModel.getLogExtra(),
                    Date().time
                )
                FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.GAME)
                listener.onVoiceClick()
                SettingFlags.put("flag_game_reddot", true.toString())
                binding.avatarImage.visibility = View.GONE
            }

            override fun onEmojiClick() {
                LogUtil.getInstance().info("onTaskBtnClick", "onTaskBtnClick")
                listener.onEmojiClick()
            }

            override fun onTextChanged(str: String?) {
                // Runs on every text change, not on send, so one typed message can log
                // SEND_VIDEO_MESSAGE many times.
                FacebookLog.logEvent(
                    FacebookLogEvent.SEND_VIDEO_MESSAGE,
                    AccountModel.getUserId() ?: "",
                    AccountModel.getLogExtra(),
                    Date().time
                )
                FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.SEND_VIDEO_MESSAGE)
                listener.onTextChanged(str)
            }

            override fun onSendClick() {
                listener.onSendClick()
            }

            override fun onGiftPanelClick() {
                listener.onGiftPanelClick()
            }

            override fun onDismiss() {
                listener.onDismiss()
                // After the caller's onDismiss, the input field is shown, focused and given the
                // soft keyboard; any exception in these steps is caught and dropped.
                try {
                    binding.inputEdit.visibility = View.VISIBLE
                    binding.inputEdit.isFocusable = true
                    binding.inputEdit.isFocusableInTouchMode = true
                    binding.inputEdit.requestFocus()
                    val manager = binding.inputEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.showSoftInput(binding.inputEdit, 0)
                } catch (e: Exception) {
                }
            }

            override suspend fun sendGift(giftItemBean: GiftItemBean): Boolean {
                return false
            }
        })
        // The listener is read when the click happens, so it may be assigned after setListener;
        // with none set, the click does nothing.
        binding.gameRuleButton.setOnClickListener {
            onGameWidgetClickListener?.onGameWidgetClick()
        }
    }

    /**
     * Any assignment, null included, hides toolIcon, and nothing here shows it again.
     */
    var liveCallGift: LiveCallGift? = null
        set(value) {
            field = value
            binding.toolIcon.visibility = View.GONE
        }

    var text = ObservableField<String>()
    var showCallBtn = false
    var showRuleBtn = false
        set(value) {
            field = value
            binding.gameRuleButton.setVisibleOrGone(value)
        }

    /**
     * true leaves only the send button visible; false shows the mic, shows the rule button only if
     * showRuleBtn is set, and shows the gift button only when gifts are not hidden.
     */
    var keyboardActive = false
        set(value) {
            field = value
            when (value) {
                true -> {
                    binding.cameraIcon.visibility = View.GONE
                    binding.inputContainer.visibility = View.GONE
                    binding.gameRuleButton.visibility = View.GONE
                    binding.giftButton.visibility = View.GONE
                    binding.micIcon.visibility = View.GONE
                    binding.moreIcon.visibility = View.GONE
                    binding.inputContainer.visibility = View.GONE
                    binding.sendButton.visibility = View.VISIBLE
                }
                false -> {
                    binding.inputContainer.visibility = View.GONE
                    binding.sendButton.visibility = View.GONE
                    binding.inputEdit.visibility = View.GONE
                    binding.cameraIcon.visibility = View.GONE
                    binding.micIcon.visibility = View.VISIBLE
                    binding.gameRuleButton.setVisibleOrGone(showRuleBtn)
                    binding.moreIcon.visibility = View.GONE

                    if (StrategyManager.getInstance().strategy.giftHidden) {
                        binding.inputContainer.visibility = View.GONE
                        binding.giftButton.visibility = View.GONE
                    } else {
                        binding.inputContainer.visibility = View.GONE
                        binding.giftButton.visibility = View.VISIBLE
                    }
                }
            }
        }

    var onGameWidgetClickListener: OnGameWidgetClickListener? = null

    interface OnGameWidgetClickListener {
        fun onGameWidgetClick()
    }

}
