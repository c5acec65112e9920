/*
 * Binds a SearchLiveRoomItem to one live-room grid cell: the data-binding item, the charm value,
 * the cover, the click handler, the game icon, the country flag, a status label and an
 * activity-rank badge. Every optional view has its visibility set on each bind, so a recycled
 * holder does not keep the state of the room it showed before.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.IblinkItemLiveroomBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getCountryDrawable

class LiveRoomWallItemViewHolder(view: View,
                                 private val binding: IblinkItemLiveroomBinding
) : RoomItemHolder(view) {

    companion object {

        const val viewType = 0
    }

    override fun bindData(context: Context, position: Int, rank: Int, data: Any?) {
        // Data of any other type leaves the holder showing whatever it was last bound to.
        if (data !is SearchLiveRoomItem) {
            return
        }
        val bean = data
        binding.setItem(bean)
        // A missing credit shows "0"; otherwise the value goes through compact number formatting.
        binding.charmingValueText.text = bean.credit?.formatCompactNumber() ?: "0"
        GlideApp.withContext(context).load(bean.cover)
            .placeholder(R.drawable.minglive_item_image_load_bg)
            .into(binding.coverImage)
        // The listener gets this holder, the position at bind time and the bound item.
        binding.rootLayout.setOnClickListener(RoomItemClickListener(this, position, bean))
        // Only the first extra decorator label's source URL is used, as the activity-rank badge at
        // the end of this method.
        val activityRankUrl = bean.userDecoratorLabels?.extraDecoratorLabel?.firstOrNull()?.sourceUrl
        // Only "game" rooms show the icon, loaded from gameInfo; ticket, private, chat and any
        // other room type hide it.
        when (bean.roomType) {
            "ticket", "private", "chat" -> {
                binding.ivGameIcon.setVisibleOrGone(false)
            }
            "game" -> {
                binding.ivGameIcon.setVisibleOrGone(true)
                GlideApp.withView(binding.ivGameIcon).load(bean.gameInfo?.icon)
                    .into(binding.ivGameIcon)
            }
            else -> {
                binding.ivGameIcon.setVisibleOrGone(false)
            }
        }
        // The flag is shown only when a drawable exists for the broadcaster's country; otherwise
        // it is hidden.
        getCountryDrawable(context, bean.broadcasterInfo?.country)?.let {
            binding.ivCountry.setVisibleOrGone(true)
            binding.ivCountry.setImageDrawable(it)
        } ?: run {
            binding.ivCountry.setVisibleOrGone(false)
        }
        // The labels are checked in order: in call, then leave, then status 0 as ended. A room
        // that is both in call and left shows only the in-call label, and each label is preceded
        // by its icon with 1 dp of padding.
        if (bean.inCall == true) {
            binding.tvStatus.setVisibleOrGone(true)
            var spannable = LiveRoomSpannableParser(context).append(StringsHelper.getString("live_wall_status_in_call")).apply {
                addLeadingSpan(DrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_live_wall_item_status_incall), padding = dpToPixels(1).toInt()))
            }.build()
            binding.tvStatus.text = spannable
        } else if (bean.leave == true) {
            binding.tvStatus.setVisibleOrGone(true)
            var spannable = LiveRoomSpannableParser(context).append(StringsHelper.getString("live_wall_status_leave")).apply {
                addLeadingSpan(DrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_anchor_leave_tip), padding = dpToPixels(1).toInt()))
            }.build()
            binding.tvStatus.text = spannable
        } else if (bean.status == 0) {
            binding.tvStatus.setVisibleOrGone(true)
            var spannable = LiveRoomSpannableParser(context).append(StringsHelper.getString("live_wall_status_end")).apply {
                addLeadingSpan(DrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_anchor_leave_tip), padding = dpToPixels(1).toInt()))
            }.build()
            binding.tvStatus.text = spannable
        } else {
            binding.tvStatus.setVisibleOrGone(false)
        }
        // The badge is hidden when no label URL exists.
        binding.ivActivityRank.setVisibleOrGone(activityRankUrl != null)
        GlideApp.withView(binding.ivActivityRank).load(activityRankUrl).into(binding.ivActivityRank)
    }
}
