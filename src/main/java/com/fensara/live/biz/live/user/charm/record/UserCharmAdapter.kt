/*
 * Renders charm-flow records in a list and picks a row kind from each record's businessType:
 * credit transfers, invitation commission, and all others shown as gift rows. getItemViewType maps
 * these to 1, 2 and 0, and onBindViewHolder reads the holder's view type to decide which of two
 * layouts inside the same item view is visible and how it is filled. Transfer and gift amounts go
 * through bindCredit, which adds an explicit sign and colors negatives differently. Commission
 * rows build their own spanned text with an inline icon and a signed amount.
 */
package com.fensara.live.biz.live.user.charm.record

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.fensara.live.biz.live.UserCharmInfo
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadAvatar
import com.fensara.live.utils.loadImage
import com.fensara.live.widget.RoundRectDrawable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class UserCharmAdapter(context: Context) : BaseAdapter<UserCharmInfo, BaseViewHolder>(context, null) {

    // Signed credit format, always with an explicit "+" or "-"
    private val df by lazy {
        // English symbols make the output independent of the device locale; with these prefixes 50
        // formats as "+50", -50 as "-50" and 0 as "+0".
        DecimalFormat().apply {
            decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
            positivePrefix = "+"
            negativePrefix = "-"
        }
    }

    /**
     * One layout serves every view type; rows switch between cl_type_1 and ll_type_2 inside it.
     */
    override fun getItemLayoutRes(viewType: Int): Int = R.layout.minglive_list_user_charm_item

    /**
     * A null item or an unknown businessType falls back to 0, the gift row.
     */
    override fun getDataItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item?.businessType) {
            "credit_transform" -> 1
            "invite_user_gift_proportion" -> 2
            else -> 0
        }
    }

    override fun onCreateItemViewHolder(itemView: View, viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Inner so it can pass the adapter's context to BaseViewHolder; all views are looked up once
     * per holder.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val avatarImage: ImageView = itemView.findViewById(R.id.iv_avatar)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val giftCountText: TextView = itemView.findViewById(R.id.tv_gift_count)
        val giftImage: ImageView = itemView.findViewById(R.id.iv_gift)
        val charmText: TextView = itemView.findViewById(R.id.tv_charm)
        val timeText: TextView = itemView.findViewById(R.id.tv_time)
        val fromUserText: TextView = itemView.findViewById(R.id.tv_from_user)
        val idText: TextView = itemView.findViewById(R.id.tv_id)

        val type1Layout: ConstraintLayout = itemView.findViewById(R.id.cl_type_1)
        val type2Layout: LinearLayout = itemView.findViewById(R.id.ll_type_2)
        val typeImage: ImageView = itemView.findViewById(R.id.iv_type)
        val commissionText: TextView = itemView.findViewById(R.id.tv_name_2)
        val creditText: TextView = itemView.findViewById(R.id.tv_credit)

        init {
            // Every row shares this rounded background, so it is set once when the holder is
            // created.
            itemView.background = RoundRectDrawable.create(Color.parseColor("#FFF9F9F9"), dp(12))
        }
    }

    override fun onBindItem(viewHolder: BaseViewHolder, position: Int) {
        viewHolder as ViewHolder

        val info = getItem(position) as UserCharmInfo?
        if (info == null) return
        if (viewHolder.itemViewType == 1) {
            viewHolder.type1Layout.isVisible = true
            viewHolder.type2Layout.isVisible = false
            viewHolder.avatarImage.loadAvatar(info.gender, info.profileImage, false)
            // The sign follows direction: type 1 keeps the credit and any other type negates it,
            // so a credit of 200 shows "+200" when received and "-200" when transferred.
            viewHolder.charmText.bindCredit(credit = info.credit?.let { it * if (info.type == 1) 1 else -1 })
            viewHolder.timeText.text = info.timeDisplayText.orEmpty()
            viewHolder.nameText.text = if (info.type == 1) "Received From" else "Transferred"

            // "To " is prepended only for outgoing transfers, and nickNamePosition marks where the
            // name starts, so for "To Alice" both spans cover indices 3 to 8 and the prefix stays
            // unstyled.
            val builder = SpannableStringBuilder()
            builder.append(if (info.type == 1) "" else "To ")
            val nickNamePosition = builder.length
            builder.append(info.nickName)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)),
                nickNamePosition,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(StyleSpan(Typeface.BOLD), nickNamePosition, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewHolder.fromUserText.text = builder
            // Only received transfers show the sender's ID, for example "(ID:123)"; returning here
            // skips the clearing of idText at the end.
            if (info.type == 1) {
                viewHolder.idText.text = buildString {
                    append("(ID:")
                    append(info.uid)
                    append(')')
                }
                return
            }
        } else {
            if (viewHolder.itemViewType == 2) {
                viewHolder.type1Layout.isVisible = false
                viewHolder.type2Layout.isVisible = true

                viewHolder.typeImage.setBackgroundResource(com.fensara.live.R.drawable.icon_charm_flow_commission)
                viewHolder.commissionText.text = StringsHelper.getString("invitation_commission")
                // An icon is drawn over the placeholder character "i", followed by the signed
                // amount.
                viewHolder.creditText.text = buildSpannedString {
                    inSpans(
                        DrawableSpan(
                            ContextCompat.getDrawable(viewHolder.creditText.context, com.fensara.live.R.drawable.ic_charming_value)
                        )
                    ) {
                        append("i")
                    }
                    // creditStart is the first index after the icon, so the color span covers only
                    // the sign and digits.
                    val creditStart = length
                    // The plus is added by hand only for positive values, and the formatter below
                    // has an empty positive prefix so it is not doubled; zero therefore shows
                    // without a sign, unlike bindCredit.
                    if ((info.credit ?: 0L) > 0L) {
                        append("+")
                    }
                    append(DecimalFormat().apply {
                        positivePrefix = ""
                        negativePrefix = "-"
                    }.format(info.credit ?: 0L))
                    // Zero and positive amounts share one color and negatives get another.
                    setSpan(ForegroundColorSpan(
                        if ((info.credit ?: 0L) >= 0L) 0xFF333333.toInt() else 0xFFFF4290.toInt()),
                        creditStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Returns before idText is cleared at the end of the method.
                return
            } else {
                // Every record that is neither a transfer nor a commission is drawn as a gift row.
                viewHolder.type1Layout.isVisible = true
                viewHolder.type2Layout.isVisible = false

                viewHolder.avatarImage.loadAvatar(info.gender, info.profileImage, false)
                viewHolder.giftImage.loadImage(
                    info.giftIcon,
                    com.fensara.live.R.drawable.iblink_live_room_icon_gift_default
                )
                viewHolder.nameText.text = buildString {
                    append(info.nickName)
                    append(" send")
                }

                viewHolder.charmText.bindCredit(credit = info.credit)
                // Three gifts show as "*3".
                viewHolder.giftCountText.text = buildString { append('*');append(info.giftCount) }
                viewHolder.timeText.text = info.timeDisplayText.orEmpty()
            }
        }
        // Reached by gift rows and outgoing transfers, clearing an ID left on a recycled row by a
        // received transfer.
        viewHolder.idText.text = ""

    }

    /**
     * Declared inside the adapter so it can use df and the adapter's context; a null credit clears
     * the text but leaves the previous color.
     */
    fun TextView.bindCredit(credit: Long?) {
        if (credit == null) {
            text = null
        } else {
            text = df.format(credit)
            if (credit < 0) {
                setTextColor(ContextCompat.getColor(this@UserCharmAdapter.mContext, R.color.color_ffff4290))
            } else {
                setTextColor(ContextCompat.getColor(this@UserCharmAdapter.mContext, R.color.color_ff333333))
            }
        }
    }
}
