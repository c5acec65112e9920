/*
 * Builds one stage marker for a task progress bar by inflating a layout with a day label, a credit
 * label and an icon, and exposing those three views to callers in the same module to fill in.
 * Three oval drawables for the today, future and past states are prepared lazily. Each drawable's
 * sizes come from dp values converted with this view's display metrics.
 */
package com.live.anchor_task.mid_east.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R

class BonusTaskStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Built only on first access; the fill is a top-to-bottom gradient, and the 16dp size makes
     * the today marker larger than the 10dp markers below.
     */
    private val drawableToday by lazy {
        val gradient = IntArray(2)
        gradient[0] = 0xfffde97b.toInt()
        gradient[1] = 0xfff74dfe.toInt()
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient).apply {
            shape = GradientDrawable.OVAL
            setStroke(1.dpToPx().toInt(), 0xffffffff.toInt())
            setSize(16.dpToPx().toInt(), 16.dpToPx().toInt())
        }
    }
    private val drawableFuture by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xffc2c2c5.toInt())
            setStroke(1.dpToPx().toInt(), 0xffffffff.toInt())
            setSize(10.dpToPx().toInt(), 10.dpToPx().toInt())
        }
    }
    private val drawableBefore by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xff48cffe.toInt())
            setStroke(1.dpToPx().toInt(), 0xffffffff.toInt())
            setSize(10.dpToPx().toInt(), 10.dpToPx().toInt())
        }
    }

    internal val dayText: TextView
    internal val creditText: TextView
    internal val iconImage: ImageView

    init {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls must come after it.
        View.inflate(context, R.layout.metulive_view_bonus_task_stage, this)
        dayText = this.findViewById(R.id.tv_day)
        creditText = this.findViewById(R.id.tv_credit)
        iconImage = this.findViewById(R.id.iv_drawable)
    }

    /**
     * A member extension, so it only resolves inside this class; for example, 16 at density 2.0
     * gives 32f, which the drawables truncate with toInt.
     */
    fun Int.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            this@BonusTaskStageView.resources.displayMetrics
        )
    }
}
