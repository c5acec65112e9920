/*
 * Shows a bottom-sheet ranking list of charm contributors, where a RecyclerView adapter binds each
 * LiveContributeRankData entry to a data-bound item layout. The dialog logs a show event when it
 * is created. Because the adapter is an inner class, it can close the dialog when an avatar is
 * tapped. How a row looks depends on the entry's sort value: the top three get an image badge and
 * a tinted rounded background, and later ranks show a plain text number. Decorator labels are
 * rebuilt on every bind, because recycled rows still hold label views from earlier entries.
 */
package com.live.popup.rank.charming

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.util.adapter.BaseEmptyAdapter
import com.live.util.adapter.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.databinding.AnchorMetulivePopupCharmingRankListItemBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.loadImage
import com.fensara.live.widget.RoundRectDrawable

class AnchorCharmingRankPopupDialog(context: Context) : BottomSheetDialog(context) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show event is logged after the superclass setup, once for each onCreate call on this
        // dialog.
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveCharmingShow)
    }

    private fun fetchData() {
        object : Callback<BaseResponse<LiveContributeRankDataResp>>() {
            override fun onSuccess(response: BaseResponse<LiveContributeRankDataResp>?) {
            }

            override fun onError(t: Throwable) {
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    /**
     * It is declared inner so the click listener can reach the enclosing dialog's dismiss.
     */
    inner class AnchorAuditorAdapter : BaseEmptyAdapter<LiveContributeRankData, AnchorAuditorAdapter.AuditorViewHolder>(context) {

        /**
         * One params instance is built on first use and passed for every extra label view: 14dp
         * tall, width wrapping the image, a 4dp gap on the right and 2dp above and below.
         */
        private val decoratorLayoutParams by lazy {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(14).toInt()).apply {
                rightMargin = dp(4).toInt()
                topMargin = dp(2).toInt()
                bottomMargin = dp(2).toInt()
            }
        }

        /**
         * This background is built once per adapter and shared by every row ranked first. The
         * second and third backgrounds below follow the same pattern.
         */
        private val firstItemBg by lazy {
            RoundRectDrawable.create(Color.parseColor("#80FFB021"), Color.parseColor("#1FFEB021"), dp(8))
        }

        private val secondItemBg by lazy {
            RoundRectDrawable.create(Color.parseColor("#8022A9FC"), Color.parseColor("#1F22A9FC"), dp(8))
        }

        private val thirdItemBg by lazy {
            RoundRectDrawable.create(Color.parseColor("#80FA22CE"), Color.parseColor("#1FF823CD"), dp(8))
        }

        override fun createCustomViewHolder(view: View): AuditorViewHolder {
            val binding = AnchorMetulivePopupCharmingRankListItemBinding.bind(view)
            val holder = AuditorViewHolder(binding)

            // Tapping the avatar closes the rank popup
            binding.avatarWidget.setOnClickListener {
                dismiss()
            }
            return holder
        }

        override fun bindItemViewHolder(vh: BaseViewHolder, position: Int) {
            val holder = vh as AuditorViewHolder
            // If there is no entry at this position, the method returns early and the row keeps
            // whatever it showed before.
            val data = getItemAt(position) ?: return
            holder.binding.data = data
            val levelIcon = levelIconRes(data.level)
            val userType = data.userType
            // The level icon shows only when userType is 1 and levelIconRes finds an icon for the
            // level. Every other case hides it, so a recycled row never keeps a stale icon.
            if (userType != 1 || levelIcon == null) {
                holder.binding.ivLevel.visibility = View.GONE
            } else {
                holder.binding.ivLevel.visibility = View.VISIBLE
                holder.binding.ivLevel.setImageResource(levelIcon)
            }
            holder.binding.avatarWidget.setUserId(data.userId)

            // Ranks 1 to 3 show the image badge and hide the number text. Each of these ranks sets
            // its own shared background.
            when (data.sort) {
                1 -> {
                    setVisible(holder.binding.ivRanKNo, true)
                    setVisible(holder.binding.tvRanKNo, false)
                    holder.binding.layoutRoot.background = firstItemBg
                }
                2 -> {
                    setVisible(holder.binding.ivRanKNo, true)
                    setVisible(holder.binding.tvRanKNo, false)
                    holder.binding.layoutRoot.background = secondItemBg
                }
                3 -> {
                    setVisible(holder.binding.ivRanKNo, true)
                    setVisible(holder.binding.tvRanKNo, false)
                    holder.binding.layoutRoot.background = thirdItemBg
                }
                else -> {
                    // Any other sort, including 0 or a negative value, shows the number as text,
                    // so sort 7 shows "7". Setting the background to null removes a top-three tint
                    // left on a recycled row.
                    setVisible(holder.binding.ivRanKNo, false)
                    setVisible(holder.binding.tvRanKNo, true)
                    holder.binding.tvRanKNo.text = data.sort.toString()
                    holder.binding.layoutRoot.background = null
                    holder.binding.tvName.setTextColor(Color.WHITE)
                }
            }

            // A missing value is formatted as 0 instead of being left blank.
            holder.binding.tvValue.text = formatNumber(data.value ?: 0L, false)

            val aristocraticLabel = data.userDecoratorLabels?.aristocraticLabel
            // When the label is absent, the first medal view is hidden rather than removed, so the
            // view stays in the layout for later binds.
            if (aristocraticLabel != null) {
                setVisible(holder.binding.ivMedalsLabels1, true)
                loadImage(holder.binding.ivMedalsLabels1, aristocraticLabel.sourceUrl)
            } else {
                setVisible(holder.binding.ivMedalsLabels1, false)
            }

            // Remove every label view after the first one before the extra labels are added again
            if (holder.binding.llLabels.childCount > 1) {
                for (index in 1 until holder.binding.llLabels.childCount) {
                    // The index stays at 1 because each removal shifts the later children down.
                    // With 4 children, the range 1 until 4 is computed once, giving three passes
                    // that each remove index 1 and leave only child 0. Each image is cleared
                    // before its view is removed.
                    val childAt = holder.binding.llLabels.getChildAt(1)
                    if (childAt is ImageView) {
                        childAt.setImageDrawable(null)
                    }
                    holder.binding.llLabels.removeView(childAt)
                }
            }

            val extraDecoratorLabel = data.userDecoratorLabels?.extraDecoratorLabel
            if (extraDecoratorLabel != null) {
                // One new ImageView is created per label, in list order, and appended after the
                // children that were kept.
                for (item in extraDecoratorLabel) {
                    val imageView = ImageView(holder.itemView.context)
                    loadImage(imageView, item.sourceUrl)
                    holder.binding.llLabels.addView(imageView, decoratorLayoutParams)
                }
            }
        }

        /**
         * All positions use the same item layout.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.anchor_metulive_popup_charming_rank_list_item
        }

        /**
         * The holder's item view is layoutRoot, the same view whose background the bind sets.
         */
        inner class AuditorViewHolder(val binding: AnchorMetulivePopupCharmingRankListItemBinding) : BaseViewHolder(binding.layoutRoot)
    }

    companion object
}
