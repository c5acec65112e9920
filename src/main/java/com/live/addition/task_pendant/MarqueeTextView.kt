/*
 * A single-line text view that scrolls text too long to fit as an endless marquee.
 */
package com.live.addition.task_pendant

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // A limit of -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
    }

    /**
     * Marquee scrolling runs only on focused or selected views. Always reporting focus lets it
     * scroll without the view ever holding real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
