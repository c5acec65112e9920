/*
 * Turns the wall's arrow back to 180 degrees when the more popup closes, undoing the 0 set when
 * LiveWallClickListener shows it.
 */
package com.fensara.live.biz.live.walls

import android.widget.PopupWindow

class WallMoreDismissListener(private val wall: FragmentLiveWall) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        wall.binding.arrowImage.rotation = 180f
    }
}
