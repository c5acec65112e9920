/*
 * Constraint block that pins an element to the parent's start edge, 44 dp below the parent's top.
 */
package com.fensara.live.biz.live.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FrameConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(block: ConstrainScope) {
        block.top.linkTo(block.parent.top, 44.dp)
        block.start.linkTo(block.parent.start)
    }
}
