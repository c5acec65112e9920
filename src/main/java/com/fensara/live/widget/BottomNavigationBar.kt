/*
 * Builds a bottom tab bar from BottomBarItem descriptions and tracks which tab is selected.
 * addItem inflates a tab view with equal weight, gives it a DispatchClickListener carrying its
 * index, and wraps it in a Tab. Each Tab shows either static drawables or two SVGA animations
 * decoded from assets. setSelectedPosition clamps the requested index and lets onSelectListener
 * veto the change. It then moves the view selected flags and runs the deselect and select
 * animations through the previous and new Tab.
 */
package com.fensara.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.customerservice.DispatchClickListener
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.utils.LogUtil
import com.uc.common.util.os.ApplicationContext
import java.lang.ref.WeakReference

class BottomNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    interface OnSelectListener {
        fun onSelect(tab: Tab)
    }

    interface OnReselectListener {
        fun onReselect(tab: Tab)
    }

    /**
     * Starts at -1 so that the first call with any valid index, including 0, passes the equality
     * check in setSelectedPosition.
     */
    private var selectedPosition = -1
    var onSelectListener: OnSelectListener? = null
    var onReselectListener: OnReselectListener? = null
    /**
     * Starts at 0, so the first selection also calls applySelection(false) on tab 0; that call
     * does nothing because a new Tab is already unselected.
     */
    private var lastSelectedPosition: Int = 0
    /**
     * A tab's position in this list equals the index given to its click listener, because addItem
     * reads tabs.size before appending.
     */
    val tabs = ArrayList<Tab>()

    /**
     * An item uses its SVGA animations only when both SVGA paths are non-empty; otherwise it uses
     * the two drawables.
     */
    data class BottomBarItem(
        val tab: String,
        val actIcon: Drawable?,
        val unactIcon: Drawable?,
        val titleSelectColorId: Int,
        val titleUnSelectColorId: Int,
        val title: String?,
        val actSvgaIconPath: String?,
        val unactSvgaIconPath: String?
    ) {
        // Uses the default selected and unselected title colours and no SVGA paths, so tabs built
        // this way always take the drawable branch.
        constructor(tab: String, actIcon: Drawable?, unactIcon: Drawable?, title: String?) : this(
            tab,
            actIcon,
            unactIcon,
            R.color.color_ffff4290,
            R.color.color_FFC9CED7,
            title,
            actSvgaIconPath = null,
            unactSvgaIconPath = null
        )
    }

    fun addItem(item: BottomBarItem) {
        val index = tabs.size
        val rootView = LayoutInflater.from(context).inflate(R.layout.tab_item, this, false)
        // Width 0 with weight 1 makes every tab take an equal share of the bar's width.
        val params = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        rootView.setLayoutParams(params)
        rootView.setOnClickListener(DispatchClickListener(index, this))
        val tab = Tab(rootView, item)
        tabs.add(tab)
    }

    /**
     * Holds the target view weakly, so a decode that finishes late does not keep a detached view
     * alive; a cleared reference makes onComplete do nothing.
     */
    class SvgaCallback(view: SVGAImageView?) : SVGAParser.ParseCompletion {

        private val viewRef: WeakReference<SVGAImageView?> = WeakReference(view)

        override fun onComplete(videoItem: SVGAVideoEntity) {
            viewRef.get()?.setVideoItem(videoItem)
            viewRef.get()?.startAnimation()
        }

        /**
         * A failed decode is only logged, and the target view stays without a video item.
         */
        override fun onError() {
            LogUtil.getInstance().info(
                "BottomNavigationBar",
                "startAnimation.onError..."
            )
        }
    }

    class Tab(
        val view: View, val item: BottomBarItem
    ) {
        /**
         * The cast to TextView throws if the inflated layout has no tab_title view; the same holds
         * for red_dot_num below.
         */
        var titleView: TextView? = view.findViewById<View>(R.id.tab_title) as TextView
        var iconView: ImageView? = view.findViewById(R.id.real_icon)
        var svgaIconView: SVGAImageView? = view.findViewById(R.id.svga_real_icon)
        var bg: ImageView? = view.findViewById(R.id.image_checked_bg)
        var svgaBg: SVGAImageView? = view.findViewById(R.id.svga_image_checked_bg)
        var redDot: View? = view.findViewById(R.id.red_dot)
        var redDotNum: TextView? = view.findViewById<View>(R.id.red_dot_num) as TextView
        /**
         * Records the state last applied, so applySelection can skip a repeat request.
         */
        var selected = false

        init {
            if (item.actSvgaIconPath.isNullOrEmpty() || item.unactSvgaIconPath.isNullOrEmpty()) {
                // Shrinks the highlight image to zero scale and alpha almost at once, so an
                // unselected tab starts with only its unselected icon visible.
                bg!!.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(10)
                    .setInterpolator(AccelerateDecelerateInterpolator()).start()
                val title = item.title
                if (title == null) {
                    titleView?.visibility = View.GONE
                } else {
                    titleView?.text = title
                    titleView?.setTextColor(ContextCompat.getColor(view.context, item.titleUnSelectColorId))
                }
                val checkIcon: Drawable? = item.actIcon
                if (checkIcon == null) {
                    bg?.visibility = View.GONE
                } else {
                    bg?.setImageDrawable(checkIcon)
                }

                val unCheckIcon = item.unactIcon
                if (unCheckIcon == null) {
                    iconView?.visibility = View.GONE
                } else {
                    iconView?.setImageDrawable(unCheckIcon)
                }
            } else {
                // Hides the static views and shows the SVGA views, so only one kind of icon is on
                // screen.
                bg?.visibility = View.INVISIBLE
                iconView?.visibility = View.INVISIBLE
                svgaBg?.visibility = View.VISIBLE
                svgaIconView?.visibility = View.VISIBLE
                svgaBg!!.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(10)
                    .setInterpolator(AccelerateDecelerateInterpolator()).start()
                val title = item.title
                if (title == null) {
                    titleView?.visibility = View.GONE
                } else {
                    titleView?.text = title
                    titleView?.setTextColor(ContextCompat.getColor(view.context, item.titleUnSelectColorId))
                }
                // The selected animation plays in svgaBg and the unselected one in svgaIconView,
                // which mirrors bg and iconView in the drawable branch.
                val callback = SvgaCallback(svgaBg)
                val checkIcon: String? = item.actSvgaIconPath
                // The non-null assertions hold because this branch runs only when both paths are
                // non-empty.
                SvgaParserManager.getInstance().decodeFromAsset(checkIcon!!, callback)

                val callback2 = SvgaCallback(svgaIconView)
                val unCheckIcon = item.unactSvgaIconPath
                SvgaParserManager.getInstance().decodeFromAsset(unCheckIcon!!, callback2)
            }
        }

        /**
         * Selecting fades the icon out in 100 ms while the highlight grows to full size in 200 ms;
         * deselecting reverses both in 200 ms. The title colour switches at once.
         */
        fun applySelection(selected: Boolean, item: BottomBarItem) {
            if (this.selected == selected) {
                return
            }
            this.selected = selected
            if (selected) {
                // Uses the same test as init, so the animations act on the views that init made
                // visible.
                if (item.actSvgaIconPath.isNullOrEmpty() || item.unactSvgaIconPath.isNullOrEmpty()) {
                    iconView!!.animate().alpha(0f).setDuration(100)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                    bg!!.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    titleView!!.setTextColor(ApplicationContext.getResources().getColor(item.titleSelectColorId))
                } else {
                    svgaIconView!!.animate().alpha(0f).setDuration(100)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                    svgaBg!!.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    titleView!!.setTextColor(ApplicationContext.getResources().getColor(item.titleSelectColorId))
                }
            } else {
                if (item.actSvgaIconPath.isNullOrEmpty() || item.unactSvgaIconPath.isNullOrEmpty()) {
                    iconView!!.animate().alpha(1f).setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                    bg!!.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    titleView!!.setTextColor(ApplicationContext.getResources().getColor(item.titleUnSelectColorId))
                } else {
                    svgaIconView!!.animate().alpha(1f).setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                    svgaBg!!.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    titleView!!.setTextColor(ApplicationContext.getResources().getColor(item.titleUnSelectColorId))
                }
            }
        }
    }

    /**
     * An index outside tabs is ignored. A count of 0 hides the number but keeps its space. Counts
     * of 100 or more show "..." (for example 150), and smaller non-zero counts show the number
     * itself (for example 7 shows "7").
     */
    fun setBadgeCount(index: Int, count: Int) {
        if (index < 0 || index >= this.tabs.size) {
            return
        }
        if (count == 0) {
            this.tabs[index].redDotNum?.setVisibility(View.INVISIBLE)
        } else {
            this.tabs[index].redDotNum?.setVisibility(View.VISIBLE)
            this.tabs[index].redDotNum?.setText(if (count >= 100) "..." else "$count")
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * The equality check runs before clamping. With 3 tabs and tab 2 selected, a call with 5
     * clamps to 2 and calls the select listener again.
     */
    fun setSelectedPosition(position: Int) {
        var index = position
        if (index == selectedPosition) {
            return
        }
        if (index >= tabs.size) {
            // Clamps too-large positions to the last tab. With no tabs this gives -1, and the
            // check below then returns.
            index = tabs.size - 1
        }
        if (index < 0) {
            return
        }
        if (index >= 0 && !tabs.isEmpty() && index < tabs.size) {
            // Without a select listener the selection is left unchanged
            onSelectListener?.onSelect(tabs[index]) ?: return
            // Clears the view selected flags of the previous tab before they are set on the new
            // one, so only one tab shows the selected state at a time.
            if (selectedPosition >= 0) {
                val last = tabs[selectedPosition]
                last.titleView?.isSelected = false
                last.iconView?.isSelected = false
            }
            val current = tabs[index]
            current.titleView?.isSelected = true
            current.iconView?.isSelected = true
        }
        // Only reached with an index inside tabs, so the tabs lookups below stay in range.
        selectedPosition = index

        // Deselects before selecting, so when both positions are equal the tab ends up selected.
        tabs[lastSelectedPosition].applySelection(false, tabs[lastSelectedPosition].item)
        tabs[selectedPosition].applySelection(true, tabs[selectedPosition].item)
        lastSelectedPosition = selectedPosition
    }
}
