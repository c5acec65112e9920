/*
 * Places two measured children so placeable2 overlaps the bottom 6dp of placeable1.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.dp

private class SubTaskTitleViewPlacementLambda(
    private val placeable2 : Placeable,
    private val placeable1: Placeable,
    private val scope: SubcomposeMeasureScope
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        // At density 3, a 60px-tall placeable1 puts placeable2 at y = 60 - 18 = 42, truncated by
        // toInt.
        layout.run {
            placeable2.place(
                0,
                (placeable1.height - scope.run {
                    6.dp.toPx()
                }).toInt()
            )
            // Placed last, so it draws above placeable2.
            placeable1.place(0, 0)
        }
    }
}
