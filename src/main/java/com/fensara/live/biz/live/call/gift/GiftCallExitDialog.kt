/*
 * Confirmation dialog for leaving a gift call. It wires cancel and confirm through
 * ExitDialogClickListener with modes 0 and 1, and shows content with the first occurrence of
 * highlight colored. The onConfirm lambda runs only from the confirm button, just before the
 * dialog closes.
 */
package com.fensara.live.biz.live.call.gift

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.RoundRectDrawable

class GiftCallExitDialog(
    context: Context,
    val content: String,
    val highlight: String?,
    val onConfirm: () -> Unit
) : Dialog(context, R.style.RBDS) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_call_exit)
        findViewById<TextView>(io.rong.imkit.R.id.btn_cancel).apply {
            setOnClickListener(ExitDialogClickListener(this@GiftCallExitDialog, 0))
            background = RoundRectDrawable.createRoundRect(
                Color.parseColor("#47FFFFFF"),
                dpToPixels(100)
            )
        }
        findViewById<TextView>(R.id.btn_confirm).apply {
            setOnClickListener(ExitDialogClickListener(this@GiftCallExitDialog, 1))
            background = RoundRectDrawable.createRoundRect(
                Color.parseColor("#FFFF971E"),
                dpToPixels(100)
            )
        }
        // A null or empty highlight, or one not found in content, leaves the text plain.
        if (highlight.isNullOrEmpty()) {
            findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = content
        } else {
            // Example: content "Leave now? 5 coins" with highlight "5 coins" gives index 11 and
            // colors characters 11 to 17, since the end index 18 is exclusive.
            val index = content.indexOf(highlight)
            if (index < 0) {
                findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = content
            } else {
                val span = SpannableString(content)
                span.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFFF100")),
                    index,
                    index + highlight.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = span
            }
        }
    }

}
