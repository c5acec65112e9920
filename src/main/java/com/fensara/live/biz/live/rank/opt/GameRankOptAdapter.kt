/*
 * Shows a game category ranking in which the first three positions are drawn by a RichRankView
 * podium widget and every later row by a data-bound ItemRankRichBinding row. getItemViewType picks
 * the type, getItemLayoutId and createViewHolder map that type to a layout and a RankVH subclass,
 * and bindViewHolder passes the GameCategoryRank to that holder's bindRank. All rows share one
 * pool of decorator ImageViews and one lazily built layout params object. useDiamonds picks the
 * value icon, which each holder sets once when it is created.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.GameCategoryRank
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.rank.rich.RichRankView
import com.fensara.live.databinding.ItemRankRichBinding
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCount
import com.fensara.live.utils.genderAvatarRes
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.loadImage

class GameRankOptAdapter(
    context: Context,
    val useDiamonds: Boolean,
    listener: BaseAdapter.ItemClickListener
) : BaseEmptyAdapter<GameCategoryRank, BaseViewHolder>(context, listener) {

    /**
     * Shared by every VH row. Decorator images taken out of one row are kept here and handed out
     * again when any row binds, so the pool grows to the largest number of surplus decorators
     * seen. The 20 is only the starting capacity.
     */
    val freeImageViewCache = ArrayList<ImageView>(20)
    /**
     * Built on first access and passed to every decorator addView: the view is 14dp tall, its
     * width follows its content, and it has a 4dp gap on the right and 2dp below.
     */
    val decoratorLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            14.dp.toInt()
        ).apply {
            this.rightMargin = 4.dp.toInt()
            bottomMargin = 2.dp.toInt()
        }
    }

    // The first three positions get their own view types (1..3)
    override fun getItemViewType(position: Int): Int {
        // With no items the base type is returned unchanged, so the top-three types apply only
        // when there is data.
        if (items.isEmpty()) return super.getItemViewType(position)
        return if (position < 3)
            position + 1
        else
            super.getItemViewType(position)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        // The mapping does not follow rank order: type 1 (position 0) uses the no2 layout, type 2
        // (position 1) uses the no1 layout, and type 3 (position 2) uses no3.
        return when (viewType) {
            1 -> R.layout.item_rank_rich_no2
            2 -> R.layout.item_rank_rich_no1
            3 -> R.layout.item_rank_rich_no3
            else -> R.layout.item_rank_rich
        }
    }

    override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Types 1 to 3 get NoVH. Any other type binds the plain row layout, which has to be a
            // data binding layout, or the non-null assertion throws.
            1, 2, 3 -> NoVH(itemView)
            else -> VH(DataBindingUtil.bind<ItemRankRichBinding>(itemView)!!)
        }
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        (holder as RankVH).bindRank(getItem(position) as GameCategoryRank?)
    }


    open inner class RankVH(itemView: View) : BaseViewHolder(itemView) {
        open fun bindRank(rank: GameCategoryRank?) {

        }
    }

    inner class NoVH(itemView: View) : RankVH(itemView) {
        val rankView: RichRankView = itemView.findViewById(R.id.richrankview)

        init {
            rankView.setDiamondValue(!useDiamonds)
        }

        override fun bindRank(rank: GameCategoryRank?) {
            if (rank == null) {
                rankView.isInvisible = true
            } else {
                rankView.isVisible = true
                rankView.user = LiveContributeRankData(rank)
            }
        }
    }

    inner class VH(val binding: ItemRankRichBinding) : RankVH(binding.root) {

        init {
            // Sets the value icon once, when the holder is created. When useDiamonds is true, the
            // layout's own icon is kept.
            if (!useDiamonds) {
                itemView.findViewById<ImageView>(R.id.iv_value)
                    .setImageResource(com.fensara.live.R.drawable.ic_live_diamonds)
            }
        }

        override fun bindRank(rank: GameCategoryRank?) {
            rank ?: return
            binding.tvRank.text = rank.rank?.toString()
            binding.avatarWidget.apply {
                userId = rank.userInfoMiniResp?.userId?.toString()
                drawableId = rank.userInfoMiniResp?.gender.genderAvatarRes()
                avatarUrl = rank.userInfoMiniResp?.avatar
            }
            binding.tvNickname.text = rank.userInfoMiniResp?.nickname
            binding.tvScore.text = rank.score?.formatCount(false)

            binding.ivLevel.apply {
                val res = rank.userInfoMiniResp?.level.levelIconRes()
                setVisible(res != null)
                if (res != null) {
                    setImageResource(res)
                }
            }
            rank.userDecoratorLabels?.aristocraticLabel?.let {
                binding.ivMedalsLabels1.setVisible(true)
                binding.ivMedalsLabels1.loadImage(it.sourceUrl)
            } ?: binding.ivMedalsLabels1.setVisible(false)

            // Keep the first child and move the other decorator views into the cache
            if (binding.llDecorators.childCount > 1) {
                (1 until binding.llDecorators.childCount).forEach { _ ->
                    val v = binding.llDecorators.getChildAt(1)
                    if (v is ImageView) {
                        freeImageViewCache.add(v)
                    }
                    binding.llDecorators.removeView(v)
                }
            }
            rank.userDecoratorLabels?.extraDecoratorLabel?.forEach {
                // Pooled views are used first, and their old drawable is cleared so a stale
                // decorator does not show while the new URL loads. A new ImageView is created only
                // when the pool is empty.
                val imageView = if (freeImageViewCache.isNotEmpty()) {
                    freeImageViewCache.removeAt(0).apply {
                        setImageDrawable(null)
                    }
                } else {
                    ImageView(this@GameRankOptAdapter.mContext)
                }
                imageView.loadImage(it.sourceUrl)
                binding.llDecorators.addView(imageView, decoratorLayoutParams)
            }
        }
    }
}
