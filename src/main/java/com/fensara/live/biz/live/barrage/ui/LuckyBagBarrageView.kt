/*
 * Shows a lucky bag barrage row: the sender's avatar, their nickname in a highlight colour
 * followed by the bag amount, and a background that opens the channel when tapped. The host drives
 * it through IBarrageView: onBarrageAdded fills the views from one ChatMessageLatest,
 * onBarrageRemoved marks the content selected and focused, and the two properties give the float
 * offset and duration.
 */
package com.fensara.live.biz.live.barrage.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.dp
import com.fensara.live.utils.getActivity
import kotlinx.coroutines.launch

class LuckyBagBarrageView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0), IBarrageView {

    /**
     * Resolved on first access, which comes after init has inflated the layout into this view; the
     * first result is kept.
     */
    private val ivAvatar by lazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val tvContent by lazy { findViewById<TextView>(io.rong.imkit.R.id.tv_content) }
    private val ivBg by lazy { findViewById<SVGAImageView>(R.id.iv_notice_item_bg) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_platform_lucky_bag_barrage, this)
    }

    override fun onBarrageAdded(latest: ChatMessageLatest) {
        // The listener captures this message, so a tap opens its channelId with the "LuckyBag"
        // tag, launched in the hosting activity's lifecycle scope.
        ivBg.setDebouncedClickListener {
            (context as FragmentActivity).lifecycleScope.launch {
                OpenRoomFactory.resolveRoomStatus().openWithPwd(latest.channelId, "LuckyBag")
            }
            Unit
        }
        // Only the first linked user counts as the sender; with none, the avatar and nickname are
        // left as they were.
        val senderInfo = latest.linkUserData?.firstOrNull()
        if (senderInfo != null) {
            val avatarUrl = senderInfo.avatarUrl
            val activity = ivAvatar.context.getActivity()
            // Skip loading when the hosting activity is already destroyed or there is no url
            if (activity?.isDestroyed != true && !avatarUrl.isNullOrEmpty()) {
                Glide.with(ivAvatar.context).load(avatarUrl)
                    .apply(
                        RequestOptions.circleCropTransform()
                            .placeholder(com.fensara.live.R.drawable.ic_default_avatar_male_1)
                            .error(com.fensara.live.R.drawable.ic_default_avatar_male_1)
                    ).into(ivAvatar)
            }

            // A null nickname gives an empty span; the colour covers only the nickname because the
            // amount is appended after it.
            val sb = SpannableString(senderInfo.nickname ?: "")
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.clolr_FFDD58)),
                0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.text = sb
        }
        // The amount is printed from its JSON element, so an amount of 100 reads " Send a Super
        // Lucky Bag: 100"; a missing luckBagInfo or amount prints "--".
        tvContent.append(" Send a Super Lucky Bag: " + (latest.contentObj?.getAsJsonObject("luckBagInfo")?.get("amount") ?: "--"))
    }

    override fun onBarrageRemoved() {
        tvContent.isSelected = true
        tvContent.requestFocus()
    }

    override fun getFloatingOffset(): Float = 6.dp

    override fun getFloatingDuration(): Long = 5000L
}
