/*
 * Shows a bottom sheet that lists the current account's photo media as a two-column grid of cover
 * choices. The constructor sets up the grid with an empty adapter. The adapter's click callback
 * forwards the picked item to the outer listener and closes the sheet. Each show() rebuilds the
 * item list from the account and then expands the sheet. Items flagged as violations show an
 * inappropriate-cover label.
 */
package com.live.popup.choose_room_cover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.widget.GridSpacingItemDecoration
import com.fensara.live.databinding.AnchorMetuliveItemChooseCoverBinding
import com.fensara.live.databinding.AnchorMetulivePopupChooseCoverBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx

/**
 * @Description: 选择房间封面 popup
 */
class AnchorChooseRoomCoverPopupDialog(context: Context) :
    BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {
    private val binding: AnchorMetulivePopupChooseCoverBinding =
        AnchorMetulivePopupChooseCoverBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)

        // RecyclerView 初始化
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(10.dpToPx().toInt()))
        // Starts empty; show() refills it each time, so the contents match the account at display
        // time.
        val adapter = CoverItemAdapter(mutableListOf())
        adapter.listener = object : OnChooseCoverListener {
            override fun onCoverChosen(bean: CoverBean) {
                // The outer listener is read at click time, so it can be set after construction.
                // The sheet closes even if no listener is set.
                listener?.onCoverChosen(bean)
                dismiss()
            }
        }
        binding.recyclerView.adapter = adapter
    }

    var listener: OnChooseCoverListener? = null

    override fun show() {
        super.show()
        val userInfo = AccountModel.currentAccount?.userInfo
        val coverBeans = mutableListOf<CoverBean>()
        // Only photo entries are kept, and position is the index in the filtered list: for video,
        // photoA, photoB, photoA gets 0 and photoB gets 1.
        userInfo?.mediaList?.filter {
            it.mediaType == "photo"
        }?.forEachIndexed { index, media ->
            coverBeans.add(CoverBean(url = media.mediaUrl, position = index, violation = media.violation))
        }
        val adapter = binding.recyclerView.adapter as CoverItemAdapter
        // Clearing first replaces the previous show's items instead of appending to them. With no
        // account or no media list, the grid ends up empty.
        adapter.beans.clear()
        adapter.beans.addAll(coverBeans)
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // Expansion is posted 100 ms later instead of being set directly after super.show().
        binding.recyclerView.postDelayed({
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }, 100)
    }

    internal class CoverItemAdapter(val beans: MutableList<CoverBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var listener: OnChooseCoverListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                AnchorMetuliveItemChooseCoverBinding.inflate(LayoutInflater.from(parent.context))
            // The label text never changes, so it is set once per holder at creation and not on
            // each bind.
            binding.tvInappropriate.text = StringsHelper.getString("live_inappropriate_cover_title")
            return CoverItemHolder(binding.root, binding)
        }

        override fun getItemCount(): Int {
            return beans.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as CoverItemHolder
            val bean = beans[position]
            holder.binding.coverBean = bean
            // The click listener is reset on every bind, so a recycled holder reports its current
            // bean.
            holder.binding.root.setOnClickListener {
                listener?.onCoverChosen(bean)
            }
            holder.binding.groupInappropriate.isVisible = bean.violation
        }
    }

    private class CoverItemHolder(
        view: View,
        val binding: AnchorMetuliveItemChooseCoverBinding
    ) : RecyclerView.ViewHolder(view) {

    }

    data class CoverBean(
        val url: String,
        val type: Int = 2,
        val position: Int,
        var violation: Boolean
    )

    interface OnChooseCoverListener {
        fun onCoverChosen(bean: CoverBean)
    }
}
