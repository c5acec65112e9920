/*
 * Shows live-wall sub-tags grouped by type, with each group row holding its own wrapping grid of
 * sub-tag chips. Every row gets a nested WallLiveAdapter at creation. On bind, that nested adapter
 * is refilled with the group's sub-tags and highlights the chip equal to selectedSubTag. A tap on
 * a chip finds its group through the row's current adapter position and passes both to
 * onSubTagClick.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.mingu.live.R
import com.fensara.live.biz.live.GroupWallSubTag
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.databinding.ItemLiveWallSeconderyTabBinding
import com.fensara.live.databinding.ItemLiveWallTypeAndSubtagBinding
import com.fensara.live.utils.dpToPixels

class TypeAndSubtagAdapter(context: Context) : BaseAdapter<GroupWallSubTag, BaseViewHolder>(context, null) {

    /**
     * Called with the tapped row's group and sub-tag. It is read at click time, so it can be
     * assigned after the rows exist.
     */
    var onSubTagClick: ((GroupWallSubTag, WallSubTag) -> Unit)? = null

    /**
     * Compared by equality with each group's sub-tags during bind. A change shows only after the
     * affected rows are bound again.
     */
    var selectedSubTag: WallSubTag? = null

    class VH(context: Context, view: View) : BaseViewHolder(view) {
        val binding: ItemLiveWallTypeAndSubtagBinding =
            ItemLiveWallTypeAndSubtagBinding.bind(view)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.item_live_wall_type_and_subtag
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val vh = holder as VH
        // A row whose item is null keeps whatever it showed before.
        val item = getItem(position) as GroupWallSubTag? ?: return
        vh.binding.tvTypeName.text = item.name

        // The cast depends on onCreateItemViewHolder having installed a WallLiveAdapter on every
        // row.
        val adapter = vh.binding.rvSubtag.adapter as WallLiveAdapter
        if (item.subTagList.isNullOrEmpty()) {
            adapter.updateItems(null)
        } else {
            // The sub-tags are copied into a new ArrayList, so the nested adapter gets its own
            // list instead of the group's.
            adapter.updateItems(ArrayList(item.subTagList!!))
            // indexOfFirst returns -1 when the selected sub-tag is not in this group. That is
            // mapped to null so the clearing branch below runs instead.
            item.subTagList?.indexOfFirst { it == selectedSubTag }?.let {
                if (it != -1) {
                    it
                } else {
                    null
                }
            }?.let {
                adapter.selectedPosition = it
                adapter.notifyItemChanged(it)
            }?: run {
                val selectedPosition = adapter.selectedPosition
                adapter.selectedPosition = -1
                adapter.notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onCreateItemViewHolder(
        view: View,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val vh = VH(mContext, view)
        // Flexbox wraps the chips into rows that are left-aligned and vertically centred.
        vh.binding.rvSubtag.layoutManager =
            FlexboxLayoutManager(mContext).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                justifyContent = JustifyContent.FLEX_START
            }
        // Both holder factories give each chip 12dp end and bottom margins when it is bound, which
        // spaces out the wrapped rows. This relies on the chip root having MarginLayoutParams.
        vh.binding.rvSubtag.adapter = object : WallLiveAdapter(mContext, ArrayList()) {
            override fun createTabHolder(parent: ViewGroup): TabWallTabVH {
                val binding = inflateBinding(parent)
                return object : TabWallTabVH(binding.rootLayout, binding) {
                    override fun bindItem(context: Context, position: Int,selectedposition: Int, subTag: WallSubTag?) {
                        super.bindItem(context, position,selectedposition, subTag)
                        binding.root.run {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                marginEnd = dpToPixels(12).toInt()
                                bottomMargin = dpToPixels(12).toInt()
                            }
                        }
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabWallTabVH {
                val binding = inflateBinding(parent)
                return object : TabWallTabVH(binding.rootLayout, binding) {
                    override fun bindItem(context: Context, position: Int,selectedposition: Int, subTag: WallSubTag?) {
                        super.bindItem(context, position,selectedposition, subTag)
                        binding.root.run {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                marginEnd = dpToPixels(12).toInt()
                                bottomMargin = dpToPixels(12).toInt()
                            }
                        }
                    }
                }
            }

        }.apply {

            itemClickListener = object : WallLiveAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // bindingAdapterPosition is read at click time because the row holder can be
                    // rebound to another group. The click is dropped if either the group or the
                    // sub-tag lookup returns null.
                    val group = this@TypeAndSubtagAdapter.getItem(vh.bindingAdapterPosition) as GroupWallSubTag?
                    val subTag = this@apply.getItem(position)
                    if (group != null && subTag != null) {
                        onSubTagClick?.invoke(group, subTag)
                    }
                }

                override fun onMoreClick() {
                }
            }
        }
        return vh
    }

}
