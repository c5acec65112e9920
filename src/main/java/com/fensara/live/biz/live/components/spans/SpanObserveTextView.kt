/*
 * A text view that shows the result of a LiveRoomSpannableParser's build. It registers itself as
 * the parser's drawable-update listener and rebuilds its text on each update.
 */
package com.fensara.live.biz.live.components.spans

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SpanObserveTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), LiveRoomSpannableParser.OnDrawableUpdateListener {
    override fun onDrawableUpdated() {
        textSpan?.let { setText(it.build()) }
    }

    var textSpan: LiveRoomSpannableParser? = null
        set(value) {
            field = value
            // Cleared first so that assigning null leaves the view empty.
            setText("")
            value?.let {
                setText(it.build())
                it.setOnDrawableUpdateListener(this)
            }
        }
}
