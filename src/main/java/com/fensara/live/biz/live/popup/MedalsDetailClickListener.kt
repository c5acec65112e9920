/*
 * Handles taps inside the medal detail dialog, with the mode fixed at construction. Every mode
 * dismisses the dialog, and any non-zero mode first routes to the source page of the medal the
 * dialog shows.
 */
package com.fensara.live.biz.live.popup

import android.view.View
import com.fensara.live.biz.live.utils.LivePageUtils

class MedalsDetailClickListener(val dialog: MedalsDetailDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // 0: close the dialog; any other mode opens the medal's source page first
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // Page type and URL both come from the optional decoratorSource, so both are
                // passed as null when the item has none.
                LivePageUtils.routeTo(dialog.decoratorItem.decoratorSource?.pageType, dialog.decoratorItem.decoratorSource?.pageUrl, null)
                dialog.dismiss()
            }

        }
    }

}
