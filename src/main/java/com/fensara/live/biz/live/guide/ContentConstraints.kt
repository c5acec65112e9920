/*
 * Constraint block that places an element top-aligned with contentRef, starting 6 dp after
 * iconRef's end and ending 4 dp before contentRef's start.
 */
package com.fensara.live.biz.live.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentConstraints(
    private val contentRef: ConstrainedLayoutReference,
    private val iconRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(block: ConstrainScope) {
        block.top.linkTo(contentRef.top)
        block.start.linkTo(iconRef.end, 6.dp)
        block.end.linkTo(contentRef.start, 4.dp)
    }
}
