/*
 * Keeps the input bar clear of the soft keyboard. On each keyboard layout change it compares the
 * reported visibility with the bar's keyboardActive flag, which serves as the state shared between
 * calls. Only on a real transition does it either show
 * the overlay and lift the bar or hide the overlay and reset the bar.
 */
package com.fensara.live.biz.live.pattern

import android.view.View
import android.view.ViewGroup
import com.fensara.live.utils.KeyboardHelper

class SingleLivePatternKeyboardListener(
    val patternView: SingleLivePatternView
) : KeyboardHelper.KeyboardLayoutListener {

    override fun onKeyboardChanged(visible: Boolean, height: Int) {
        // Repeated callbacks with an unchanged visibility are ignored, so the height and
        // translation are not applied again.
        if (patternView.binding.inputToolBar.keyboardActive != visible) {
            patternView.binding.inputToolBar.keyboardActive = visible
            // For example, a 800px keyboard and a 40px bottom margin give a translationY of -760.
            if (visible) {
                patternView.binding.overlayView.visibility = View.VISIBLE
                // Lift the input bar above the keyboard, minus the margin it already has at the bottom
                patternView.binding.inputToolBar.translationY = -(height.toFloat() - ((patternView.binding.inputToolBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
            } else {
                patternView.binding.overlayView.visibility = View.GONE
                patternView.binding.inputToolBar.translationY = 0f
            }
        }
    }
}
