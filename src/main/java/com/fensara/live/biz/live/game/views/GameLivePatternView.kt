/*
 * Game-room pattern view that inflates the game room layout into itself and hides its title text.
 * The keyboard listener keeps the input bar's keyboardActive flag current, and a tap on the root
 * view uses that flag to decide whether to hide the keyboard. Assigning model hands the view model
 * to the binding and registers it as the input bar's listener.
 */
package com.fensara.live.biz.live.game.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.utils.KeyboardHelper
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.MetulivePatternLiveGameRoomBinding

class GameLivePatternView: ConstraintLayout, ChangeRoomController.IViewChangeRoom {

    /**
     * Tells the input bar whether the keyboard is up; repeated callbacks with the same state do
     * nothing.
     */
    val keyboardListener = KeyboardHelper.KeyboardLayoutListener { active, _ ->
        if (binding.inputToolBar.keyboardActive != active) {
            binding.inputToolBar.keyboardActive = active
        }
    }
    val binding: MetulivePatternLiveGameRoomBinding
    var model: BasePatternViewModel? = null
        set(value) {
            // Setting null clears the binding's view model but leaves the input bar's earlier
            // listener in place, since setListener runs only for a non-null value.
            field = value
            binding.viewModel = field
            field?.let {
                binding.inputToolBar.setListener(it)
            }
        }

    constructor(ctx: Context) : super(ctx) {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this and true attaches the inflated layout as a child of this view. binding is
        // assigned here, and the keyboard callback reads it only when it fires.
        binding = DataBindingUtil.inflate<MetulivePatternLiveGameRoomBinding>(layoutInflater, R.layout.metulive_pattern_live_game_room, this, true)

        binding.titleText.visibility = View.GONE

        // A tap on the root hides the keyboard only while the input bar reports it as active,
        // which relies on keyboardListener having updated that flag.
        binding.rootView.setOnClickListener {
            if (binding.inputToolBar.keyboardActive) {
                KeyboardHelper.hideKeyboard(binding.inputToolBar.binding.inputEdit)
            }
        }

    }

}
