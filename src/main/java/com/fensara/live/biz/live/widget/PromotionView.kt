/*
 * Inflates the diamonds promotion layout and fills its two text views: the countdown text comes
 * from formatMillisToClock, and the discount percentage is shown above "OFF".
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.fensara.live.utils.formatMillisToClock

class PromotionView(
    context: Context, 
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val countdownView: TextView
    private val discountView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.iblink_home_widget_diamonds_promotion, this, true)
        countdownView = findViewById(R.id.tv_promotion_countdown)
        discountView = findViewById(R.id.tv_discount)
    }

    fun setCountdown(countdownSeconds: Long) {
        countdownView.text = formatMillisToClock(countdownSeconds)
    }

    fun setDiscount(discountPercent: Int) {
        // For example 30 shows "30%" with "OFF" on the next line.
        discountView.text = "${discountPercent}%\nOFF"
    }
}
