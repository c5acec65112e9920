/*
 * Placement lambda that puts both measured children at the layout's origin. Right is placed last,
 * so it is drawn over left where they overlap.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.ui.layout.Placeable

class PlaceablesLayout(
    private val left: Placeable,
    private val right: Placeable
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            left.place(0, 0)
            right.place(0, 0)
        }
    }
}
