/*
 * Sizes the chat list and places the expand/collapse button from a (titleBarBottom, bottomBarTop,
 * isExpand) triple. The button only shows with more than 15 seats. When it is expanded, the chat
 * list is stretched to at least 192dp. When it is collapsed, the list is limited to between 0 and
 * 192dp.
 */
package com.fensara.live.biz.live.party

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.utils.dpToPx

class ChatPadResize(
    private val expandCollapse: ImageView,
    private val chatPad: RecyclerView
) : suspend (Triple<Int, Int, Boolean>) -> Unit {
    override suspend fun invoke(layout: Triple<Int, Int, Boolean>) {
        val (titleBarBottom, bottomBarTop, isExpand) = layout
        val isOptimisticSeatCountGreaterThanFifteenSeats = PartyRoomManager.seatList.value.size > 15
        expandCollapse.isVisible = isOptimisticSeatCountGreaterThanFifteenSeats
        // If the seat count drops while the tag is still true (expanded), the button is clicked to
        // collapse it, and this pass stops before resizing.
        if (!isOptimisticSeatCountGreaterThanFifteenSeats && expandCollapse.tag == true) {
            expandCollapse.performClick()
            return
        }
        var layoutExpandCollapseToTop = bottomBarTop
        val newChatPadHeight = if (isExpand) {
            val chatParamTop = IntArray(2)
            chatPad.getLocationInWindow(chatParamTop)
            // Expanded example at 1px per dp: chatPadBottom 1500 and titleBarBottom 100 give 1500
            // - (4 + 182 + 100) = 1214, which is above the 192 floor.
            val chatPadBottom = chatParamTop[1] + chatPad.height.toFloat()
            (chatPadBottom - (2.dpToPx() * 2 + (91.dpToPx() * 2 + titleBarBottom))).coerceAtLeast(
                192.dpToPx()
            )
        } else {
            val chatParamTop = IntArray(2)
            chatPad.getLocationInWindow(chatParamTop)
            // Collapsed example: 1500 - (4 + 100 + 800) = 596, which is capped to 192; a negative
            // result becomes 0.
            val chatPadBottom = chatParamTop[1] + chatPad.height.toFloat()
            (chatPadBottom - (4.dpToPx() + (titleBarBottom + bottomBarTop))).coerceIn(
                0f, 192.dpToPx()
            )
        }
        val lp = chatPad.layoutParams
        lp.height = newChatPadHeight.toInt()
        chatPad.layoutParams = lp
        val lp2 = expandCollapse.layoutParams as ViewGroup.MarginLayoutParams
        if (isExpand) {
            // When expanded, the button moves to the fixed 186dp offset (2·2 + 2·91) instead of
            // bottomBarTop.
            layoutExpandCollapseToTop = (2.dpToPx() * 2 + 91.dpToPx() * 2).toInt()
        }
        lp2.topMargin = layoutExpandCollapseToTop
        expandCollapse.layoutParams = lp2
    }
}
