/*
 * A clickable span that passes its url to an optional listener on click and draws without an
 * underline.
 */
package com.fensara.live.biz.live.components.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UserClickableSpan(private val listener: UserSpanClickListener?, private val url: String?) : ClickableSpan() {
    interface UserSpanClickListener {
        fun onSpanClick(url: String?)
    }

    override fun onClick(widget: View) {
        listener?.onSpanClick(url)
    }

    /**
     * Does not call super, so only the underline is turned off and the link colour from
     * ClickableSpan's default is not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
