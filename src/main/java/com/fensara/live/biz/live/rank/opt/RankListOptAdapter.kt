/*
 * Renders a live-room leaderboard where the first three positions get their own podium layouts and
 * holders, and every later position uses a data-bound normal row. getItemViewType turns positions
 * 0–2 into types 1–3, getItemLayoutRes picks the layout for each type, onCreateItemViewHolder
 * builds NoVH or NormalRankItemViewHolder to match, and onBindItem hands each holder its
 * LiveRankData through the shared bind method. Both holders format the score with buildValueText.
 * The normal rows reuse decorator ImageViews through a pool kept by each holder.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mingu.live.R
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.chatpad.ActionClickListener
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.popup.leaderboard.FollowClickListener
import com.fensara.live.biz.live.widget.FollowButton2
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.databinding.MetuliveItemLeaderboardNormalBinding
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.loadUrlIntoImageView

class RankListOptAdapter(context: Context, var delegate: LiveRoomDelegate?) :
    BaseEmptyAdapter<LiveRankData, BaseViewHolder>(context) {
    companion object {
        /**
         * Builds the score text: a null value counts as 0 and is formatted compactly, and the icon
         * span is put in front of it. rankType "rich" selects the diamonds icon; any other value,
         * null included, selects the charming-value icon.
         */
        fun buildValueText(
            context: Context,
            rankType: String?,
            data: LiveRankData
        ): SpannableStringBuilder {
            val icon = if (rankType == "rich") {
                DrawableSpan(
                    ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds),
                    0f,
                    0,
                    1.dpToPixels().toInt()
                )
            } else {
                DrawableSpan(
                    ContextCompat.getDrawable(context, R.drawable.ic_live_charming_value),
                    0f,
                    0,
                    1.dpToPixels().toInt()
                )
            }
            val valueStr = LiveRoomSpannableParser(context).also {
                it.append((data.value ?: 0L).formatCompactNumber())
                // 图标放在数值前面
                it.addLeadingSpan(icon)
            }.build()
            return valueStr
        }
    }

    /**
     * Read only by the normal rows when they build their value text; the top-three rows pass
     * "anchor" directly instead.
     */
    private var rankType: String? = "anchor"

    /**
     * With items present, positions 0, 1 and 2 become view types 1, 2 and 3 so
     * onCreateItemViewHolder and getItemLayoutRes can single them out. An empty list and positions
     * from 3 on keep the base type.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) {
            return super.getItemViewType(position)
        } else if (position < 3) {
            return position + 1
        }
        return super.getItemViewType(position)
    }

    override fun onCreateItemViewHolder(
        view: View,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            // Types 1–3 get the findViewById-based NoVH. Every other type expects its layout to
            // bind as MetuliveItemLeaderboardNormalBinding, otherwise the !! or the cast throws.
            1, 2, 3 -> NoVH(view)

            else -> {
                NormalRankItemViewHolder(
                    view,
                    delegate,
                    DataBindingUtil.bind<ViewDataBinding>(view)!! as MetuliveItemLeaderboardNormalBinding
                )
            }
        }
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return when (viewType) {
            // Type 1 (position 0) uses the no2 layout and type 2 (position 1) the no1 layout,
            // while type 3 maps to no3.
            1 -> R.layout.item_rank_anchor_no2
            2 -> R.layout.item_rank_anchor_no1
            3 -> R.layout.item_rank_anchor_no3
            else -> R.layout.metulive_item_leaderboard_normal
        }
    }

    /**
     * Every holder created here extends RankItemViewHolder, which lets this cast and the single
     * bind call cover both row kinds.
     */
    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        (holder as RankItemViewHolder).bind(getItem(position) as LiveRankData?)
    }

    private inner class NoVH(view: View) : RankItemViewHolder(view, this@RankListOptAdapter.delegate) {
        private val ivAvatar: MutilAvaterWidget = view.findViewById(R.id.iv_avatar)
        private val nameView: TextView = view.findViewById(R.id.tv_rank_name)
        private val valueView: TextView = view.findViewById(R.id.tv_rank_value)
        private val followButton: FollowButton2 = view.findViewById(R.id.btn_rank_follow)

        init {
            // The follow listener is attached once per holder; bind only updates the button's
            // user, follow state, channel and style.
            followButton.setOnClickListener(followButton.defaultClickListener)
        }

        override fun bind(data: LiveRankData?) {
            if (data == null) {
                // INVISIBLE rather than GONE keeps the slot's space when there is no entry for it.
                itemView.visibility = View.INVISIBLE
                return
            }
            itemView.visibility = View.VISIBLE
            nameView.text = data.nickname
            ivAvatar.avatarUrl = data.avatar
            ivAvatar.userId = data.userId
            ivAvatar.setOnClickListener {
                // delegate here is the adapter's property, read when the avatar is tapped, so a
                // delegate assigned later is still the one called.
                delegate?.onLinkUserChanged(data.userId, 1, LiveRoomMsgLinkDataUser(data))
            }
            followButton.userId = data.userId
            followButton.setFollow(data.isFollow ?: false)
            // The top three always get the non-"rich" icon, whatever rankType holds.
            valueView.text = buildValueText(ivAvatar.context, "anchor", data)
            followButton.channelId = LiveRoomManager.instance.currentChannelId
            followButton.style = "accent"
        }
    }

    inner class NormalRankItemViewHolder(
        view: View,
        delegate: LiveRoomDelegate?,
        val binding: MetuliveItemLeaderboardNormalBinding
    ) : RankItemViewHolder(view, delegate) {
        init {
            // Clicks on the whole row go to ActionClickListener with this adapter, this holder,
            // the delegate and the constant 4.
            view.setOnClickListener(ActionClickListener(this@RankListOptAdapter, this, delegate, 4))
        }

        /**
         * Pool of decorator ImageViews taken out of this row, reused before new ones are created;
         * it belongs to this holder only.
         */
        private val freeImageViewCache = ArrayList<ImageView>(20)
        /**
         * Created on first use; the same params object is handed to every decorator view added to
         * this row.
         */
        private val decoratorLayoutParams: ViewGroup.MarginLayoutParams by lazy {
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                14.dpToPixels().toInt()
            ).apply {
                marginEnd = 6.dpToPixels().toInt()
                topMargin = 2.dpToPixels().toInt()
                bottomMargin = 2.dpToPixels().toInt()
            }
        }

        override fun bind(data: LiveRankData?) {


            // A null entry leaves the row showing whatever it was last bound to.
            if (data == null) {
                return
            }
            binding.avatarWidget.updateVisibility()
            binding.data = data
            binding.avatarWidget.userId = data.userId
            binding.sortText.text = buildValueText(itemView.context, rankType, data)
            // The follow button is forced gone for entries whose userType is 1, and its click
            // listener is replaced on every bind.
            binding.followButton.forceGone = data.userType == 1
            binding.followButton.channelId = LiveRoomManager.instance.currentChannelId
            binding.followButton.setOnClickListener(FollowClickListener(binding.followButton, 2))

            // Example: sort 12 gives 22dip, while sort 9 or a null sort gives 30dip. The same size
            // goes to nicknameText and to its strokeView.
            val textSize = if (data.sort != null && data.sort!! >= 10) 22f else 30f
            // 两位数排名缩小字号
            binding.nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            binding.nicknameText.strokeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

            // 回收旧的装饰图标，只保留最后一个子 View
            if (binding.decoratorsLayout.childCount > 1) {
                // The range is fixed from the starting count and index 0 is removed on each pass.
                // With 4 children, three are removed and the original fourth is left. Only
                // ImageViews enter the pool; other removed views are dropped.
                for (i in 1 until binding.decoratorsLayout.childCount) {
                    val v = binding.decoratorsLayout.getChildAt(0)
                    if (v is ImageView) {
                        freeImageViewCache.add(v)
                    }
                    binding.decoratorsLayout.removeView(v)
                }
            }

            // New decorators are inserted at indices 0, 1, … so they sit in label order in front
            // of the kept last child. A pooled view has its old drawable cleared before the new
            // URL loads.
            data.userDecoratorLabels?.extraDecoratorLabel?.forEachIndexed { index, labelData ->
                val imageView = if (freeImageViewCache.isNotEmpty()) {
                    freeImageViewCache.removeAt(0).apply { setImageDrawable(null) }
                } else {
                    ImageView(mContext)
                }
                imageView.loadUrlIntoImageView(labelData.sourceUrl)
                binding.decoratorsLayout.addView(
                    imageView,
                    index,
                    decoratorLayoutParams
                )
            }
        }
    }

    open inner class RankItemViewHolder(view: View, var liveRoomDelegate: LiveRoomDelegate?) :
        BaseViewHolder(view) {
        open fun bind(data: LiveRankData?) {

        }

    }
}
