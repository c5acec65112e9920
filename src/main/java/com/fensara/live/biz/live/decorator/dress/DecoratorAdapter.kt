/*
 * Shows a grid of decorator items, each with a thumbnail, a name, an expiry text and an optional
 * status tag, and highlights one selected row. onBindItem fills each recycled row from getItemSafe
 * and compares the row with mSelectedPosition to pick its background. setSelectedPosition moves
 * the highlight by redrawing only the old and new rows. DecoratorClickListener reads
 * mSelectedPosition to find the item to preview or wear.
 */
package com.fensara.live.biz.live.decorator.dress

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.loadUrlIntoImageView

class DecoratorAdapter(
    context: Context,
    listener: ItemClickListener
) : BaseAdapter<DecoratorItem?, BaseViewHolder>(context, listener) {

    private val expiredText by lazy {
        StringsHelper.get("decorator_in_expired")
    }

    private val inUseText by lazy {
        StringsHelper.get("decorator_in_use")
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so the bounds are set once from its
     * minimum size here, or the icon would not appear.
     */
    private val inUseTagDrawable by lazy {
        val drawable = ContextCompat.getDrawable(context, R.drawable.metulive_ic_decorator_in_use)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable
    }

    /**
     * Starts at 0, so the first item is highlighted before any tap, and the listener's actions act
     * on it.
     */
    var mSelectedPosition: Int = 0

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.metulive_decorator_item
    }

    override fun onCreateItemViewHolder(
        itemView: View,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // A missing item returns early and leaves the recycled row showing whatever it last
        // displayed.
        val item = getItemSafe(position) as DecoratorItem? ?: return
        viewHolder.ivDecorator.loadUrlIntoImageView(item.thumbnailUrl)
        viewHolder.tvDecoratorTime.text = item.getExpireTimeText()
        viewHolder.tvDecoratorName.text = item.name.toString()
        // Expiry takes priority over the worn flag, so an expired item with decorated 1 still
        // shows the expired tag, with no icon.
        if (item.isExpired == true) {
            viewHolder.tvInUseTag.setVisibleOrGone(true)
            viewHolder.tvInUseTag.setBackgroundResource(R.drawable.metulive_shape_decorator_expire)
            viewHolder.tvInUseTag.text = expiredText
            // Rows are recycled, so the in-use icon must be cleared here, or an expired row could
            // keep the icon from an earlier bind.
            viewHolder.tvInUseTag.setCompoundDrawables(null, null, null, null)
        } else {
            if (item.decorated == 1) {
                viewHolder.tvInUseTag.setBackgroundResource(R.drawable.metulive_shape_decorator_in_use)
                viewHolder.tvInUseTag.setVisibleOrGone(true)
                viewHolder.tvInUseTag.text = inUseText
                viewHolder.tvInUseTag.setCompoundDrawables(inUseTagDrawable, null, null, null)
            } else {
                // Any decorated value other than 1, including null, hides the tag.
                viewHolder.tvInUseTag.setVisibleOrGone(false)
            }
        }

        if (position == mSelectedPosition) {
            viewHolder.itemView.setBackgroundResource(R.drawable.metulive_bg_decorator_select)
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.metulive_bg_decorator_normal)
        }
    }

    /**
     * Both the old and the new row are notified, so one loses its highlight and the other gains
     * it, and no other row is redrawn.
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = mSelectedPosition
        mSelectedPosition = position
        // The bounds checks skip rows that no longer exist. For example, moving from 5 to 1 in a
        // 3-item list redraws only row 1. Selecting the current row notifies it twice.
        if (oldPosition >= 0 && oldPosition < itemCount) {
            notifyItemChanged(oldPosition)
        }
        if (mSelectedPosition >= 0 && mSelectedPosition < itemCount) {
            notifyItemChanged(mSelectedPosition)
        }
    }

    inner class ViewHolder(v: View) : BaseViewHolder(v) {

        val ivDecorator: ImageView = itemView.findViewById(R.id.iv_source)

        val tvDecoratorName: TextView = itemView.findViewById(R.id.tv_decorator_name)
        val tvDecoratorTime: TextView = itemView.findViewById(R.id.tv_decorator_time)
        val tvInUseTag: TextView = itemView.findViewById(R.id.tv_in_use_tag)
    }


}
