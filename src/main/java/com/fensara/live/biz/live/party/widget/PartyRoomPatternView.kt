/*
 * Lays out the party room pattern screen from a data binding: optional banners, a clickable
 * announcement title with an icon, and an input tool bar bound to the view model. A touch-down
 * above the tool bar while its emoji panel is open only closes the panel.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.bindingadapter.bindBannerEnabled
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.party.BasePartyRoomPatternViewModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.MetulivePatternLivePartyRoomBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.KeyboardHelper

class PartyRoomPatternView : ConstraintLayout, ChangeRoomController.IViewChangeRoom {

    var onClickAnnouncement: ((View) -> Unit)? = null

    /**
     * A null model clears the binding's viewModel but leaves the tool bar's listener as it was.
     */
    var model: BasePartyRoomPatternViewModel? = null
        set(model) {
            field = model
            binding.viewModel = model
            model?.let {
                binding.inputToolBar.setListener(model)
            }
        }

    val binding: MetulivePatternLivePartyRoomBinding =
        MetulivePatternLivePartyRoomBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {

    }

    /**
     * Runs after binding is set, since property initializers and init
     * blocks run in declaration order.
     */
    init {
        clipChildren = false
        // When the config hides banners, the game banner is disabled and the new banner is removed
        // from layout.
        if (StrategyManager.getInstance().getConfig().isReviewPkg) {
            binding.bannerGame.bindBannerEnabled(false)
            binding.bannerNew.visibility = View.GONE
        }
        binding.containerView.setOnClickListener {
            if (binding.inputToolBar.keyboardActive) {
                KeyboardHelper.hideKeyboard(binding.inputToolBar.binding.input)
            }
        }

        // 设置公告标题
        binding.roomTitleText.apply {
            text = LiveRoomSpannableParser(context).also {
                val announcementStr = StringsHelper.getString("party_room_btn_announcement")
                it.append(announcementStr)

                val drawable = ContextCompat.getDrawable(
                    binding.roomTitleText.context,
                    com.fensara.live.R.drawable.ic_announcement_white
                )
                // The icon span is added as a leading span before build() turns the
                // parser content into the title text.
                it.addLeadingSpan(
                    DrawableSpan(
                        drawable,
                        0F,
                        0,
                        2,
                        6
                    )
                )
            }.build()

            // Debounced clicks go to onClickAnnouncement; with no callback set, they do nothing.
            setDebouncedClickListener {
                onClickAnnouncement?.invoke(it)
            }
        }
    }

    /**
     * Example: a height of 1200 and a tool bar height of 300 put the limit at 900. A down at y 500
     * with the emoji panel active closes the panel and returns false, so neither this view nor its
     * children get that gesture. Downs on the tool bar pass through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) {
            return super.dispatchTouchEvent(ev)
        }
        val inputToolHeight = binding.inputToolBar.height
        val pattView = height - inputToolHeight
        val y = ev.y
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (y < pattView && binding.inputToolBar.emojiPanelActive) {
                binding.inputToolBar.emojiPanelActive = false
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
