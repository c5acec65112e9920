/*
 * Shows the free-gift rank rules as a bottom sheet. The constructor inflates the layout, makes
 * taps outside or on the close icon dismiss it, and fills the title, first rule heading and first
 * rule body from StringsHelper keys. show() then stretches the window to full width, wraps its
 * height and pins it to the bottom.
 */
package com.fensara.live.biz.live.popup.gift.free

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper

@StabilityInferred(parameters = 0)
class FreeGiftRankRulePopupDialog(context: Context) : Dialog(context, R.style.RBDS) {
    init {
        setContentView(R.layout.metulive_dialog_room_free_gift_rank_rule)
        setCanceledOnTouchOutside(true)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.get("live_free_gift_rule")
        findViewById<TextView>(R.id.tv_rule_1).text = StringsHelper.get("live_free_gift_rule_title_1")
        findViewById<TextView>(R.id.tv_content_1).text = StringsHelper.get("live_free_gift_rule_content_1")
    }

    override fun show() {
        // Without a window nothing is shown. The attributes are applied after super.show(), and
        // clearing the decor padding lets the sheet reach the screen edges.
        val window = this.window ?: return
        super.show()
        val attrs = window.attributes
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attrs.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.setAttributes(attrs)
    }
}
