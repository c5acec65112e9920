/*
 * Shows regions as a list in a bottom sheet, where each row draws its country flags and the row
 * matching selectedRegionCode is marked. All setup runs in init: the layout is inflated, the title
 * is set, and a RegionAdapter is given the regions list. A tap looks up the region by its position
 * in that same list, passes it to onRegionSelected and closes the sheet.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.RegionCountry
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.loadImage

class SelectRegionDialog(
    context: Context,
    val regions: List<RegionCountry>,
    val selectedRegionCode: String?,
    val onRegionSelected: (RegionCountry) -> Unit
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_region, null, false))

        // The title view is found with an id from io.rong.imkit.R. The ?. call skips setting the
        // title if the inflated layout has no such view.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title)?.text =
            StringsHelper.getString("country_or_area")

        val recyclerView = findViewById<RecyclerView>(R.id.rv_region)
        recyclerView?.layoutManager = LinearLayoutManager(context)

        val adapter = RegionAdapter(object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Positions index regions directly because the adapter receives that same list
                // below. The callback runs before dismiss.
                onRegionSelected(regions[position])
                dismiss()
            }
        })

        recyclerView?.adapter = adapter
        adapter.setData(regions)
    }

    inner class RegionAdapter(listener: BaseAdapter.ItemClickListener) : BaseAdapter<RegionCountry, BaseViewHolder>(context, listener) {

        /**
         * These pixel sizes come from 24dp and 2dp, are computed once per adapter and are reused
         * for every flag.
         */
        val iconSize = 24.dpToPx().toInt()
        val iconSpacing = 2.dpToPx().toInt()

        override fun getItemLayoutRes(viewType: Int): Int =
            R.layout.rank_region_select_item

        override fun onCreateItemViewHolder(
            itemView: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder = ViewHolder(itemView)

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val vh = holder as ViewHolder
            val region = getItem(position) as RegionCountry? ?: return
            val isSelected = region.regionCode == selectedRegionCode

            vh.itemView.isSelected = isSelected
            vh.ivSelectTag.setVisible(isSelected)

            // 动态添加国旗图标
            vh.flagGroup.removeAllViews()
            region.countryIconPairList?.forEachIndexed { index, pair ->
                val iconView = ImageView(context)
                val lp = FrameLayout.LayoutParams(iconSize, iconSize).apply {
                    // Flags sit side by side in the FrameLayout because each start margin is
                    // shifted by one icon plus the spacing: index 0 starts at 0, index 1 at 26dp
                    // and index 2 at 52dp.
                    marginStart = index * (iconSize + iconSpacing)
                }
                vh.flagGroup.addView(iconView, lp)
                iconView.loadImage(pair.icon)
            }
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val flagGroup: FrameLayout = itemView.findViewById(R.id.group_flag)
            val ivSelectTag: View = itemView.findViewById(R.id.iv_select_tag)
        }
    }
}
