/*
 * Binds a user's activity rank history entries to RecyclerView rows. The adapter reads straight
 * from the mutable items list it is given, so whoever updates that list must also notify the
 * adapter. The nested Callback compares an old list and a new list for DiffUtil, letting a caller
 * dispatch changes to this adapter before it swaps the list contents.
 */
package com.fensara.live.biz.live.popup.activityrank

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.ActivityRankHistoryData
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber

/**
 * items is the live backing list, and callers change it in place rather than giving the adapter a
 * new list.
 */
class ActivityRankHistoryAdapter(
    val items: MutableList<ActivityRankHistoryData>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.metulive_item_activity_rank_history, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only HistoryViewHolder is ever created, so this cast always succeeds.
        val vh = (holder as HistoryViewHolder)
        val item = items[position]
        GlideApp.with(vh.rankIcon).load(OssGlideUrl.create(item.iconUrl)).into(vh.rankIcon)
        vh.rankText.apply {
            // The label joins the period and rank with no space, so type 2 with ranking 3 gives
            // "Monthly Top3", and any other type with ranking 1 gives "Weekly Top1".
            text = (if (item.type == 2) "Monthly Top" else "Weekly Top") + item.ranking
            // Both branches set color and shadow because recycled holders would otherwise keep the
            // gold styling from an earlier first-place row.
            if (item.ranking == 1) {
                setTextColor(0xFFFBD249.toInt())
                setShadowLayer(2f, 0f, 2f, 0xE6FFFFFF.toInt())
            } else {
                setTextColor(Color.WHITE)
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
        }
        // A null credit sets the text to null, which clears the value left over from a recycled
        // row.
        vh.charmingValue.text = item.credit?.formatCompactNumber()
        vh.timeText.text = item.activityCyclesText
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rankIcon: ImageView = itemView.findViewById(R.id.iv_rank)
        val rankText: TextView = itemView.findViewById(R.id.tv_rank)
        val charmingValue: TextView = itemView.findViewById(R.id.tv_charming_value)
        val timeText: TextView = itemView.findViewById(R.id.tv_time)

        /**
         * The rounded bottom-right corner of 8 dp does not depend on the item, so it is set once
         * per holder instead of on every bind.
         */
        init {
            itemView.findViewById<ShapeableImageView>(R.id.layer_charm_time).apply {
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().setBottomRightCorner(0, dpToPixels(8)).build()
            }
        }
    }

    /**
     * Item identity and content both use full equality. A changed entry is therefore reported as a
     * removal and an insertion, not an in-place change.
     */
    class Callback(
        private val oldItems: List<ActivityRankHistoryData>,
        private val newItems: List<ActivityRankHistoryData>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
