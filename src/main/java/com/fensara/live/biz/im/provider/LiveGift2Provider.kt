/*
 * Renders gift chat messages of type LiveGift2Msg as items in the RongIM conversation list.
 * newView inflates the item layout once and stores a VH holder in the view's tag. bindView reuses
 * that holder on every bind and mirrors the bubble shape, the icon position and the text block
 * depending on whether the message was received or sent. Only received gifts show the credit line.
 * getSummary builds the one-line preview text from the recipient id and the gift name.
 */
package com.fensara.live.biz.im.provider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.message.LiveGift2Msg
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.loadImage

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@ProviderTag(messageContent = LiveGift2Msg::class)
@KeepNotProguard
class LiveGift2Provider : IContainerItemProvider.MessageProvider<LiveGift2Msg>() {
    override fun bindView(
        view: View,
        position: Int,
        msg: LiveGift2Msg,
        data: UIMessage
    ) {
        // The cast relies on newView having stored a VH in the tag, so every view passed here must
        // come from newView.
        val vh = view.tag as VH
        // resend is true for received messages; every layout and text choice below branches on it.
        val resend = data.messageDirection == Message.MessageDirection.RECEIVE
        vh.backgroundView.background = GradientDrawable().also {
            val radius = if (resend) {
                // GradientDrawable reads cornerRadii as x/y pairs for top-left, top-right,
                // bottom-right and bottom-left, so received bubbles get a square top-left corner.
                floatArrayOf(
                    0f, 0f, 10.dpToPx(), 10.dpToPx(),
                    10.dpToPx(), 10.dpToPx(), 10.dpToPx(), 10.dpToPx()
                )
            } else {
                // Sent bubbles get a square top-right corner instead, which mirrors the received
                // shape.
                floatArrayOf(
                    10.dpToPx(), 10.dpToPx(), 0f, 0f,
                    10.dpToPx(), 10.dpToPx(), 10.dpToPx(), 10.dpToPx()
                )
            }
            it.cornerRadii = radius
            it.setColor(
                ColorStateList.valueOf(
                    "#F7F7F7".toColorInt()
                )
            )
            it.setStroke(1.dpToPx().toInt(), "#E6E7EB".toColorInt())
        }

        // The default gift drawable is passed alongside the icon URL so the image view always has
        // something to show.
        vh.iconView.loadImage(msg.giftIcon, R.drawable.iblink_live_room_icon_gift_default)
        val iconLP = vh.iconView.layoutParams as ConstraintLayout.LayoutParams
        // Item views are recycled across both directions, so each branch sets every constraint and
        // margin. A value left over from the other direction would otherwise pin the icon to both
        // sides.
        if (resend) {
            iconLP.startToStart = LayoutParams.PARENT_ID
            iconLP.endToEnd = LayoutParams.UNSET
            iconLP.marginStart = 10.dpToPx().toInt()
            iconLP.marginEnd = 0
        } else {
            iconLP.startToStart = LayoutParams.UNSET
            iconLP.endToEnd = LayoutParams.PARENT_ID
            iconLP.marginStart = 0
            iconLP.marginEnd = 10.dpToPx().toInt()
        }
        // Reassigning the params makes the view apply the changed constraints.
        vh.iconView.layoutParams = iconLP

        val nameLP = vh.namePriceLayout.layoutParams as ConstraintLayout.LayoutParams
        // For received messages the text block sits to the end of the icon. For sent messages it
        // sits before the icon, against the parent's end edge.
        if (resend) {
            nameLP.startToStart = LayoutParams.PARENT_ID
            nameLP.startToEnd = vh.iconView.id
            nameLP.endToStart = LayoutParams.UNSET
            nameLP.endToEnd = LayoutParams.UNSET
            nameLP.marginStart = 10.dpToPx().toInt()
            nameLP.marginEnd = 6.dpToPx().toInt()
        } else {
            nameLP.startToStart = LayoutParams.UNSET
            nameLP.startToEnd = LayoutParams.UNSET
            nameLP.endToStart = vh.iconView.id
            nameLP.endToEnd = LayoutParams.PARENT_ID
            nameLP.marginStart = 6.dpToPx().toInt()
            nameLP.marginEnd = 10.dpToPx().toInt()
        }
        vh.namePriceLayout.layoutParams = nameLP

        vh.sendUserText.text = if (resend) {
            StringsHelper.getString("send_you")
        } else {
            // The sent text names the conversation target. The name is nullable when
            // RongUserInfoManager has no cached info for that id.
            val name = RongUserInfoManager.getInstance().getUserInfo(data.targetId)?.name.orEmpty()
            StringsHelper.getString("send_someone").format(name)
        }
        vh.giftNameText.text = msg.giftName
        vh.giftPriceText.text = buildSpannedString {
            append("(")
            inSpans(
                DrawableSpan(
                    ContextCompat.getDrawable(view.context, R.drawable.ic_live_diamonds)
                )
            ) {
                // A single character gives the diamond DrawableSpan some text to cover.
                append("d")
            }
            append(msg.giftDiamond?.formatNumber()?.toString().orEmpty())
            append(")")
        }
        // The count is shown with an "x" prefix, for example a count of 3 becomes "x3".
        vh.giftCountText.text = "x${msg.giftCount}"
        // The credit line is visible only for received gifts, but its text is still rebuilt on
        // every bind.
        vh.creditText.isVisible = resend
        vh.creditText.text = buildSpannedString {
            inSpans(
                DrawableSpan(
                    ContextCompat.getDrawable(view.context, R.drawable.ic_live_charming_value)
                )
            ) {
                append("d")
            }
            // Total credit is the per-gift credit times the gift count
            val credit = msg.giftCredit?.let { giftCredit -> msg.giftCount?.let { it * giftCredit.toLong() } }
            append("+${credit?.formatNumber()?.toString().orEmpty()}")
        }
    }

    override fun newView(context: Context?, group: ViewGroup?): View {
        val view = LayoutInflater.from(context)
            .inflate(com.mingu.live.R.layout._view_live_gift2_msg, group, false)
        // Storing the holder in the tag lets each later bind skip the findViewById lookups.
        view.tag = VH(view)
        return view
    }

    override fun getSummary(data: UIMessage): Spannable {
        val msg = data.content as? LiveGift2Msg
        return SpannableString(buildString {
            append(
                if (msg?.toUserId.toString() == AccountModel.userId) {
                    StringsHelper.getString("received")
                } else {
                    StringsHelper.getString("send")
                }
            )
            // The gift name follows the verb in square brackets.
            append('[')
            append(msg?.giftName)
            append(']')
        })
    }

    /**
     * Returning null leaves getSummary as the only preview this provider builds.
     */
    override fun getContentSummary(msg: LiveGift2Msg): Spannable? = null

    override fun onItemClick(view: View?, position: Int, msg: LiveGift2Msg?, message: UIMessage?) {}

    /**
     * VH looks up each child view once, by id, from the inflated item layout.
     */
    class VH(val root: View) {
        val backgroundView: View = root.findViewById(com.mingu.live.R.id.v_bg)
        val iconView: ImageView = root.findViewById(com.mingu.live.R.id.iv_icon)
        val sendUserText: TextView = root.findViewById(com.mingu.live.R.id.tv_send_user)
        val giftNameText: TextView = root.findViewById(com.mingu.live.R.id.tv_gift_name)
        val giftPriceText: TextView = root.findViewById(com.mingu.live.R.id.tv_gift_price)
        val namePriceLayout: ViewGroup = root.findViewById(com.mingu.live.R.id.layout_name_price)
        val giftCountText: TextView = root.findViewById(com.mingu.live.R.id.tv_count)
        val creditText: TextView = root.findViewById(com.mingu.live.R.id.tv_credit)
    }
}
