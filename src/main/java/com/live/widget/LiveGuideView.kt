/*
 * Runs a full-screen overlay that steps through a queue of guide steps, dimming the screen and
 * cutting a rounded hole around each target view, with an arrow and description placed next to it.
 * addGuide queues steps and starts showing if the overlay is not visible, and each tap calls
 * showNextGuide, which takes the head of the queue and posts updatePositions. updatePositions
 * reads the target's screen position, sets the hole rectangle, arrow and text margins, and moves
 * the guide layout above the target. dispatchDraw paints the dim layer and hole before the
 * children. When the queue runs out, setVisible(false) is called and the last step's onDismiss
 * runs.
 */
package com.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.withSave
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dp
import java.util.Arrays
import kotlin.math.min

class LiveGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    private val guideLayout: View =
        LayoutInflater.from(context).inflate(R.layout.minglive_view_live_guid, this, false)
    private val ivGuide by lazy { findViewById<View>(R.id.v_arrow) }
    private val tvDesc by lazy { findViewById<TextView>(R.id.tv_desc) }

    init {
        // A software layer gives the view its own buffer, so the CLEAR paint in dispatchDraw
        // erases only the dim color it painted.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
        addView(guideLayout)
        // Any tap on the overlay advances the queue, and on the last step it closes the guide.
        setOnClickListener {
            showNextGuide()
        }
    }

    data class GuideInfo(
        val guideType: Int,
        val guideView: View,
        val desc: String,
        val onDismiss: (() -> Unit)?
    )

    /**
     * This stays set after the queue empties, so showNextGuide can still run the last shown step's
     * onDismiss.
     */
    private var currentGuide: GuideInfo? = null
    private val pendingGuides = mutableListOf<GuideInfo>()
    private val highlightPaint = Paint().apply {
        color = Color.WHITE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val margin = 21.dp

    /**
     * This holds the last target position that was laid out, and updatePositions does nothing
     * while the position is unchanged.
     */
    private var lastLocation = IntArray(2)
    private val screenLocation = IntArray(2)
    private val highlightRect = RectF()
    fun showNextGuide() {
        if (pendingGuides.isEmpty()) {
            setVisible(false)
            currentGuide?.onDismiss?.invoke()
            return
        }
        setVisible(true)
        // Steps are shown in the order they were added.
        currentGuide = pendingGuides.removeAt(INITIAL_INDEX)
        // Posting defers the reads until after the pending layout pass, so sizes and screen
        // positions are current.
        post { updatePositions() }
    }

    fun updatePositions() {
        currentGuide?.also { cg ->
            cg.guideView.getLocationOnScreen(screenLocation)
            if (Arrays.equals(screenLocation, lastLocation)) return@also
            screenLocation.copyInto(lastLocation)
            highlightRect.set(
                screenLocation[0].toFloat(),
                screenLocation[1].toFloat(),
                (screenLocation[0] + cg.guideView.width).toFloat(),
                (screenLocation[1] + cg.guideView.height).toFloat()
            )
            // The hole extends 2dp beyond the target on every side.
            highlightRect.inset(-2.dp, -2.dp)
            tvDesc.text = cg.desc
            val layoutParams = (ivGuide.layoutParams as? ViewGroup.MarginLayoutParams)
            layoutParams?.also {
                val leftMargin =
                    (screenLocation[0] + cg.guideView.width / 2f - ivGuide.width / 2f).toInt()
                it.setMargins(leftMargin, it.topMargin, it.rightMargin, it.bottomMargin)
                ivGuide.layoutParams = it
            }
            (tvDesc.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                val descWidthSpec = MeasureSpec.makeMeasureSpec(
                    ScreenUtil.getScreenWidth(context),
                    MeasureSpec.AT_MOST
                )
                val descHeightSpec =
                    MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenHeight(context), MeasureSpec.AT_MOST)
                tvDesc.measure(descWidthSpec, descHeightSpec)
                // This is the text's left edge, centered on the target. For example, a target
                // centered at 140 with text 200 wide gives 40, which becomes the margin if 40 is
                // below it.
                var visualTextCenter =
                    screenLocation[0] + cg.guideView.width / 2f - tvDesc.measuredWidth / 2f
                // Keep the description inside the horizontal margins of the screen
                if (visualTextCenter < margin) {
                    visualTextCenter = margin
                }
                // For example, with a 1080 screen, 200 wide text, a 63 margin and a 900 left edge,
                // 900+200+63 > 1080, so the left edge becomes 817.
                if (visualTextCenter + tvDesc.measuredWidth + margin > ScreenUtil.getScreenWidth(context)) {
                    visualTextCenter = ScreenUtil.getScreenWidth(context) - tvDesc.measuredWidth - margin
                }
                it.setMargins(
                    visualTextCenter.toInt(),
                    it.topMargin,
                    it.rightMargin,
                    it.bottomMargin
                )
                tvDesc.layoutParams = it
            }
            val llLoc = IntArray(2)
            guideLayout.getLocationOnScreen(llLoc)
            // Distance from the guide layout's bottom edge to the top of the highlighted view
            val height = (llLoc[1] + guideLayout.height
                    + ((guideLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    - screenLocation[1]).toFloat()
            (guideLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                // The result adds 5dp of space between the layout and the target.
                it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, (height + 5.dp).toInt())
                guideLayout.layoutParams = it
            }
        }
    }

    /** Replaces the steps still waiting; an empty list drops them all. */
    fun setGuideInfos(infos: List<GuideInfo>) {
        pendingGuides.clear()
        pendingGuides.addAll(infos)
    }

    fun addGuide(info: GuideInfo) {
        pendingGuides.add(info)
        // While visible, new steps just wait in the queue for taps.
        if (visibility == VISIBLE) return
        showNextGuide()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.withSave {
            drawColor(0x99000000.toInt())
            // The radius is half the shorter side, giving a pill or circle. Before any step, the
            // rect is empty and nothing is cleared.
            val r = min(highlightRect.width() / 2, highlightRect.height() / 2)
            canvas.drawRoundRect(highlightRect, r, r, highlightPaint)
        }
        // Children draw after the dim layer, so the arrow and text stay visible above it.
        super.dispatchDraw(canvas)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This matches the margin clamps in updatePositions, so the text never needs to be wider
        // than the space between them.
        tvDesc.maxWidth = (w - margin * 2).toInt()
    }
}
