/*
 * Binds gift records to list rows: the sender's avatar and nickname, the send time, the gift icon,
 * the gift count and the signed credit change with a charm icon in front. Text that is the same
 * for every row is adjusted once per holder in onCreateViewHolder, and each record's values are
 * set in convert.
 */
package com.live.user_center.wallet.charm_v2.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.bean.CharmFlowLiveDetail
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.utils.loadAvatar
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class LiveDetailAdapter(list: MutableList<CharmFlowLiveDetail>)
	:BaseQuickAdapter<CharmFlowLiveDetail,BaseViewHolder>(R.layout.metulive_item_charm_flow_live_detail, list) {

	/**
	 * One formatter per adapter, pinned to a zero-offset zone, so every row shows the same clock
	 * time whatever the device zone.
	 */
	private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).apply {
		this.timeZone = TimeZone.getTimeZone("UTC+0")
	}

	override fun convert(holder: BaseViewHolder, item: CharmFlowLiveDetail) {
		val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
		loadAvatar(ivAvatar, item.gender, item.profileImage)

		val tvNickname = holder.getView<TextView>(R.id.tv_nickname)
		tvNickname.text = item.nickName

		val tvTime = holder.getView<TextView>(R.id.tv_time)
		// A missing send time is formatted as the epoch start rather than failing.
		tvTime.text = dateFormat.format(item.sendTime ?: 0L)

		val ivGift = holder.getView<ImageView>(R.id.iv_gift)
		GlideApp.with(ivGift)
			.load(item.giftIcon)
			.placeholder(R.drawable.iblink_live_room_icon_gift_default)
			.error(R.drawable.iblink_live_room_icon_gift_default)
			.into(ivGift)

		val tvCount = holder.getView<TextView>(R.id.tv_gift_count)
		// A count of 3 shows as "*3".
		tvCount.text = "*%d".format(item.giftCount)

		val tvCredit = holder.getView<TextView>(R.id.tv_credit)
		// Explicit signs make gains and losses read alike: 120 becomes "+120", zero becomes "+0"
		// and -5 becomes "-5". Grouping follows the default locale, so 1200 may read "+1,200".
		val creditFormat = DecimalFormat().apply {
			this.positivePrefix = "+"
			this.negativePrefix = "-"
		}
		val text = creditFormat.format(item.credit)

		val ssb = SpannableStringBuilder()
		val start = ssb.length
		// One placeholder character, which the DrawableSpan below draws as the charm icon, so the
		// icon sits before the number.
		ssb.append("i")
		ssb.setSpan(
			DrawableSpan(ContextCompat.getDrawable(tvCredit.context,R.drawable.ic_charming_value)),
			start,
			start + 1,
			Spanned.SPAN_INCLUSIVE_EXCLUSIVE
		)
		ssb.append(text)
		tvCredit.text = ssb
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val realHolder = super.onCreateViewHolder(parent, viewType)

		//tvSend的文本转为小写
		val tvSend = realHolder.getView<TextView>(R.id.tv_send)
		// Done once per holder, because this label comes from the layout and is not rebound for
		// each item.
		val text = tvSend.text.toString().lowercase()
		tvSend.text = text

		return realHolder
	}
}
