/*
 * Shows a live party room's seats as one PartySeatView child per seat and delegates measuring and
 * placing them to a swappable ILayout: a five-column grid, or a 2-4-4 tiered layout for exactly
 * ten seats. updateSeats is the entry point: a list of the same length refreshes the existing
 * views in place, while any other length rebuilds every child, rewires its click handlers and
 * picks the layout. onMeasure and onLayout only forward to the current layout, which reads
 * seatViews and the children's measured sizes. playEmojiEffect and playGiftEffect find the seats
 * occupied by a given user and queue an effect on them.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Size
import com.galderen.base.widget.onClick
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.utils.isRtl
import kotlin.math.ceil
import kotlin.math.max

class PartyContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs, 0) {

    /**
     * Chosen in updateSeats; the inner layouts read seatViews from this view, so they must match
     * the current children.
     */
    var layout: ILayout = TableLayout()
    var seatViews: List<PartySeatView> = emptyList()
    var onItemClick: ((PartySeatInfo) -> Unit)? = null
    var onItemLongClick: ((PartySeatInfo) -> Unit)? = null
    /**
     * Indexed in step with seatViews and the child order; click handlers read it at click time, so
     * they always see the latest data.
     */
    var seatData = ArrayList<PartySeatInfo>()

    init {
        clipChildren = false
    }

    fun updateSeats(newData: List<PartySeatInfo>) {
        // Same seat count: keep the views and only push new data, so running effects on occupied
        // seats survive.
        if (newData.size == seatData.size) {
            for (i in 0 until seatData.size) {
                seatData[i] = if (i in 0..newData.lastIndex) newData[i] else PartySeatInfo(i)
                seatViews[i].updateSeat(seatData[i])
                if (seatData[i].userInfo == null) {
                    // An empty seat drops the running effect and any queued ones
                    val view = seatViews[i]
                    view.clearEffectView()
                    // Cleared together under the view's monitor, so code synchronizing on the same
                    // view sees both change at once.
                    synchronized(view) {
                        view.currentEffect = null
                        view.pendingEffects.clear()
                    }
                }
            }
            // No views were added or removed, so only a redraw is requested, not a new layout
            // pass.
            postInvalidate()
        } else {
            seatData = ArrayList(newData)
            // Different count: every seat view is thrown away and recreated; addView then requests
            // a layout pass with the layout chosen below.
            seatViews = newData.indices.map { PartySeatView(context, null, 0) }
            removeAllViews()
            seatViews.forEachIndexed { index, view ->
                addView(view)
                view.onClick {
                    // The position is looked up when the click happens rather than captured, and
                    // -1 means the view is no longer a child.
                    val position = indexOfChild(it)
                    if (position == -1) return@onClick
                    onItemClick?.invoke(seatData[position])
                }
                view.setOnLongClickListener(object : OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        val position = indexOfChild(v)
                        if (position == -1) return false
                        onItemLongClick?.invoke(seatData[position])
                        return true
                    }
                })
                // Every count except ten gets the small style, matching the grid layout chosen
                // below.
                view.smallStyle = seatData.size != 10
                view.updateSeat(seatData[index])
            }
            // Ten seats use the tiered layout, any other count the grid
            layout = when (seatData.size) {
                10 -> DefaultLayout()
                else -> TableLayout()
            }
        }
    }

    fun playEmojiEffect(userId: String?, emoji: String?, url: String?) {
        // Every seat held by the user gets the effect, and an empty emoji queues nothing; emoji
        // effects always use a count of 1.
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is PartySeatView) {
                val seatData = view.data
                val userInfo = seatData?.userInfo
                if (userInfo != null && userInfo.userId == userId) {
                    if (!emoji.isNullOrEmpty()) {
                        view.enqueueEffect(PartySeatView.SeatEffect("emoji", url, emoji, 1))
                    }
                }
            }
        }
    }

    fun playGiftEffect(userId: String?, gift: String?, url: String?, count: Int) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is PartySeatView) {
                val seatData = view.data
                val userInfo = seatData?.userInfo
                if (userInfo != null && userInfo.userId == userId) {
                    if (!gift.isNullOrEmpty()) {
                        // A null url is replaced with "svga"; the gift count is passed through
                        // unchanged.
                        view.enqueueEffect(
                            PartySeatView.SeatEffect("gift", url ?: "svga", gift, count)
                        )
                    }
                }
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density; 14 dp at density 3 gives 42 px.
     */
    private fun dpToPx(value: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            resources.displayMetrics
        )
    }

    /**
     * Children added without params get MarginLayoutParams, which measureChildWithMargins requires
     * because it casts each child's params to that type.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = MarginLayoutParams(
        MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT
    )

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = MarginLayoutParams(context, attrs)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Only the width is passed, so children are placed from this view's own top edge.
        layout.layoutChildren(l, r)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = layout.measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(size[0], size[1])
    }

    /**
     * Grid of five columns with 14 dp side padding; every cell is 60 x 91 dp.
     */
    inner class TableLayout : ILayout {
        private val padding = dpToPx(14)
        private val rowSpacing = dpToPx(2)

        @Size
        private val columns: Int = 5

        private val measuredSize = IntArray(2)

        override fun layoutChildren(l: Int, r: Int) {
            if (seatViews.isEmpty()) return
            val width = r - l - padding * 2
            // Despite its name this is the gap between columns: the width left after five
            // children, split over four gaps. At density 3 and 1080 px: (996 - 900) / 4 = 24 px.
            val columnWidth = (width - seatViews[0].measuredWidth * columns) / (columns - 1)
            seatViews.forEachIndexed { index, view ->
                val top = ((rowSpacing + view.measuredHeight) * (index / columns)).toInt()
                // Seat 7 sits in row 1, column 2: top = (6 + 273) * 1 = 279, left = 42 + (24 +
                // 180) * 2 = 450.
                val left = (padding + (columnWidth + view.measuredWidth) * (index % columns)).toInt()
                view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            }
        }

        override fun measureChildren(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
            var height = 0
            // The width is taken from the spec whatever its mode.
            measuredSize[0] = MeasureSpec.getSize(widthMeasureSpec)
            if (seatViews.isEmpty()) {
                measuredSize[1] = resolveSize(0, heightMeasureSpec)
            } else {
                val width = dpToPx(60)
                val rowHeight = dpToPx(91)
                seatViews.forEach {
                    measureChildWithMargins(
                        it, MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY), 0,
                        MeasureSpec.makeMeasureSpec(rowHeight.toInt(), MeasureSpec.EXACTLY), 0
                    )
                }
                // Rows round up, so eight seats need two rows: 273 * 2 + 6 = 552 px at density 3,
                // then clamped to the spec by resolveSize.
                val row = ceil(seatViews.size.toFloat() / columns)
                height = (rowHeight * row + rowSpacing * (row - 1)).toInt()
                measuredSize[1] = resolveSize(height, heightMeasureSpec)
            }
            return measuredSize
        }
    }

    /**
     * Used only for exactly ten seats; layoutChildren reads indices 0 to 9, so fewer views would
     * fail.
     */
    inner class DefaultLayout : ILayout {
        private val rowSpacing = dpToPx(0)
        private val verticalPadding = dpToPx(0)
        private val measuredSize = IntArray(2)

        /**
         * Lays the seats out in three centered rows of 2, 4 and 4.
         */
        override fun layoutChildren(l: Int, r: Int) {
            var top = 0f
            // Each row returns its tallest child's height, which moves the next row down.
            top += layoutRow(seatViews, 0, 2, r - l, rowSpacing, top) + verticalPadding
            top += layoutRow(seatViews, 2, 4, r - l, rowSpacing, top) + verticalPadding
            layoutRow(seatViews, 6, 4, r - l, rowSpacing, top)
        }

        override fun measureChildren(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Each seat is a quarter of the width: 1080 px gives 270 px seats, 100 dp (300 px at
            // density 3) tall.
            val childWidth = (width - rowSpacing * 3) / 4
            val childHeight = dpToPx(100)
            seatViews.forEach {
                measureChildWithMargins(
                    it,
                    MeasureSpec.makeMeasureSpec(childWidth.toInt(), MeasureSpec.EXACTLY), 0,
                    MeasureSpec.makeMeasureSpec(childHeight.toInt(), MeasureSpec.EXACTLY), 0
                )
            }
            measuredSize[0] = width
            // The height always covers three rows, whatever the spec allows.
            measuredSize[1] = (childHeight * 3 + verticalPadding * 2).toInt()
            return measuredSize
        }

        /**
         * Centers count views starting at from within width and returns the row's tallest height.
         */
        private fun layoutRow(
            views: List<PartySeatView>, from: Int, count: Int,
            width: Int, gap: Float, top: Float
        ): Int {
            var totalWidth = (count - 1) * gap
            for (i in from until from + count) {
                totalWidth += views[i].measuredWidth
            }
            // A row of two 270 px seats in 1080 px has total 540, so it starts at 270.
            var left = (width - totalWidth) / 2
            val r2l = this@PartyContainerView.isRtl()
            if (r2l) {
                // When isRtl() is true the start is mirrored and views are placed leftward: with
                // width 1080 and left 270, the start becomes 810, so the first seat spans 540 to
                // 810 and the second 270 to 540.
                left = width - left
            }
            var maxHeight = 0
            for (i in from until from + count) {
                views[i].layout(
                    if (r2l) (left - views[i].measuredWidth).toInt() else left.toInt(),
                    top.toInt(),
                    if (r2l) left.toInt() else (left + views[i].measuredWidth).toInt(),
                    (views[i].measuredHeight + top).toInt()
                )
                left += if (r2l) {
                    -views[i].measuredWidth - gap
                } else {
                    views[i].measuredWidth + gap
                }
                maxHeight = max(maxHeight, views[i].measuredHeight)
            }
            return maxHeight
        }
    }

    /**
     * Contract between the container and its layouts: measureChildren measures every seat and
     * returns [width, height], and layoutChildren positions them within the given horizontal
     * bounds.
     */
    interface ILayout {
        fun layoutChildren(left: Int, right: Int)
        fun measureChildren(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray
    }
}
