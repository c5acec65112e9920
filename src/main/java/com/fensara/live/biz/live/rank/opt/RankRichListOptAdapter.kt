/*
 * Renders the contribution leaderboard. Positions 0–2 become view types 1–3, each with its own
 * layout shown through a RichRankView, and later positions use an ItemRankRichBinding row.
 * onBindItem casts each holder to RankVH and passes the LiveContributeRankData for that position.
 * The decorator ImageView pool and its layout params live on the adapter, so views removed from
 * one row can be reused by any other row this adapter binds.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.rank.rich.RichRankView
import com.fensara.live.databinding.ItemRankRichBinding
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.loadUrlIntoImageView

class RankRichListOptAdapter(
    context: Context,
    listener: BaseAdapter.ItemClickListener
) : BaseEmptyAdapter<LiveContributeRankData, BaseViewHolder>(context, listener) {

    /**
     * Pool shared by the whole adapter. It is filled when VH rows drop their extra icons and
     * drained from the front when rows add new ones.
     */
    private val freeImageViewCache = ArrayList<ImageView>(20)
    /**
     * Created on first use; the same instance is passed to every decorator ImageView added to any
     * row.
     */
    private val decoratorLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            14.dpToPixels().toInt()
        ).apply {
            rightMargin = 4.dpToPixels().toInt()
            bottomMargin = 2.dpToPixels().toInt()
        }
    }

    /**
     * With items present, positions 0, 1 and 2 map to types 1, 2 and 3. An empty list and
     * positions from 3 on keep the base type.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) {
            return super.getItemViewType(position)
        } else if (position < 3) {
            return position + 1
        }
        return super.getItemViewType(position)
    }

    override fun onCreateItemViewHolder(
        view: View,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            // Non-podium types must use a layout that binds as ItemRankRichBinding, otherwise the
            // !! or the cast throws.
            1, 2, 3 -> NoVH(view)
            else -> return VH(DataBindingUtil.bind<ViewDataBinding>(view)!! as ItemRankRichBinding)
        }
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return when (viewType) {
            // Type 1 (position 0) takes the no2 layout and type 2 (position 1) the no1 layout.
            1 -> R.layout.item_rank_rich_no2
            2 -> R.layout.item_rank_rich_no1
            3 -> R.layout.item_rank_rich_no3
            else -> R.layout.item_rank_rich
        }
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        (holder as RankVH).bind(getItem(position) as LiveContributeRankData?)
    }

    open inner class RankVH(view: View): BaseViewHolder(view) {
        open fun bind(data: LiveContributeRankData?) {}
    }

    private inner class NoVH(view: View) : RankVH(view) {

        val richRankView: RichRankView = view.findViewById(R.id.richrankview)

        override fun bind(data: LiveContributeRankData?) {
            if (data == null) {
                // Hidden with INVISIBLE so the podium slot keeps its place when there is no entry.
                richRankView.visibility = View.INVISIBLE
            } else {
                richRankView.visibility = View.VISIBLE
                richRankView.user = data
            }
        }
    }

    private inner class VH(val binding: ItemRankRichBinding): RankVH(binding.root) {
        override fun bind(data: LiveContributeRankData?) {

            if (data == null) {
                // A null entry keeps the row's previous content.
                return
            }

            // A null sort or value sets the text to null rather than showing 0.
            binding.sortText.text = data.sort?.toString()
            binding.avatarWidget.userId = data.userId
            binding.avatarWidget.avatarUrl = data.avatar
            binding.nicknameText.text = data.nickname
            binding.valueText.text = data.value?.formatCompactNumber()

            binding.levelIcon.let {
                // The level icon is shown only when getLevelFlagRes returns a resource for the
                // level; otherwise it is gone.
                val levelRes = getLevelFlagRes(data.level)
                it.setVisibleOrGone(levelRes != null)
                if (levelRes != null) {
                    it.setImageResource(levelRes)
                }
            }

            // The first medal slot shows the aristocratic label when there is one and is gone
            // otherwise.
            data.userDecoratorLabels?.aristocraticLabel?.let {
                binding.ivMedalsLabels1.setVisibleOrGone(true)
                binding.ivMedalsLabels1.loadUrlIntoImageView(it.sourceUrl)
            } ?: run {
                binding.ivMedalsLabels1.setVisibleOrGone(false)
            }

            // 回收旧的装饰图标，只保留第一个子 View
            if (binding.iconsLayout.childCount > 1) {
                for (i in 1 until binding.iconsLayout.childCount) {
                    // Index 1 is removed on each of childCount − 1 passes. With 3 children, two
                    // are removed and the first stays. Only ImageViews go into the pool.
                    val v = binding.iconsLayout.getChildAt(1)
                    if (v is ImageView) {
                        freeImageViewCache.add(v)
                    }
                    binding.iconsLayout.removeView(v)
                }
            }
            // Extra labels are appended after the kept first child, in list order. A pooled view
            // has its drawable cleared before the new URL loads.
            data.userDecoratorLabels?.extraDecoratorLabel?.forEach { labelData ->
                val imageView = if (freeImageViewCache.isNotEmpty()) {
                    freeImageViewCache.removeAt(0).apply { setImageDrawable(null) }
                } else {
                    ImageView(mContext)
                }
                imageView.loadUrlIntoImageView(labelData.sourceUrl)
                binding.iconsLayout.addView(
                    imageView,
                    decoratorLayoutParams
                )
            }
        }

    }
}
