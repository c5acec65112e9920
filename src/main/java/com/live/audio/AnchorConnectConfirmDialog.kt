/*
 * Shows a white, rounded dialog whose title and body come from the anchor_connect_terminate string
 * keys. Both buttons close it and answer confirmCallback: false for cancel and true for confirm.
 */
package com.live.audio

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class AnchorConnectConfirmDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {

    var confirmCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.minglive_dialog_connect_confirm)

        // The root's background is set in code to a white shape with a 16dp corner radius.
        findViewById<View>(R.id.root).background = RoundRectDrawable.solid(Color.WHITE, 16.dpToPx)

        // These ids come from the io.rong.imkit R class, so the inflated layout must hold views
        // with those ids.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).run {
            text = StringsHelper.getString("anchor_connect_terminate_title")
        }

        findViewById<TextView>(io.rong.imkit.R.id.tv_content).run {
            text = StringsHelper.getString("anchor_connect_terminate_content")
        }

        findViewById<TextView>(R.id.btn_cancal).run {
            setText(R.string.cancel)
            background = RoundRectDrawable.solid(Color.parseColor("#FFDEDEDE"), 100.dpToPx)
            // Cancel answers false.
            setOnClickListener {
                confirmCallback?.invoke(false)
                dismiss()
            }
        }

        findViewById<TextView>(R.id.btn_confirm).run {
            setText(R.string.confirm)
            background = RoundRectDrawable.gradient(
                Color.parseColor("#FFFF56D4"),
                Color.parseColor("#FFFF4752"),
                100.dpToPx
            )
            // Confirm answers true; it has a gradient between two colors.
            setOnClickListener {
                confirmCallback?.invoke(true)
                dismiss()
            }
        }
    }
}
