/*
 * Callback taking the anchor-leave flag: when true it loads the room cover, with a placeholder,
 * into the leave cover image, then shows or hides the leave group to match the flag.
 */
package com.fensara.live.biz.live.game

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp

internal class GameRoomFragmentInitRoomLeave1(
    private val fragment: GameRoomFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isLeave: Boolean) {
        if(isLeave){
            GlideApp.with(fragment.requireContext())
                .load(fragment.roomInfo?.cover).placeholder(R.drawable.iblink_item_image_load_bg)
                .into(fragment.mBinding?.leaveCover!!)
        }
        fragment.mBinding?.groupAnchorLeave?.setVisibleOrGone(isLeave)
    }

}
