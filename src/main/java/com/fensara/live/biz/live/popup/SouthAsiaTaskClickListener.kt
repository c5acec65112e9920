package com.fensara.live.biz.live.popup

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.mingu.live.R

/**
 * Buttons of SouthAsiaAnchorTaskDialog: mode 0 (detail) closes the dialog and runs its callback,
 * mode 1 (close) closes it, mode 2 (game tab) shows the game page.
 */
class SouthAsiaTaskClickListener(
    private val dialog: SouthAsiaAnchorTaskDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.callback?.invoke()
            }
            1 -> dialog.dismiss()
            else -> dialog.findViewById<ViewPager>(R.id.view_pager)?.currentItem = 0
        }
    }
}
