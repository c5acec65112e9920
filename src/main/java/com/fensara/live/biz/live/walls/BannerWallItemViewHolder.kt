/*
 * Binds the banner row of the live wall. Every bind builds a fresh BannerImageAdapter from
 * whatever BannerManager.banners holds at that moment and attaches a new CircleIndicator, without
 * using totalSize, position or itemData.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.view.View

import com.fensara.live.biz.banner.BannerManager
import com.fensara.live.biz.banner.adapter.BannerImageAdapter
import com.fensara.live.databinding.IblinkLiveItemWallBannerBinding
import com.youth.banner.indicator.CircleIndicator

class BannerWallItemViewHolder(view: View, var binding: IblinkLiveItemWallBannerBinding) :
    RoomItemHolder(view) {

    override fun bindData(context: Context, totalSize: Int, position: Int, itemData: Any?) {
        val adapter = BannerImageAdapter(entities = BannerManager.banners)
        binding.banner.adapter = adapter
        binding.banner.setIndicator(CircleIndicator(context))
    }
}
