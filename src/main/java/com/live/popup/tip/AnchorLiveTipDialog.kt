/*
 * Shows a non-cancelable tip dialog with a title, scrollable body text and a confirm button. The
 * white rounded background is applied in onCreate.
 */
package com.live.popup.tip

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.utils.toPx
import com.fensara.live.widget.RoundRectDrawable

class AnchorLiveTipDialog(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val onConfirm: (() -> Unit)?
) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_anchor_live_tip)

        // A null title falls back to "Tip". ScrollingMovementMethod lets long content scroll
        // inside its TextView.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = title ?: "Tip"
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).apply {
            movementMethod = ScrollingMovementMethod.getInstance()
            text = content
        }

        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // dismiss comes first, so onConfirm runs with this dialog already closed. A null
            // callback only closes it.
            dismiss()
            onConfirm?.invoke()
        }

        // The same radius fills all eight slots, one x/y pair per corner, so every corner is
        // rounded equally.
        val round = 10.toPx()
        val config = floatArrayOf(
            round,round,
            round,round,
            round,round,
            round,round
        )
        findViewById<View>(R.id.group_root).background = RoundRectDrawable.create(
            Color.WHITE,
            config
        )

        setCanceledOnTouchOutside(false)
    }

}
