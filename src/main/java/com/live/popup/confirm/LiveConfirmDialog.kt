/*
 * A modal confirmation dialog with a title, a message and up to two buttons. onCreate fills the
 * inflated layout and wires each button to dismiss the dialog and then report true (confirm) or
 * false (cancel) through the optional callback. show then sizes and centres the window. Since the
 * dialog is not cancelable, its buttons are the only way to close it.
 */
package com.live.popup.confirm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dpToPx

class LiveConfirmDialog(
    context: Context, val title: String,
    val content: String, val confirmText: String?, val cancelText: String?,
    val callback: ((Boolean) -> Unit)?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(
            R.layout.metulive_live_confrim_dialog, null, false
        )
        view.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = title
        view.findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = content
        val confirmView = view.findViewById<TextView>(R.id.btn_confirm)
        confirmView.text = confirmText
        confirmView.setOnClickListener {
            // The dialog is dismissed before the callback runs, so it is already closed by the
            // time the caller reacts to the choice.
            dismiss()
            callback?.invoke(true)
        }
        val cancelView = view.findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)
        // The cancel button is only shown when a label for it was given
        if (cancelText.isNullOrEmpty()) {
            cancelView.visibility = View.GONE
        } else {
            cancelView.text = cancelText
            cancelView.setOnClickListener {
                dismiss()
                callback?.invoke(false)
            }
        }
        setContentView(view)
        // Back presses and outside touches are ignored; with the cancel button hidden, confirm is
        // the only exit.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        val window = window
        window?.let {
            it.attributes?.let { attr ->
                attr.width = ScreenUtil.getScreenWidth(context) - 48.dpToPx().toInt()
                attr.gravity = Gravity.CENTER
                this.window?.attributes = attr
            }
        }
    }

}
