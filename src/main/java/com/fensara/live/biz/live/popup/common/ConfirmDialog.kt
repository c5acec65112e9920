/*
 * Shows a modal confirmation card with a title, optional body text, an optional cancel button and
 * a confirm button, all configured from constructor values when the dialog is created. Both
 * buttons hand this dialog to ConfirmDialogClickListener, the cancel button with action code 0 and
 * the confirm button with action code 1.
 */
package com.fensara.live.biz.live.popup.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.RoundRectDrawable

class ConfirmDialog(context: Context,
                    val title: String, val content: CharSequence,
                    val showCancel: Boolean,
                    val callback: ((Boolean) -> Unit)?) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_confirm)

        findViewById<View>(R.id.dialog_root).apply {
            background = RoundRectDrawable.solid(Color.WHITE, 20.dp)
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = title
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).apply {
            // An empty content string does not set the body text and leaves the body view at
            // whatever visibility the layout gives it.
            if (content.isNotEmpty()) {
                setVisible(true)
                text = content
            }
        }

        findViewById<TextView>(io.rong.imkit.R.id.btn_cancel).apply {
            // With showCancel false the button is hidden, and the early return skips its text,
            // background and click listener, so it never gets a listener.
            if (!showCancel) {
                setVisible(false)
                return@apply
            }
            setVisible(true)
            text = StringsHelper.text("cancel")
            background = RoundRectDrawable.solid((0xFFE6E7EB).toInt(), 100.dp)
            setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialog, 0))
        }

        // The confirm button is always shown and labeled, whatever showCancel is.
        findViewById<TextView>(R.id.btn_confirm).apply {
            text = StringsHelper.text("yes")
            background = RoundRectDrawable.gradientVertical(
                    (0xFFFF55CA).toInt(), (0xFFFF465E).toInt(),
                    GradientDrawable.Orientation.TOP_BOTTOM, 100.dp)
            setOnClickListener(ConfirmDialogClickListener(this@ConfirmDialog, 1))
        }
    }
}
