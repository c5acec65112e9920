/*
 * Lets a collapsible header take vertical drags before the list does: scrollOffset is the header's
 * shift, kept between -maxOffset (collapsed) and 0 (expanded). Upward drags collapse it first,
 * downward drags expand it once the first visible item is at its top, and the rest goes to the
 * list.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class InviteDetailNestedScrollConnection(
    private val scrollOffset: MutableFloatState,
    private val listState: LazyListState,
    private val maxOffset: MutableFloatState
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val itemOffset = listState.firstVisibleItemScrollOffset.toFloat()
        val itemIndex = listState.firstVisibleItemIndex
        //1.向上滚动且头部未完全收起；2.向下滚动且头部未完全展开、列表偏移为0
        return if (available.y < 0f && scrollOffset.floatValue > -maxOffset.floatValue
            || available.y > 0f && scrollOffset.floatValue < 0f && itemOffset == 0f
        ) {
            // E.g. maxOffset 300, scrollOffset -100, drag -50: the header moves to -150 and the
            // whole -50 is reported as consumed.
            scrollOffset.floatValue = (scrollOffset.floatValue + available.y).coerceIn(
                -maxOffset.floatValue,
                0f
            )
            Offset(0f, available.y)
        } else if (itemIndex == 0 && available.y > itemOffset) {
            //超出列表首项偏移的部分用于展开头部
            val consumeOffset = available.y - itemOffset
            scrollOffset.floatValue =
                (scrollOffset.floatValue + consumeOffset).coerceIn(-maxOffset.floatValue, 0f)
            // E.g. first item index 0 at offset 20, drag +50: the header expands by 30 and 20 is
            // reported as consumed.
            Offset(0f, itemOffset)
        } else Offset.Zero
    }

    /**
     * Leftover scroll after the list has moved is not claimed here.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = Offset.Zero
}
