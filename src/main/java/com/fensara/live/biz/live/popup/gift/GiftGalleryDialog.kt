/*
 * Bottom-anchored dialog that shows a list of received gifts in a four-column grid. The list is
 * handed to GiftGalleryAdapter in onCreate. show() then widens the window to full width and pins
 * it to the bottom edge, and tapping outside closes the dialog.
 */
package com.fensara.live.biz.live.popup.gift

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.DividerItemDecoration

class GiftGalleryDialog(
    context: Context,
    private val gifts: List<LiveGiftReceived>
) : Dialog(context, R.style.RBDS) {

    private lateinit var rvGift: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_gallery)
        setCanceledOnTouchOutside(true)

        // The title is read from StringsHelper by key, not from a layout string.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.get("gift_gallery_title")

        rvGift = findViewById(R.id.rv_gift)
        // Four columns per grid row.
        val spanCount = 4
        rvGift.layoutManager = GridLayoutManager(context, spanCount)

        val spacingPx = dpToPixels(24).toInt()
        rvGift.addItemDecoration(DividerItemDecoration(spacingPx, false, 1, 4))

        rvGift.adapter = GiftGalleryAdapter(gifts)
    }

    override fun show() {
        // When the window is null, nothing happens, and the dialog is not shown.
        window?.let { window ->
            super.show()
            // The attributes are changed after super.show() and then reassigned, so the shown
            // window picks up full width, content height and bottom gravity.
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            // Zeroing the decor padding removes the theme inset, so the full-width window reaches
            // both screen edges.
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
        }
    }
}
