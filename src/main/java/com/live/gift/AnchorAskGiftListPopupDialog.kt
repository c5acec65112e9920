/*
 * Shows, in a bottom sheet, a paged list of users for an anchor who can be asked for a gift,
 * fetched through AnchorLiveApiService with a page cursor. The init block inflates the layout,
 * wires the RecyclerView and fires the first loadData. Each time scrolling settles, another
 * loadData is posted half a second later, and the loading flag plus hasNext decide whether a
 * request is sent. Each successful page goes to the inner adapter, whose setItems fetches user
 * decorators when the set of user ids changes and redraws the list when they arrive. Tapping a
 * row's ask button or avatar hands that user to onUserClick, and the button also closes the sheet.
 */
package com.live.gift

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.bean.RoomAudiencesList
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.databinding.MetulivePopupAnchorAskgiftListItemBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.formatCount
import com.fensara.live.utils.getDefaultAvatarRes
import com.fensara.live.utils.getLevelIconRes
import java.util.concurrent.atomic.AtomicBoolean

class AnchorAskGiftListPopupDialog(
    context: Context,
    internal val anchorId: String,
    private val giftItem: GiftItemBean?,
    val onUserClick: (RoomUserInfo) -> Unit

) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {
    /**
     * Cursor from the last successful page: null for the first request, then replaced by each
     * response's nextPageId.
     */
    private var nextPageId: String? = null

    /**
     * The load-more footer is enabled so that loadData can show the LOADING, COMPLETE and END
     * states.
     */
    private val adapter = AnchorAskGiftAdapter().apply {
        hasLoadMore = true
    }
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * Main-looper handler, used only to delay loads triggered by scrolling.
     */
    private val handler = Handler(android.os.Looper.getMainLooper())
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Every settle of the scroll, at any position, schedules a load 500 ms later; the
            // guards in loadData decide whether a request goes out.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handler.postDelayed(Runnable { loadData() }, 500)
            }
        }
    }

    /**
     * Set before each request and cleared in both callbacks, so only one page request is in flight
     * at a time.
     */
    private val loading = AtomicBoolean(false)

    /**
     * Starts true so the first load is sent; once a response reports no next page, loadData
     * returns early from then on.
     */
    private var hasNext = true

    private val titleView: TextView

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.metulive_popup_anchor_askgiftlist_list, null, false)
        setContentView(view)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        recycler.addOnScrollListener(scrollListener)
        // Assigned in init because it is a non-null val with no initializer.
        titleView = view.findViewById(R.id.tv_auditor_count)
        loadData()
    }

    private fun loadData() {
        // Both guards return before the footer is touched, so a skipped call leaves the shown
        // status as it was.
        if (loading.get()) return
        if (!hasNext) return
        loading.set(true)
        adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.LOADING)
        AnchorLiveApiService.instance.getLiveGiftAskUserList(anchorId, nextPageId, object : Callback<BaseResponse<RoomAudiencesList>>() {
            override fun onSuccess(o: BaseResponse<RoomAudiencesList>?) {
                (o as BaseResponse<RoomAudiencesList>?)?.data?.let {
                    nextPageId = it.nextPageId
                    titleView.text = StringsHelper.getString("live_gift_list_ask_user_title")
                    // Null records leave the adapter's list as it was, while hasNext and the
                    // footer are still updated.
                    it.records?.let { adapter.setItems(it) }
                    hasNext = it.hasNext
                    // COMPLETE tells the footer that more pages can be fetched; END marks the last
                    // page.
                    if (hasNext) {
                        adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
                    } else {
                        adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.END)
                    }
                }
                if (o?.data == null) {
                    adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
                }
                loading.set(false)
            }

            override fun onFailure(t: Throwable) {
                adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.COMPLETE)
                loading.set(false)
            }
        })
    }

    inner class AnchorAskGiftAdapter :
        BaseEmptyAdapter<RoomUserInfo, AnchorAskGiftAdapter.AuditorViewHolder>(context) {

        /**
         * Distinct user ids last sent for the decorator lookup, kept so a new list holding the
         * same users does not trigger another lookup.
         */
        var userIds = arrayListOf<String>()

        override fun getItemLayoutRes(viewType: Int): Int = R.layout.metulive_popup_anchor_askgift_list_item
        override val emptyIconRes: Int = R.drawable.metulive_ic_empty_live_room


        override fun onCreateItemViewHolder(
            view: View,
            parent: ViewGroup,
            viewType: Int
        ): AuditorViewHolder {
            return AuditorViewHolder(MetulivePopupAnchorAskgiftListItemBinding.bind(view))
        }

        override fun onBindItem(viewHolder: BaseViewHolder, position: Int) {
            val holder = viewHolder as AuditorViewHolder
            // An invalid position or a null item returns early and leaves the holder bound as it
            // was.
            val bean = getItem(position) ?: return
            holder.binding.userInfo = bean
            getLevelIconRes(
                bean.level
            ).let {
                // The level icon shows only for userType 1 and a level that maps to an icon;
                // otherwise it is hidden so a recycled row drops the previous icon.
                if (bean.userType == 1 && it != null) {
                    holder.binding.ivFansLevel.visibility = View.VISIBLE
                    holder.binding.ivFansLevel.setImageResource(it)
                } else {
                    holder.binding.ivFansLevel.visibility = View.GONE
                }
            }
            GlideApp.with(holder.binding.ivAvatar)
                .load(bean.avatarThumbUrl)
                .apply(
                    RequestOptions.circleCropTransform()
                ).placeholder(
                    getDefaultAvatarRes(
                        bean.gender
                    )
                ).into(holder.binding.ivAvatar)
            // A null credit is shown as 0.
            holder.binding.tvCharmingValue.text = formatCount(bean.credit ?: 0, false)

            // customerType 1 or 3 disables the ask button unless the gift's type is 1, and a null
            // gift counts as not 1. In every other case the button stays clickable and is drawn
            // active only when isShowAsk is true.
            var shouldShow = true
            // The tag is chosen by customerType: 2 is tycoon, 1 and 3 are new, and any other value
            // clears the image so a recycled row drops a stale tag.
            when (bean.customerType) {
                2 -> {
                    holder.binding.ivTag.setImageResource(R.drawable.ic_live_user_tag_tycoon)
                }

                // Example: customerType 3 with a gift of type 2 gives shouldShow false, so the
                // button below is disabled.
                1, 3 -> {
                    holder.binding.ivTag.setImageResource(R.drawable.ic_live_user_tag_new)

                    shouldShow = giftItem?.type == 1
                }

                else -> {
                    holder.binding.ivTag.setImageDrawable(null)
                }
            }

            if (!shouldShow) {
                holder.binding.btnAsk.apply {
                    setBackgroundResource(R.drawable.iblink_live_item_ask_tv_disable_bg)
                    isEnabled = false
                }
            } else if (bean.isShowAsk == true) {
                holder.binding.btnAsk.apply {
                    setBackgroundResource(R.drawable.iblink_live_item_ask_tv_bg)
                    isEnabled = true
                }
            } else {
                // Greyed out but still clickable
                holder.binding.btnAsk.apply {
                    setBackgroundResource(R.drawable.iblink_live_item_ask_tv_disable_bg)
                    isEnabled = true
                }
            }
        }

        fun setItems(list: List<RoomUserInfo>?) {
            setData(items + list.orEmpty())

            // Ids are read from the adapter's whole list after the page is appended, with null ids
            // dropped and duplicates removed.
            val tmp = items.mapNotNull { it.userId }.distinct()
            var hasChange = false
            // A change means there is no stored set yet, the count differs, or some new id is
            // missing from the stored set. For example, stored [a, b] and new [b, c] have the same
            // size but c is missing, so the store is cleared and refilled with [b, c]. The same
            // ids in a different order count as no change.
            if (userIds.isEmpty()) {
                hasChange = true
            } else if (tmp.size != userIds.size) {
                hasChange = true
                userIds.clear()
            } else {
                for (i in tmp) {
                    if (!userIds.contains(i)) {
                        hasChange = true
                        break
                    }
                }
                if (hasChange) {
                    userIds.clear()
                }
            }
            if (hasChange) {
                userIds.addAll(tmp)
            }
            LogUtil.getInstance()
                .d("AnchorAskGiftListPopupDialog", "getUserDecoratorByList hasChange=$hasChange")
            // The list is redrawn on both success and error, so rows are rebound even when the
            // lookup fails; the returned list is not read here.
            if (hasChange) {
                UserDecoratorManager.instance.getUserDecoratorByList(
                    tmp,
                    object : UserDecoratorManager.GetDecoratorListCallBack {
                        override fun onSuccess(list: ArrayList<DecoratorItem>?) {
                            LogUtil.getInstance()
                                .d("AnchorAskGiftListPopupDialog", "getUserDecoratorByList onSuccess")
                            notifyDataSetChanged()
                        }

                        override fun onError() {
                            LogUtil.getInstance()
                                .d("AnchorAskGiftListPopupDialog", "getUserDecoratorByList onError")
                            notifyDataSetChanged()
                        }
                    },
                )
            }
        }

        inner class AuditorViewHolder(val binding: MetulivePopupAnchorAskgiftListItemBinding) :
            BaseViewHolder(binding.root) {

            init {
                // The button passes the row's user to onUserClick and then dismisses the sheet; a
                // null item for the current position does nothing.
                binding.btnAsk.setOnClickListener {
                    this@AnchorAskGiftAdapter.getItem(adapterPosition)?.let {
                        onUserClick(it)
                        dismiss()
                    }
                }
                // Tapping the avatar passes the user on but keeps the sheet open.
                binding.ivAvatar.setOnClickListener {
                    this@AnchorAskGiftAdapter.getItem(adapterPosition)?.let {
                        onUserClick(it)
                    }
                }

            }
        }

    }

    companion object
}
