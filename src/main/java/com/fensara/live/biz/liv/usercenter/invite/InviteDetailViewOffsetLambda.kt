/*
 * Offset provider that reads the shared top offset at call time and shifts only vertically,
 * truncating toward zero, so 12.7 becomes 12.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class InviteDetailViewOffsetLambda(private val topOffset: MutableFloatState) : (Density) -> IntOffset {

    override fun invoke(density: Density) = IntOffset(0, topOffset.floatValue.toInt())

}
