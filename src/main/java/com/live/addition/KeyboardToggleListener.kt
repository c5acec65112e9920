/*
 * Click handler that hides the soft keyboard through the input bar's icon view when the fragment's
 * input bar reports it active; otherwise the click does nothing.
 */
package com.live.addition

import android.view.View
import com.fensara.live.databinding.FragmentAnchorLiveAdditionBinding
import com.fensara.live.utils.KeyboardHelper

class KeyboardToggleListener(val fragment: AnchorLiveAdditionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding as FragmentAnchorLiveAdditionBinding
        if (binding.inputBar.keyboardActive) {
            KeyboardHelper.hideKeyboard(binding.inputBar.binding.input)
        }
    }
}
