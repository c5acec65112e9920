/*
 * Binds each decorator item to a medal cell, loading its image from sourceUrl with Glide and
 * showing its name. Click handling is attached by the page adapter that creates it.
 */
package com.fensara.live.biz.live.detail.v2

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.DecoratorItem

class DetailV2MedalAdapter(data: MutableList<DecoratorItem>) :
    BaseQuickAdapter<DecoratorItem, BaseViewHolder>(R.layout.item_detail_v2_medal, data) {

    override fun convert(holder: BaseViewHolder, item: DecoratorItem) {
        val iv = holder.getView<ImageView>(R.id.iv_icon)
        GlideApp.with(iv).load(item.sourceUrl).into(iv)
        holder.getView<TextView>(R.id.tv_name).text = item.name
    }
}
