/*
 * Shows a pale red horizontal hint bar for inappropriate content, with a hint text and a button
 * text from an inflated layout. Setting text also puts a 10dp warning icon at the start of the
 * hint and starts marquee scrolling.
 */
package com.fensara.live.biz.liv.usercenter.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.utils.dp2px

/**
 * Describe：不适当内容的提示条
 *
 */
class InappropriateHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflate first, because the findViewById initializers below run in source order and need the
     * layout's children.
     */
    init {
        View.inflate(context, R.layout.view_inappropriate_hint, this)
    }

    var textBtn: String? = null
        set(value) {
            field = value
            btnCheck.text = value
        }

    private val tvHint: TextView = findViewById(R.id.tv_hint)
    private val btnCheck: TextView = findViewById(R.id.btn_check)

    init {
        setBackgroundColor(0xffffecec.toInt())
        orientation = HORIZONTAL
        setPadding(16.dp2px().toInt(), 0, 16.dp2px().toInt(), 0)
        gravity = Gravity.CENTER
    }

    var text: String? = null
        set(value) {
            field = value
            tvHint.text = value

            var drawable: Drawable? =
                ContextCompat.getDrawable(context, com.fensara.live.R.drawable.ic_inapproriate_warning)
            drawable?.apply {
                // Bounds must be set because setCompoundDrawablesRelative uses the drawable's own
                // bounds; a null drawable leaves the start slot empty.
                setBounds(Rect(0, 0, 10.dp2px().toInt(), 10.dp2px().toInt()))
            }

            tvHint.setCompoundDrawablesRelative(drawable, null, null, null)
            tvHint.compoundDrawablePadding = 4.dp2px().toInt()

            // 跑马灯滚动显示，无限循环
            tvHint.isSelected = true
            tvHint.marqueeRepeatLimit = -1
        }
}
