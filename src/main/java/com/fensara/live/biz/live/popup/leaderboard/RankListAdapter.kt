/*
 * Shows a ranked list of LiveRankData rows in a RecyclerView, followed by one footer row whose
 * text reflects the load-more state. Callers change rows through `items`, a list wrapper whose
 * mutators write to a backing list and then send the matching RecyclerView insert or remove
 * notifications, which keeps the adapter count and the notified ranges in step. The footer always
 * occupies the last position, and setLoadMoreStatus rebinds only that position. Each normal row
 * binds an avatar, a compact number with an icon from buildRankText, a click that hands the user
 * to the delegate, a follow button, and a rank text size picked from the sort value.
 */
package com.fensara.live.biz.live.popup.leaderboard

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.base.BaseEmptyAdapter.LoadMoreStatus
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.MetuliveItemFooterBinding
import com.fensara.live.databinding.MetuliveItemLeaderboardNormalBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.StrokeTextView
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.utils.formatCompactNumber

class RankListAdapter(
    var rankType: String?,
    var delegate: LiveRoomDelegate? = null
) : RecyclerView.Adapter<RankListAdapter.RankItemViewHolder>() {
    /**
     * Mutate rows through this wrapper so that the adapter is notified; changing backingList
     * directly sends no notification.
     */
    val items: DelegateMutableList<LiveRankData> = DelegateMutableList<LiveRankData>(mutableListOf())

    /**
     * Starts as DEFAULT and is read only when the footer row is bound.
     */
    private var loadMoreStatus = LoadMoreStatus.DEFAULT
    val isLoadMoreEnd: Boolean get() = loadMoreStatus == LoadMoreStatus.END
    fun getLoadMoreStatus() = loadMoreStatus

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankItemViewHolder {
        return when(viewType) {
            LoadingViewHolder.viewType -> {
                val binding = MetuliveItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val loadingViewHolder = LoadingViewHolder(binding)
                // The footer is restyled here with a transparent background, a load-more colour
                // and 12sp text.
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                binding.loadingText.setTextColor(parent.resources.getColor(R.color.live_room_income_load_more, null))
                val textSize = 12f
                binding.loadingText.setTextSize(COMPLEX_UNIT_SP, textSize)
                loadingViewHolder
            }

            else -> {
                val binding = MetuliveItemLeaderboardNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NormalRankItemViewHolder(binding.root, delegate, binding)
            }
        }
    }

    /**
     * The last position is always the footer. For example, 5 items give itemCount 6, so position 5
     * is the footer and positions 0 to 4 are normal rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (itemCount == 0) {
            return NormalRankItemViewHolder.viewType
        }
        if (position == itemCount - 1) {
            return LoadingViewHolder.viewType
        }
        return NormalRankItemViewHolder.viewType
    }

    fun setLoadMoreStatus(loadMoreStatus: LoadMoreStatus) {
        // Returning early when the status is unchanged avoids rebinding the footer for nothing.
        if (this.loadMoreStatus == loadMoreStatus) {
            return
        }
        this.loadMoreStatus = loadMoreStatus

        // When the list is not empty this index is the footer row, so only the footer is redrawn.
        val lastItemIndex = itemCount - 1
        notifyItemChanged(lastItemIndex)
    }

    override fun onBindViewHolder(holder: RankItemViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            val loadMoreText = when (loadMoreStatus) {
                LoadMoreStatus.LOADING -> {
                    StringsHelper.get("common_list_footer_loading")
                }

                // DEFAULT and COMPLETE share the load-more prompt, and FAIL shows an empty string.
                LoadMoreStatus.DEFAULT,
                LoadMoreStatus.COMPLETE -> {
                    StringsHelper.get("common_list_footer_load_more")
                }

                LoadMoreStatus.END -> {
                    StringsHelper.get("common_list_footer_no_more")
                }

                LoadMoreStatus.FAIL -> {
                    ""
                }
            }
            holder.binding.loadingText.setText(loadMoreText)
        } else if (holder is NormalRankItemViewHolder) {
            // Here position is below items.size, because the footer position was handled in the
            // branch above.
            val item = items[position]
            val currentRankType = rankType
            holder.binding.avatarWidget.updateVisibility()
            holder.binding.data = item

            item?.let {
                holder.binding.avatarWidget.apply {
                    // Animation is switched off and the user id is set for each bind, since
                    // recycled holders keep the values from their last row.
                    animate = false
                    userId = item.userId
                }

                val context = holder.itemView.context
                val infoText = buildRankText(context, currentRankType, item)

                holder.binding.infoText.setText(infoText)

                holder.binding.root.setOnClickListener {
                    // The user id, 0 and the row wrapped in LiveRoomMsgLinkDataUser are passed to
                    // the delegate that was given when the holder was created.
                    holder.delegate?.onLinkUserChanged(item.userId, 0, LiveRoomMsgLinkDataUser(item))
                }

                holder.binding.followButton.apply {
                    // The follow button is forced gone for rows whose userType is 1.
                    forceGone = item.userType == 1
                    channelId = LiveRoomManager.instance.currentChannelId
                    setOnClickListener(FollowClickListener(holder.binding.followButton, 0))
                }

                holder.binding.rankText.apply {
                    var textSize = 30f
                    val sort = item.sort
                    // A sort of 10 or more drops the size from 30 to 22 dp, so 9 stays at 30 and
                    // 10 becomes 22. A null sort keeps 30, and the stroke view gets the same size
                    // so its outline matches the text.
                    if (sort != null && sort >= 10) {
                        textSize = 22f
                    }
                    setTextSize(COMPLEX_UNIT_DIP, textSize)
                    (this as? StrokeTextView)?.strokeView?.setTextSize(COMPLEX_UNIT_DIP, textSize)
                }
            }
        }
    }

    // One extra row for the load-more footer when the list is not empty
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size + 1 else 0
    }

    /**
     * The footer holder is built without a delegate, so only normal rows carry one.
     */
    open class RankItemViewHolder(
        itemView: View,
        var delegate: LiveRoomDelegate? = null
    ) : RecyclerView.ViewHolder(itemView)

    class LoadingViewHolder(val binding: MetuliveItemFooterBinding) :
        RankItemViewHolder(binding.root) {
        companion object {
            const val viewType = 1
        }
    }

    class NormalRankItemViewHolder(
        itemView: View,
        delegate: LiveRoomDelegate? = null,
        val binding: MetuliveItemLeaderboardNormalBinding
    ) : RankItemViewHolder(itemView, delegate) {
        companion object {
            const val viewType = 0
        }


    }

    companion object {
        /**
         * A rankType of "rich" selects the diamond icon, and any other value, null included,
         * selects the charm icon. A null value is shown as 0 in compact form, and the icon is
         * added as a leading span with 2dp padding.
         */
        fun buildRankText(context: Context, currentRankType: String?, item: LiveRankData): SpannableStringBuilder {
            val drawableSpan: DrawableSpan

            if (currentRankType == "rich") {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds)
                drawableSpan = DrawableSpan(drawable, padding = 2.dpToPixels().toInt())
            } else {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_charming_value)
                drawableSpan = DrawableSpan(drawable, padding = 2.dpToPixels().toInt())
            }

            val spannableStringBuilder = LiveRoomSpannableParser(context).apply {
                append((item.value ?: 0L).formatCompactNumber())
                addLeadingSpan(drawableSpan)
            }
            return spannableStringBuilder.build()
        }
    }


    /**
     * It is an inner class so that it can read the adapter's itemCount and call its notify
     * methods. Members that are not overridden go straight to backingList without notifying.
     */
    inner class DelegateMutableList<T>(val backingList: MutableList<T>) : MutableList<T> by backingList {

        /**
         * The notified range covers only the new element at index.
         */
        override fun add(index: Int, element: T): Unit {
            backingList.add(index, element)
            notifyItemInserted(index)
        }

        override fun add(element: T): Boolean {
            val oldItemCount = itemCount
            val rangeStartIndex = backingList.size
            val result = backingList.add(element)
            // The count difference also covers the footer. On an empty list one add moves
            // itemCount from 0 to 2, so 2 positions are inserted, and later adds insert 1.
            notifyItemRangeInserted(rangeStartIndex, itemCount - oldItemCount)
            return result
        }

        override fun addAll(index: Int, elements: Collection<T>): Boolean {
            // The notified range is exactly elements.size, starting at index.
            val result = backingList.addAll(index, elements)
            notifyItemRangeInserted(index, elements.size)
            return result
        }

        override fun addAll(elements: Collection<T>): Boolean {
            // Read before adding. The range starts at the old items.size, and the count also
            // covers the footer row when the list was empty before.
            val oldItemCount = itemCount
            val rangeStartIndex = backingList.size
            val result = backingList.addAll(elements)
            notifyItemRangeInserted(rangeStartIndex, itemCount - oldItemCount)
            return result
        }

        override fun clear() {
            // The count is captured before clearing and includes the footer, so 4 items remove 5
            // positions and itemCount then falls to 0.
            val itemCount = itemCount
            backingList.clear()
            notifyItemRangeRemoved(0, itemCount)
        }
    }
}
