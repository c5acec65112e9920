/*
 * Each invocation returns a new MarqueeWithoutGhost over the stored MarqueeView, the same as
 * TopPendantMarqueeFactory.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.widget.MarqueeView
import com.fensara.live.biz.live.widget.MarqueeWithoutGhost

internal class DrawPrizeMarqueeFactory(
    private val view: MarqueeView,
) : () -> MarqueeWithoutGhost {
    override fun invoke(): MarqueeWithoutGhost {
        return MarqueeWithoutGhost(view)
    }
}
