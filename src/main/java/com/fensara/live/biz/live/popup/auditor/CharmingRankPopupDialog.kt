/*
 * Shows a bottom sheet that ranks the fans of one broadcaster, filling a RecyclerView page by page
 * from LiveApiService.getCharmingRank. Building the dialog inflates the layout, wires up the list
 * and requests the first page. After that, each time scrolling stops, a LoadMoreRunnable posted
 * 500 ms later checks whether the last row is visible and calls loadNextPage. The shared fields
 * loading, page and hasMore stop a new request from starting while one is pending, and stop all
 * requests once a short page arrives. The inner adapter binds each row, styles the top three ranks
 * differently and reuses decorator image views through a pool.
 */
package com.fensara.live.biz.live.popup.auditor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.callrecord.ErrorLogConsumer
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.biz.live.UserDecoratorLabels
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.chatpad.ActionClickListener
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.databinding.MetulivePopupCharmingRankListItemBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.loadUserAvatar
import java.util.concurrent.atomic.AtomicBoolean

class CharmingRankPopupDialog(context: Context, private val broadcast: UserInfo) :
    BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    /**
     * Public, like layoutManager, so LoadMoreRunnable can compare the last visible position with
     * the row count.
     */
    val adapter = AnchorAuditorAdapter()

    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    /**
     * Runs the delayed load-more checks on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Each settle schedules its own check 500 ms later, so several settles can queue
                // several checks. The loading flag in loadNextPage keeps these checks from
                // starting overlapping requests.
                mainHandler.postDelayed(LoadMoreRunnable(this@CharmingRankPopupDialog, 1), 500)
                // Rebinds every row without changing any data.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    /**
     * Set while a page request is pending. It is cleared on success and on error, so a later check
     * may request again.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Next page number to request, starting at 1. It advances only after a response that carries
     * data.
     */
    private var page = 1
    /**
     * Becomes false once a page returns fewer than 20 rows. After that, loadNextPage does nothing.
     */
    private var hasMore = true

    private val charmingValueView: TextView

    init {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.metulive_popup_charming_rank_list,
            null,
            false
        )
        setContentView(contentView)
        val text = contentView.findViewById<TextView>(R.id.tv_charming_value_label)
        // The returned view is cast to RecyclerView, so any other view type throws
        // ClassCastException here.
        val recyclerView = ErrorLogConsumer.setTextAndFindView("fans_rank", text, contentView, R.id.recycler) as RecyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            // A change duration of zero stops the full-range rebind in the scroll listener from
            // animating each row.
            itemAnimator.changeDuration = 0
        }
        recyclerView.addOnScrollListener(onScrollListener)
        val avatar = contentView.findViewById<ImageView>(R.id.iv_avatar)

        charmingValueView = contentView.findViewById<TextView>(R.id.tv_charming_value)

        // The first page is requested as soon as the dialog is built, before it is shown.
        loadNextPage()
        avatar.loadUserAvatar(broadcast)
    }

    fun loadNextPage() {
        // Skipped while a request is pending or after the last page has arrived.
        if (loading.get().not() && hasMore) {
            loading.set(true)
            LiveApiService.instance
                .getCharmingRank(broadcast.userId, page, 20, object :Callback<BaseResponse<LiveContributeRankDataResp>>() {
                    override fun onSuccess(o: BaseResponse<LiveContributeRankDataResp>?) {
                        val body = o
                        // A null response or null data leaves page and hasMore unchanged, so the
                        // same page is requested on the next check.
                        if (body != null) {
                            val dataList = body.data
                            if (dataList != null) {
                                // Each page's rows extend the rows of the earlier pages.
                                adapter.setData(adapter.items + (dataList.rankData ?: emptyList()))

                                // 第一页的时候 顺势加载主播的魅力值
                                if (page == 1) {
                                    // With no total credit, the label shows 0.
                                    charmingValueView.text = (dataList.totalCredit?.formatCompactNumber() ?: 0).toString()
                                }

                                // Example: a full 20-row page 1 moves page to 2 and keeps hasMore
                                // true. A 13-row page 2 then moves page to 3 and sets hasMore to
                                // false.
                                page++
                                hasMore = dataList.rankData?.size ?: 0 >= 20 // 按 每页20个粉丝来分页
                            }
                        }
                        loading.set(false)
                    }

                    override fun onError(t: Throwable) {
                        // Only the flag is cleared. Page stays the same, so the failed page is
                        // requested again on the next check.
                        loading.set(false)
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog.onCreate runs once per dialog instance, on the first show, so the event is logged
        // once per instance.
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveCharmingShow) //统计 主播页面show pv
    }

    /**
     * An inner class, so it can use the dialog's context for drawables and new ImageViews.
     */
    inner class AnchorAuditorAdapter : BaseEmptyAdapter<LiveContributeRankData, BaseViewHolder>(context) {

        /**
         * Rank-number colors for places one to three and for every other place, parsed once per
         * adapter.
         */
        private val firstColor = Color.parseColor("#FFFEB14F")
        private val secondColor = Color.parseColor("#FF3D9EFF")
        private val thirdColor = Color.parseColor("#FFCD3DFF")
        private val defaultColor = Color.parseColor("#FFD6D7D6")

        /**
         * Row backgrounds for the top three, loaded from resources on first use and then shared by
         * every row with that rank.
         */
        private val firstItemBg: Drawable? by lazy {
            ContextCompat.getDrawable(context, R.drawable.metulive_bg_charming_rank_1)
        }
        private val secondItemBg: Drawable? by lazy {
            ContextCompat.getDrawable(context, R.drawable.metulive_bg_charming_rank_2)
        }
        private val thirdItemBg: Drawable? by lazy {
            ContextCompat.getDrawable(context, R.drawable.metulive_bg_charming_rank_3)
        }

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_popup_charming_rank_list_item
        }

        override fun onCreateItemViewHolder(
            view: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val binding = MetulivePopupCharmingRankListItemBinding.bind(view)
            val holder = AuditorViewHolder(binding)
            // Avatar clicks are handed to ActionClickListener together with this adapter, the
            // holder and the binding.
            binding.avatarView.setOnClickListener(ActionClickListener(this, holder, binding, 3))
            return holder
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            // Every holder comes from onCreateItemViewHolder, so this cast holds.
            holder as AuditorViewHolder
            val data: LiveContributeRankData? = getItem(position)
            if (data != null) {
                holder.binding.rankData = data
                val fansLevelIconRes: Int? = data.level.getLevelFlagRes()
                // The level icon shows only for userType 1 when the level maps to an icon
                // resource. Otherwise it is hidden, so a recycled row does not keep the previous
                // icon.
                if (data.userType != null && data.userType == 1 && fansLevelIconRes != null) {
                    holder.binding.fansLevelIcon.isVisible = true
                    holder.binding.fansLevelIcon.setImageResource(fansLevelIconRes)
                } else {
                    holder.binding.fansLevelIcon.isVisible = false
                }
                holder.binding.avatarView.userId = data.userId

                val rankSort = data.sort // 名次 前三名使用不同的颜色和背景
                // Every branch sets the number color, the row background and the value background,
                // so a recycled row never keeps top-three styling. For example, sort 4 takes the
                // default branch, which has no row background.
                when (rankSort) {
                    1 -> {
                        holder.binding.rankNumberText.setTextColor(firstColor)
                        holder.binding.root.background = firstItemBg
                        holder.binding.charmingValueText.setBackgroundResource(R.drawable.metulive_shape_charming_rank_item_charm_first)
                    }
                    2 -> {
                        holder.binding.rankNumberText.setTextColor(secondColor)
                        holder.binding.root.background = secondItemBg
                        holder.binding.charmingValueText.setBackgroundResource(R.drawable.metulive_shape_charming_rank_item_charm_second)
                    }
                    3 -> {
                        holder.binding.rankNumberText.setTextColor(thirdColor)
                        holder.binding.root.background = thirdItemBg
                        holder.binding.charmingValueText.setBackgroundResource(R.drawable.metulive_shape_charming_rank_item_charm_third)
                    }
                    else -> {
                        holder.binding.rankNumberText.setTextColor(defaultColor)
                        holder.binding.root.background = null
                        holder.binding.charmingValueText.setBackgroundResource(R.drawable.metulive_shape_charming_rank_item_charm_default)
                    }
                }
                holder.binding.rankNumberText.text = rankSort.toString()
                // A missing value shows as 0.
                holder.binding.charmingValueText.text = (data.value ?: 0L).formatCompactNumber()
                //勋章
                val medal: DecoratorItem? = data.userDecoratorLabels?.aristocraticLabel
                if (medal != null) {
                    // Visibility is set in both branches because the row may be a recycled one.
                    setVisibleOrGone(holder.binding.ivMedalsLabels1, true)
                    holder.binding.ivMedalsLabels1.loadUrlIntoImageView(medal.sourceUrl)
                } else {
                    setVisibleOrGone(holder.binding.ivMedalsLabels1, false)
                }
                //额外装饰如徽章 准备复用 先清空
                if (holder.binding.flexContainer.childCount > 1) {
                    for (i in 1 until holder.binding.flexContainer.childCount) {
                        val childAt = holder.binding.flexContainer.getChildAt(1)
                        // 只复用ImageView及其子类
                        if (childAt is ImageView) {
                            // Removed ImageViews go into the adapter-wide pool. Children of any
                            // other type are dropped.
                            freeImageViews.add(childAt)
                        }
                        holder.binding.flexContainer.removeView(childAt)
                    }
                }
                data.userDecoratorLabels?.extraDecoratorLabel?.let { extraDecorator ->
                    var iv: ImageView?
                    for (item: DecoratorItem in extraDecorator) {
                        // Pooled views are used first and cleared, so the previous image does not
                        // show while the new URL loads.
                        if (freeImageViews.isNotEmpty()) {
                            iv = freeImageViews.removeAt(0)
                            iv.setImageDrawable(null)
                        } else {
                            iv = ImageView(context)
                        }
                        iv.loadUrlIntoImageView(item.sourceUrl)
                        holder.binding.flexContainer.addView(
                            iv,
                            decoratorLayoutParams
                        )
                    }
                }
            }
        }

        /**
         * Pool of detached decorator ImageViews shared by all rows of this adapter. It grows
         * whenever rows release more views than they take.
         */
        private val freeImageViews = ArrayList<ImageView>(20)
        /**
         * One layout params object, 14 dp high with a 4 dp right margin and 2 dp top and bottom
         * margins, used for every decorator view.
         */
        private val decoratorLayoutParams: ViewGroup.MarginLayoutParams by lazy {
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                14.dpToPixels().toInt()
            ).apply {
                rightMargin = 4.dpToPixels().toInt()
                topMargin = 2.dpToPixels().toInt()
                bottomMargin = 2.dpToPixels().toInt()
            }
        }

        inner class AuditorViewHolder(val binding: MetulivePopupCharmingRankListItemBinding) :
            BaseViewHolder(binding.root)
    }

    companion object
}
