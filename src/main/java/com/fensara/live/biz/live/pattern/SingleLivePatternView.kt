/*
 * Builds the single-live room view: init inflates the layout into this view, hides the bottom
 * entries when the strategy flag is set, and wires the root click handler; assigning model later
 * passes it to the binding and to the input toolbar as its listener.
 */
package com.fensara.live.biz.live.pattern

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.inputmethod.InputMethodCallbacks

import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.MetulivePatternLiveStreamRoomBinding

class SingleLivePatternView(context: Context) : ConstraintLayout(context),
    ChangeRoomController.IViewChangeRoom {
    val binding: MetulivePatternLiveStreamRoomBinding

    init {
        // Attaching with true adds the inflated layout as children of this ConstraintLayout, so no
        // addView call is needed.
        binding =
            MetulivePatternLiveStreamRoomBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Lets children draw beyond this layout's bounds.
        clipChildren = false
        // The strategy can switch off the game entries of the room
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            binding.bottomText.visibility = View.GONE
            binding.bannerGame.setVisibleOrGone(false)
            binding.bannerBottom.visibility = View.GONE
        } else {
            // Only bottomText is made visible here; the two banners keep the visibility their
            // layout gives them.
            binding.bottomText.visibility = View.VISIBLE

        }
        binding.rootView.setOnClickListener(
            ViewClickHandler(
                this,
                3
            )
        )
    }

    var model: BasePatternViewModel? = null
        set(value) {
            field = value
            binding.viewModel = value
            value?.run {
                binding.inputToolBar.setListener(this)
            }

        }
    val clickListener=InputMethodCallbacks(this,16)
}
