/*
 * Collects the seat views among the first size children of the seat container and appends the
 * user-info avatar view. It then gives that list and a spacing value to the seat avatar layout.
 */
package com.fensara.live.biz.live.party

import android.view.View
import com.mingu.live.R
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.party.widget.PartySeatView

suspend fun collectSeatAvatars(patternView: PartyRoomPatternView, fragment: PartyRoomFragment, size: Int) {
    val avatarSeats = mutableListOf<View>()
    var spacing: Int? = null
    for (i in 0 until size) {
        val child = fragment.binding.seatContainer.getChildAt(i)
        // Other child types, and the null that getChildAt returns past the child count, are
        // skipped.
        when (child) {
            is PartySeatView -> {
                avatarSeats.add(child)
                if (spacing == null) {
                    // Spacing is taken from the first seat view's avatar size only, and stays null
                    // if no seat view is found.
                    spacing = child.getAvatarSize().toInt()
                }
            }

            else -> {}
        }
    }
    val avatarView = patternView.binding.userinfo.findViewById<View>(R.id.iv_avatar)
    // The user-info avatar is always last, after every seat view.
    avatarSeats.add(avatarView)
    patternView.binding.seatAvatarLayout.setAvatarSeats(avatarSeats, spacing)
}
