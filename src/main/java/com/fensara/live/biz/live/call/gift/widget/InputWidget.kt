package com.fensara.live.biz.live.call.gift.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.utils.loadSvgaAsset

class InputWidget constructor(
    activity: AppCompatActivity,
    callVM: GiftCallVM,
    val giftWidget: GiftWidget,
    val container: ViewGroup
) : BaseGiftCallWidget(activity, callVM) {
    private val groupFakeInput: ViewGroup by lazy {
        container.findViewById(R.id.group_fake_input)
    }

    val groupInput: ViewGroup by lazy {
        container.findViewById(R.id.group_input)
    }

    val etInput: EditText by lazy {
        container.findViewById(R.id.et_input)
    }

    private val btnSend: TextView by lazy {
        container.findViewById(R.id.btn_send)
    }

    val giftButtonSvga = "ming_live_gift_btn.svga"

    override fun show() {
        container.findViewById<View>(R.id.btn_input).setOnClickListener(InputClickHandler(this, 0))

        etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Any character, including whitespace, enables sending; an empty or null editable
                // disables it.
                btnSend.isEnabled = (editable?.length ?: 0)>0
            }
        })
        // The text is read and sent before clearing, and clearing fires afterTextChanged, which
        // disables the button again.
        btnSend.setOnClickListener(InputClickHandler(this, 1))

        val btnGift = container.findViewById<SVGAImageView>(R.id.btn_gift)
        btnGift.loadSvgaAsset(giftButtonSvga)
        btnGift.setOnClickListener(InputClickHandler(this, 2))
    }

    // Shows the real input above the soft keyboard, or falls back to the fake input when hidden
    fun updateInputPosition(displayInput: Boolean, softInputHeight: Int) {
        // The real input is made visible before its margin is set, so the two input groups never
        // show at the same time.
        if (displayInput){
            groupInput.setVisibleOrGone(true)
            groupFakeInput.setVisibleOrGone(false)
            // The margin is the keyboard height alone, so the group sits right on top of the
            // keyboard, and repeated calls give the same result.
            setInputBottomMargin(softInputHeight)
        }else{
            // The margin is reset while the group is still visible, so the next display starts
            // from zero.
            setInputBottomMargin(0)
            groupFakeInput.setVisibleOrGone(true)
            groupInput.setVisibleOrGone(false)
        }
    }

    // Called on every global layout of the call screen: setting layout params asks for another layout
    // even when they are the same, so only a changed margin is set and the layout settles.
    private fun setInputBottomMargin(margin: Int) {
        if (groupInput.marginBottom != margin) groupInput.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
    }
}
