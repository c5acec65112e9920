/*
 * Constraint block that keeps an element bottom-aligned with contentRef, starting 4 dp after
 * contentRef's end, with its end linked 35 dp inside the parent's end.
 */
package com.fensara.live.biz.live.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentEndConstraints(
    private val contentRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(block: ConstrainScope) {
        block.bottom.linkTo(contentRef.bottom)
        block.start.linkTo(contentRef.end, 4.dp)
        block.end.linkTo(block.parent.end, 35.dp)
    }
}
