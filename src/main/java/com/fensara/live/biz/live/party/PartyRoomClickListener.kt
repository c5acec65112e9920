/*
 * Dispatches a click by its index. Index 0 treats the held object as PartyRoomFragment, logs a
 * prize-float click and shows the lucky-spin dialog. Any other index treats the object as
 * PartyRoomPatternViewModel and invokes its onPendantClose.
 */
package com.fensara.live.biz.live.party

import android.view.View

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.GameWebViewManager

class PartyRoomClickListener(
    private val view: Any,
    private val i: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If the index does not match the object's type, the cast throws ClassCastException.
        when (this.i) {
            0 -> {
                val fragment = view as PartyRoomFragment
                LiveLogHelper.getInstance().log(LiveLogType.LivePrizeFloatClick)
                GameWebViewManager.getOrCreateDialog(fragment.requireContext())?.show()
                return
            }
            else -> {
                val pattern = view as PartyRoomPatternViewModel
                pattern.onPendantClose?.invoke()
                return
            }
        }
    }
}
