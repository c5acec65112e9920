/*
 * Clickable span whose click does nothing and whose text is drawn transparent; both overrides are
 * final, so subclasses cannot change either.
 */
package com.pelmebex.tools.text

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class SelectorSpan : ClickableSpan() {
    final override fun onClick(widget: View) {
    }

    final override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This must follow the super call because it replaces the link colour that call sets; the
        // underline from that call remains.
        ds.color = Color.TRANSPARENT
    }
}
