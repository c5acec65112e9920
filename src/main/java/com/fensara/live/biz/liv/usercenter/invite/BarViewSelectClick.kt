/*
 * Selects a bar item and calls event only when the selection changes, so tapping the current item
 * does nothing.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableIntState

internal class BarViewSelectClick(
    private val selectIndex: MutableIntState,
    private val index: Int,
    private val event: (Int) -> Unit,
) {
    operator fun invoke() {
        if (selectIndex.intValue != index) {
            selectIndex.intValue = index
            event(index)
        }
    }
}
