/*
 * Shows a task's days as a row of equal columns: the top icon, the day's credit and the day label.
 * A node's state tells the days apart: -1 a past day, 0 today (highlighted), 1 a day to come.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Each setProgress call rebuilds the columns. The view keeps no list of its own, so redrawing
 * means passing the whole list again.
 */
class TaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * progress and day are shown as given. state picks the colour and fading: -1, 0, or any other
     * value for a day to come.
     */
    data class TaskProgress(val progress: String, val day: String, val state: Int)

    /**
     * 0 means no icon row is added to the columns.
     */
    @DrawableRes
    private var topBitmapRes: Int = 0

    init {
        orientation = HORIZONTAL
    }

    /**
     * This only affects columns built by later setProgress calls, so set it before setProgress.
     */
    fun setTopBitmapRes(@DrawableRes res: Int) {
        topBitmapRes = res
    }

    fun setProgress(list: List<TaskProgress>) {
        // Earlier columns are dropped, so a repeated call replaces the row instead of appending to
        // it.
        removeAllViews()
        list.forEach { item ->
            val color = when (item.state) {
                // For example, state 0 draws pink text at full opacity. State -1 draws grey text
                // and fades the column to 0.6. State 1 or any other value draws dark text.
                0 -> Color.parseColor("#FF4290")
                -1 -> Color.parseColor("#999999")
                else -> Color.parseColor("#333333")
            }
            // Width 0 with weight 1 splits the row evenly: seven days give each column a seventh
            // of the width, whatever its text length.
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                alpha = if (item.state == -1) 0.6f else 1f
                if (topBitmapRes != 0) {
                    addView(ImageView(context).apply { setImageResource(topBitmapRes) })
                }
                addView(TextView(context).apply {
                    text = item.progress
                    textSize = 10f
                    setTextColor(color)
                })
                addView(TextView(context).apply {
                    text = item.day
                    textSize = 10f
                    gravity = Gravity.CENTER
                    setTextColor(color)
                })
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
