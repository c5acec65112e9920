/*
 * Constraint block that centres an element vertically on iconRef and stretches it horizontally
 * between startRef's end and endRef's start.
 */
package com.fensara.live.biz.live.guide

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class QuoteConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(block: ConstrainScope) {
        // fillToConstraints makes the width equal to the gap between the start and end links, not
        // the content width.
        block.width = Dimension.fillToConstraints
        block.top.linkTo(iconRef.top)
        block.bottom.linkTo(iconRef.bottom)
        block.start.linkTo(startRef.end)
        block.end.linkTo(endRef.start)
    }
}
