/*
 * Turns a tap on a rank-dialog tab row into a tab switch, but only when the row's TabInfo and its
 * tab are both non-null.
 */
package com.fensara.live.biz.live.party.popup.rank

import android.view.View

class TabClickListener(
    val adapter: PartyGameRankDialog.TabAdapter,
    val holder: PartyGameRankDialog.TabAdapter.ViewHolder,
    val dialog: PartyGameRankDialog
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        var info: PartyGameRankDialog.TabInfo?

        info = adapter.getItem(holder.getLayoutPosition()) as PartyGameRankDialog.TabInfo?
        if (null != info) {
            val tab = info.tab
            if (null != tab) {
                val newIndex = holder.getLayoutPosition()
                val old = adapter.selectedPosition
                // Stored before both notifications so the rebinding rows see the new selection;
                // moving from row 0 to row 2 redraws rows 0 and 2.
                adapter.selectedPosition = newIndex
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(adapter.selectedPosition)
                dialog.selectTab(tab, null, false)
            }
        }
    }
}
