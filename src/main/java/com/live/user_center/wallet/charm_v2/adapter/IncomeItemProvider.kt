/*
 * Draws one income entry of the node list: an icon, a name, a signed amount led by an inline icon,
 * and an optional description, all on a rounded card. The adapter routes IncomeItemProvider.Node
 * here through view type 1, and convert casts every item it gets to that class.
 */
package com.live.user_center.wallet.charm_v2.adapter

import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.fensara.live.utils.dpToPx
import java.text.DecimalFormat

class IncomeItemProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 1
    override val layoutId: Int get() = R.layout.metulive_item_charm_flow_income_item

    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        val node = (item as Node)
        holder.getView<ImageView>(R.id.iv_type).setImageResource(node.iconRes)
        holder.getView<TextView>(R.id.tv_name).text = node.name
        with(holder.getView<TextView>(R.id.tv_credit)) {
            text = SpannableStringBuilder().apply {
                // The "i" is only a placeholder character covered by the DrawableSpan, which
                // places the icon inline before the amount.
                var start = length
                // Drawable
                append("i")
                setSpan(DrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_charming_value)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // + / - 数值
                start = length
                // Only positive amounts get an explicit plus, and negatives take their minus from
                // negativePrefix. For example, 1500 gives "+1,500" with default-locale grouping,
                // and -20 gives "-20".
                if (node.amount > 0) {
                    append("+")
                }
                append(DecimalFormat().apply {
                    positivePrefix = ""
                    negativePrefix = "-"
                }.format(node.amount))
                // The color span covers just the sign and number. Zero and positive amounts share
                // one color, and negatives use the other.
                setSpan(ForegroundColorSpan(if (node.amount >= 0) -0xCCCCCD else -48496), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        with(holder.getView<TextView>(R.id.tv_des)) {
            // A null description collapses the view. The else branch restores visibility on
            // holders recycled from an entry that had none.
            if (node.description == null) {
                isGone = true
            } else {
                isGone = false
                text = node.description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = super.onCreateViewHolder(parent, viewType).apply {
        // A fresh background per holder gives each card 8dp rounded corners.
        itemView.background = GradientDrawable().apply {
            setColor(-0x60607)
            cornerRadius = 8.dpToPx()
        }
    }

    class Node : BaseNode {
        constructor(@DrawableRes iconRes: Int, name: String, amount: Long) : super() {
            this.iconRes = iconRes
            this.name = name
            this.amount = amount
        }

        /**
         * This default is always overwritten by the constructor.
         */
        var iconRes: Int = R.drawable.ic_charm_flow_withdraw
        var name: String
        var amount: Long = 0
        var description: String? = null

        /**
         * Entry shown with the withdraw icon and an optional description.
         */
        constructor(name: String, amount: Long, description: String?) : this(R.drawable.ic_charm_flow_withdraw, name, amount) {
            this.description = description
        }

        /**
         * Returning null makes every entry a leaf with no children to expand.
         */
        override val childNode: MutableList<BaseNode>?
            get() = null
    }
}
