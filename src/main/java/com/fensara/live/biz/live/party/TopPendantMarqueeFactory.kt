/*
 * Wraps the MarqueeView given at construction in a new MarqueeWithoutGhost on every invocation.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.widget.MarqueeView
import com.fensara.live.biz.live.widget.MarqueeWithoutGhost

internal class TopPendantMarqueeFactory(
    private val view: MarqueeView,
) : () -> MarqueeWithoutGhost {
    override fun invoke(): MarqueeWithoutGhost {
        return MarqueeWithoutGhost(view)
    }
}
