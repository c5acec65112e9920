/*
 * Routes toolbar button clicks: mode 0 makes the clicked button the only selected one, or
 * deselects it if it was already selected, then refreshes the hint; every other mode passes the
 * click to the widget listener's onLeave.
 */
package com.live.widget

import android.view.View
import android.view.ViewGroup

/**
 * Click listener for the buttons of [AnchorInputToolBarButtonWidget].
 * Mode 0 toggles the selection of the clicked button; any other mode is handed to the widget.
 */
class ToolbarButtonClickListener(
    private val widget: AnchorInputToolBarButtonWidget,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Captured before clearSelections runs so the toggle decision uses the state from
                // before the click.
                val wasSelected = v.isSelected
                widget.clearSelections()
                if (!wasSelected) {
                    v.isSelected = true
                    (v as? ViewGroup)?.getChildAt(0)?.isSelected = true
                    widget.limitBarrageLength()
                }
                widget.updateHint()
            }
            else -> widget.binding.listener?.onLeave()
        }
    }
}
