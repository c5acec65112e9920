package com.fensara.live.biz.live.walls

import com.fensara.live.biz.live.GroupWallSubTag
import com.fensara.live.biz.live.WallSubTag

/**
 * A sub-tag picked in the popup becomes the wall's page; a sub-tag the wall has no page for is
 * ignored. The popup closes either way.
 */
class WallSubTagClickListener(
    private val popup: WallLiveMorePopupWindow,
    private val wall: FragmentLiveWall
) : (GroupWallSubTag, WallSubTag) -> Unit {
    override fun invoke(group: GroupWallSubTag, subTag: WallSubTag) {
        val index = wall.subTags.indexOf(subTag)
        if (index >= 0) {
            wall.subTagIndex = index
            wall.binding.vp.currentItem = index
        }
        popup.dismiss()
    }
}
