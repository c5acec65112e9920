/*
 * Replaces ten characters of the ask text, starting at start, with the bitmap as a
 * baseline-aligned image span, and puts the result in the dialog's ask text view, but only while
 * the dialog is showing.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

class AskContentSpanRunnable(
    private val dialog: AskGiftCallGiftDialog,
    private val askContent: String,
    private val bitmap: Bitmap?,
    private val start: Int
) : Runnable {

    override fun run() {
        if (dialog.isShowing) {
            // askContent must have at least start + 10 characters, or setSpan throws.
            dialog.tvAskContent.let { textView ->
                SpannableString(askContent).let { spannable ->
                    spannable.setSpan(
                        ImageSpan(dialog.context, bitmap, ImageSpan.ALIGN_BASELINE),
                        start,
                        start + 10,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannable
                }
            }
        }
    }
}
