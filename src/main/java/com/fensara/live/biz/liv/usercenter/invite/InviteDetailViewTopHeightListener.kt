/*
 * Layout callback that writes the measured height minus deviation into shared float state; a 300
 * px node with deviation 40 stores 260.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class InviteDetailViewTopHeightListener(
    private val topHeightPx: MutableFloatState,
    private val deviation: Float
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        topHeightPx.floatValue = coordinates.size.height.toFloat() - deviation
    }
}
