/*
 * Binds the rich-list ranking rows and adds one footer row after them that shows the load-more
 * state. Positions below items.size are data rows, bound through the typed VH holder. The footer
 * sits at items.size and reads loadMoreStatus. Medal images are moved between rows through a
 * shared pool of ImageViews instead of being created for every bind.
 */
package com.live.popup.rank.leaderboard

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.ClickDispatchListener
import com.live.util.adapter.BaseAdapter
import com.live.util.adapter.BaseEmptyAdapter
import com.live.util.adapter.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.databinding.ItemRankRichBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCount
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.loadImage

class RankRichListAdapter(context: Context) : BaseAdapter<LiveContributeRankData, RankRichListAdapter.VH>(context) {
    /**
     * Starts as DEFAULT, so a footer row bound before any status change shows the load-more
     * prompt.
     */
    private var loadMoreStatus: BaseEmptyAdapter.LoadMoreStatus = BaseEmptyAdapter.LoadMoreStatus.DEFAULT
    /**
     * ImageViews removed from any row's medal container are held here for every row of this
     * adapter, and reuse takes them from the front.
     */
    private val freeImageViewCache = ArrayList<ImageView>()
    /**
     * Created once and passed to every addView: wrap-content width, 14dp height, 4dp right margin
     * and 2dp top and bottom margins.
     */
    private val decoratorLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 14.dp.toInt()).apply {
            rightMargin = 4.dp.toInt()
            topMargin = 2.dp.toInt()
            bottomMargin = 2.dp.toInt()
        }
    }

    /**
     * Type 1 (the footer) applies only at position items.size and only when the list is non-empty.
     * With 5 items, positions 0–4 get type 0 and position 5 gets type 1. With 0 items every
     * position gets type 0.
     */
    override fun getContentViewType(position: Int): Int {
        return if (items.isEmpty() || position != items.size) {
            0
        } else 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder: BaseViewHolder
        // The footer uses the shared footer layout, restyled here with a transparent background
        // and white 12sp text.
        if (viewType == 1) {
            baseViewHolder = BaseViewHolder(inflater.inflate(
                    R.layout.metulive_item_footer, viewGroup, false))
            baseViewHolder.getView<View>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
            (baseViewHolder.getView(com.facebook.R.id.text) as TextView).setTextColor(viewGroup.resources.getColor(R.color.color_ffffff, null))
            (baseViewHolder.getView(com.facebook.R.id.text) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        } else {
            baseViewHolder = super.onCreateViewHolder(viewGroup, viewType)
        }
        return baseViewHolder
    }

    override fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            // DEFAULT and COMPLETE both show the load-more prompt, FAIL clears the text and END
            // shows the no-more text.
            when (loadMoreStatus) {
                BaseEmptyAdapter.LoadMoreStatus.DEFAULT, BaseEmptyAdapter.LoadMoreStatus.COMPLETE -> (vh.getView(com.facebook.R.id.text) as TextView).setText(StringsHelper.getString("common_list_footer_load_more"))
                BaseEmptyAdapter.LoadMoreStatus.LOADING -> {
                    (vh.getView(com.facebook.R.id.text) as TextView).setText(StringsHelper.getString("common_list_footer_loading"))
                }
                BaseEmptyAdapter.LoadMoreStatus.FAIL -> {
                    (vh.getView(com.facebook.R.id.text) as TextView).setText("")
                }
                BaseEmptyAdapter.LoadMoreStatus.END -> (vh.getView(com.facebook.R.id.text) as TextView).setText(StringsHelper.getString("common_list_footer_no_more"))
            }
        } else {
            super.onBindViewHolder(vh, position)
        }
    }

    /**
     * Adds one slot for the footer only when there are items. With 5 items the count is 6; with
     * none it is just the base count.
     */
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        if (!items.isEmpty()) {
            ++count
        }
        return count
    }

    override fun createCustomViewHolder(itemView: View): BaseViewHolder {
        // The non-null assertion throws if the item view was not inflated from a data-binding
        // layout.
        return VH(DataBindingUtil.bind(itemView)!!)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_rank_rich
    }

    override fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as VH
        // Asserted non-null, so a position without an item throws here.
        val rankData = getItemAt(position)!!

        vh.binding.root.setOnClickListener(ClickDispatchListener(this@RankRichListAdapter, rankData, 7))
        // A null sort or value sets null text, which a TextView shows as empty.
        vh.binding.sortText.text = rankData.sort?.toString()
        vh.binding.avatarWidget.apply {
            animate = false
            setUserId(rankData.userId)
            setAvatarUrl(rankData.avatar)
        }
        vh.binding.nicknameText.text = rankData.nickname
        vh.binding.valueText.text = rankData.value?.let {
            it.formatCount(false)
        }
        // The level image is shown only when a level maps to an icon resource, and it is hidden
        // otherwise.
        levelIconRes(rankData.level).apply {
            vh.binding.levelImage.setViewVisible(this != null)
            if (this != null) {
                vh.binding.levelImage.setImageResource(this)
            }
        }
        // Shows the aristocratic label in the first medal slot. Without one the slot is hidden, so
        // a recycled row does not keep the previous row's label.
        rankData.userDecoratorLabels?.aristocraticLabel?.let {
            vh.binding.ivMedalsLabels1.setViewVisible(true)
            vh.binding.ivMedalsLabels1.loadImage(it.sourceUrl)
        } ?: run {
            vh.binding.ivMedalsLabels1.setViewVisible(false)
        }

        // Keep the first child and recycle the extra decorator images
        if (vh.binding.medalContainer.childCount > 1) {
            // The bound is read once, and index 1 is always taken because each removal shifts the
            // next child down. With 4 children, 3 passes remove children 1–3 and keep child 0.
            // Only ImageViews go to the pool; other views are dropped.
            for (i in 1 until vh.binding.medalContainer.childCount) {
                val child = vh.binding.medalContainer.getChildAt(1)
                if (child is ImageView) {
                    freeImageViewCache.add(child)
                }
                vh.binding.medalContainer.removeView(child)
            }
        }
        rankData.userDecoratorLabels?.extraDecoratorLabel?.forEach {
            // A pooled view has its old drawable cleared before the new image loads; when the pool
            // is empty, a new ImageView is made with the adapter's context.
            val imageView = if (freeImageViewCache.isNotEmpty()) {
                freeImageViewCache.removeAt(0).also { imageView ->
                    imageView.setImageDrawable(null)
                }
            } else {
                ImageView(mContext)
            }
            imageView.loadImage(it.sourceUrl)
            // Extra labels are appended after the kept first child, in list order.
            vh.binding.medalContainer.addView(imageView, decoratorLayoutParams)
        }

    }

    class VH(val binding: ItemRankRichBinding) : BaseViewHolder(binding.root)
}
