/*
 * Shows received gifts in a four-column grid inside a bottom-anchored dialog. The caller must
 * assign gifts before the dialog is first shown, because onCreate passes that list to a new
 * GiftGalleryAdapter and reading an unset lateinit throws there. show then stretches the window to
 * full width, wraps its height and anchors it to the bottom edge.
 */
package com.live.popup.user_info

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.bean.LiveGiftReceived
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.DividerItemDecoration

internal class GiftGalleryDialog(context: Context) : Dialog(context) {

    private lateinit var giftRecyclerView: RecyclerView

    lateinit var gifts: List<LiveGiftReceived>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_gift_gallery)
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = StringsHelper.getString("gift_gallery_title")
        }
        giftRecyclerView = findViewById<RecyclerView>(R.id.rv_gift).apply {
            layoutManager = GridLayoutManager(this@GiftGalleryDialog.context, 4)
            // Puts 24 dp of spacing between cells of the four-column grid.
            addItemDecoration(DividerItemDecoration(24.dp.toInt(), false, 1, 4))
        }
        giftRecyclerView.adapter = GiftGalleryAdapter(gifts)
    }

    override fun show() {
        // Without a window the dialog is not shown at all.
        val window = window ?: return
        super.show()
        val attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // Layout changes are applied after super.show, once the window is set up. Clearing the
        // decor padding lets the content reach both screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attributes
    }
}
