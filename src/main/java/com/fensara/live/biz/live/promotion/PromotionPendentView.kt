/*
 * Shows a vertical promotion pendant, an image above a single-line countdown label, and hides the
 * whole view when no promotion goods are set. Layout mode, text size and label minimum width come
 * from styled attributes read once in init. While the view is attached and has a view-tree
 * lifecycle owner, it observes the shared promotion countdown LiveData. On each emission it
 * rewrites the label from the current goods' lessTime. Detaching removes that observer, and clicks
 * go to a floating click listener.
 */
package com.fensara.live.biz.live.promotion

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.fensara.live.App
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.liv.recharge.PromotionGoodsCountdown
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.chatpad.FloatClickListener
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatMillisToClock

@StabilityInferred(parameters = 0)
class PromotionPendentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val countdownView: TextView

    /**
     * Setting goods shows or hides the whole view. Null also clears the label so a stale time is
     * not shown if the view reappears before the next tick. Non-null goods only show the view, and
     * the label waits for the observer to fire.
     */
    var promotionGoods: DiamondsGoods? = null
        set(value) {
            field = value
            if (value == null) {
                setVisibleOrGone(false)
                countdownView.text = ""
            } else {
                setVisibleOrGone(true)
            }
        }

    // Each tick refreshes the label from the goods' own remaining time
    private val countdownObserver by lazy {
        Observer<Long> { _ ->
            promotionGoods?.let {
                countdownView.text = formatMillisToClock(it.lessTime)
            }
        }
    }

    init {
        // Attributes are read before any child exists because they decide which layout params are
        // chosen below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrs11, defStyleAttr, 0)
        // The -1 default means unset; the code only checks whether this value is positive, to pick
        // the layout mode.
        val promotionPendentImageMinWidth =
            typedArray.getDimensionPixelSize(R.styleable.attrs11_promotion_pendent_min_width, -1)
        // Falls back to 14sp converted to pixels with the app's display metrics, so the value is
        // always in px to match setTextSize with COMPLEX_UNIT_PX below.
        val promotionPendentTextSize = typedArray.getDimension(
            R.styleable.attrs11_promotion_pendent_text_size,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14F, App.instance?.resources?.displayMetrics
            )
        )
        val promotionPendentListMinWidth =
            typedArray.getDimensionPixelSize(R.styleable.attrs11_promotion_pendent_text_min_width, 0)
        typedArray.recycle()
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val ivPendent = ImageView(context)
        ivPendent.setImageResource(com.mingu.live.R.drawable.minglive_ic_promotion_home_pendent)
        val imageParams: LayoutParams
        val textParams: LayoutParams
        // With a positive min width, the image takes full width and, with height 0 and weight 1,
        // fills the vertical space the wrap-content label leaves, scaled down by CENTER_INSIDE.
        // Otherwise both children wrap their content.
        if (promotionPendentImageMinWidth > 0) {
            imageParams = LayoutParams(
                LayoutParams.MATCH_PARENT, 0
            )
            textParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            imageParams.weight = 1F
            ivPendent.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            imageParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            textParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        }
        addView(ivPendent, imageParams)
        countdownView = TextView(context).apply {
            setBackgroundResource(com.mingu.live.R.drawable.minglive_shape_bg_home_promotion_pendent)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, promotionPendentTextSize)
            setTextColor(Color.parseColor("#FFFDF14B"))
            // Single line with end ellipsis keeps a long clock string from growing the label's
            // height.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            val padding = 2.dpToPixels().toInt()
            setPadding(padding, padding, padding, padding)
        }
        addView(countdownView, textParams)
        // The default of 0 leaves the label with no minimum width.
        countdownView.minWidth = promotionPendentListMinWidth
        setOnClickListener(FloatClickListener(context, 1))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a view-tree lifecycle owner no observer is registered, so the label keeps its
        // last text until goods are cleared.
        findViewTreeLifecycleOwner()
            ?.let { lifecycleOwner ->
                PromotionGoodsCountdown.lessTimeLiveData.observe(
                    lifecycleOwner,
                    countdownObserver
                )
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The lazy observer is a single instance, so this removes exactly what onAttachedToWindow
        // registered.
        PromotionGoodsCountdown.lessTimeLiveData.removeObserver(countdownObserver)
    }
}
