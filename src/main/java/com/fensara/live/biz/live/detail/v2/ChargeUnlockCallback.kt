/*
 * After a successful charge, marks the media unlocked, writes it back into the detail activity's
 * media adapter at its position, hides the charge overlay when that item is on screen, and reloads
 * its thumbnail.
 */
package com.fensara.live.biz.live.detail.v2

import android.view.View
import com.fensara.live.biz.charge.ChargeController
import com.fensara.live.biz.entity.Media

class ChargeUnlockCallback(val media: Media, val activity: DetailV2Activity, val position: Int) :
    ChargeController.ChargeCallBack {
    override fun onChargeSuccess() {
        media.isLock = false

        val mediaAdapter = activity.mediaAdapter
        val mDatas = mediaAdapter.datas
        if (mDatas.size > position) {
            mDatas.removeAt(position)
            mDatas.add(position, media)
            mediaAdapter.notifyItemChanged(position)
        }
        // The banner index is shifted by one before comparing, so for position 2 the overlay hides
        // only when currentItem is 3.
        if (activity.binding.banner.currentItem - 1 == position) {
            activity.binding.chargeRelative.visibility = View.GONE
        }
        activity.imageTipAdapter.loadThumbnail(position)
    }
}
