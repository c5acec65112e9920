/*
 * A full-width popup that lists sub-tag groups through a TypeAndSubtagAdapter. Taps on sub-tags
 * are forwarded to the popup's own onSubTagClick. All setup happens while the binding property is
 * initialised, so the popup is ready once construction finishes.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensara.live.biz.live.GroupWallSubTag
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.databinding.PopupLiveWallMoreBinding
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.DividerItemDecoration

class WallLiveMorePopupWindow(context: Context) : PopupWindow(context) {

    var groups: List<GroupWallSubTag>? = null

    /**
     * Read by the inner adapter each time a sub-tag is tapped, so it may be set after construction.
     */
    var onSubTagClick: ((GroupWallSubTag, WallSubTag) -> Unit)? = null

    var selectedSubTag: WallSubTag? = null

    /**
     * Inside apply, setContentView, isOutsideTouchable, isFocusable, setBackgroundDrawable and
     * width resolve to the popup. The rv names resolve to the binding.
     */
    val binding: PopupLiveWallMoreBinding =
        PopupLiveWallMoreBinding.inflate(LayoutInflater.from(context)).apply {
            setContentView(root)
            isOutsideTouchable = true
            isFocusable = true
            // The transparent background goes with isOutsideTouchable so that touches outside the
            // popup can dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            rvTypeAndSubtag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvTypeAndSubtag.adapter = TypeAndSubtagAdapter(context).apply {
                // The this@ label picks the popup's property rather than the adapter's own
                // onSubTagClick being assigned here.
                onSubTagClick = { group, subTag -> this@WallLiveMorePopupWindow.onSubTagClick?.invoke(group, subTag) }
            }
            // Adds a 4dp divider between group rows.
            rvTypeAndSubtag.addItemDecoration(DividerItemDecoration(dpToPixels(4).toInt()))
        }
}
