/*
 * Shows the gifts of one tab as a grid of rows and keeps at most one row marked selected. The
 * marking lives in each GiftItemBean's isSelect flag, not in the adapter. A tap on an unselected
 * row first reports it through OnGiftClickListener.onGiftClick, then moves the flag to that row
 * and redraws the changed rows. Only a selected row shows its content area, and a tap there
 * reports the gift with the tab. A per-holder pulse animation runs on selected rows while they are
 * attached and is ended on detach or recycle.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.databinding.IblinkItemGiftNormalBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.loadUrlIntoImageView

class GiftListAdapter : BaseGiftListAdapter<RecyclerView.ViewHolder>() {

    /**
     * Only refresh reads this, and only removeAt writes it; it starts at 0, so refresh redraws the
     * first row until removeAt has been called.
     */
    var selectedPosition = 0

    /**
     * Selection flags are stored on these shared items, so another holder of the same list sees
     * the changes made here.
     */
    internal var gifts: List<GiftItemBean>? = null

    @JvmField
    var giftTab: GiftTab? = null

    @JvmField
    var onGiftClickListener: OnGiftClickListener? = null

    /**
     * Lazy, so the level is read once on first use and later level changes are not seen by this
     * adapter instance; with no account info it is 0.
     */
    private val myLevel: Int by lazy { AccountModel.accountInfo?.userInfo?.level ?: 0 }

    private val myAristocratLevel: Int by lazy { LiveUserExtraInfoModel.extraInfo?.aristocratLevel ?: 0 }

    /**
     * Clears every selected flag and redraws each such row, which it finds again with indexOf.
     */
    override fun release() {
        gifts?.let {
            for (gift in it) {
                if (gift.isSelect) {
                    gift.isSelect = false
                    notifyItemChanged(it.indexOf(gift))
                }
            }
        }
    }

    /**
     * Stores the given value as defaultBatch on each selected gift, not as a row index, and
     * redraws that row so the batch count shows.
     */
    override fun selectPosition(position: Int) {
        gifts?.let {
            for (gift in it) {
                if (gift.isSelect) {
                    gift.defaultBatch = position
                    notifyItemChanged(it.indexOf(gift))
                }
            }
        }
    }

    /**
     * A null list is ignored and the current list is kept; any other list replaces it and redraws
     * every row.
     */
    override fun setGifts(gifts: List<GiftItemBean>?) {
        if (gifts != null) {
            this.gifts = gifts
            notifyDataSetChanged()
        }
    }

    override fun refresh() {
        notifyItemChanged(selectedPosition)
    }

    override fun clear() {
    }

    /**
     * Only stores the position for a later refresh; the list itself is not changed.
     */
    override fun removeAt(position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IblinkItemGiftNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NormalGiftItemViewHolder(binding.root, binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The cast holds because onCreateViewHolder only creates NormalGiftItemViewHolder.
        val typedHolder = holder as NormalGiftItemViewHolder
        // bindingAdapterPosition is NO_POSITION (-1) when the holder has no adapter position, and
        // getOrNull then gives null. The null check on gifts happens after this lookup.
        val item = gifts?.getOrNull(typedHolder.bindingAdapterPosition)
        // Detaching ends the pulse, so a selected row that scrolls back into view starts it again
        // here.
        if (gifts != null && item != null && item.isSelect) {
            typedHolder.selectAnimator.start()
            LogUtil.getInstance()
                .debug("live_room_gift_list", "start animator when attached. position=${typedHolder.bindingAdapterPosition}")
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val typedHolder = holder as NormalGiftItemViewHolder
        if (typedHolder.selectAnimator.isStarted) {
            // end() puts the icon at the final keyframe, scale 1.0, so a reused view does not keep
            // a shrunken icon.
            typedHolder.selectAnimator.end()
            LogUtil.getInstance()
                .debug("live_room_gift_list", "end animator when detached. position=${typedHolder.bindingAdapterPosition}")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val typedHolder = holder as NormalGiftItemViewHolder
        // Same ending as on detach, for holders that are recycled without going through a detach
        // first.
        if (typedHolder.selectAnimator.isStarted) {
            typedHolder.selectAnimator.end()
            LogUtil.getInstance()
                .debug("live_room_gift_list", "end animator when recycled. position=${typedHolder.bindingAdapterPosition}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typedHolder = holder as NormalGiftItemViewHolder
        gifts?.let { gifts ->
            val item = gifts[position]
            typedHolder.binding.gift1.binding.setGiftItem(item)

            // A locked row shows an icon for type 4 and text for the other types; for example,
            // unlockLevel 15 shows "LV15".
            if (!canUnlock(item)) {
                typedHolder.binding.gift1.binding.tvLock.setVisibleOrGone(true)
                typedHolder.binding.gift1.binding.tvLock.setVisibleOrGone(true)
                if (item.unlockType == 4) {
                    typedHolder.binding.gift1.binding.ivAristocraticLock.setVisibleOrGone(true)
                    typedHolder.binding.gift1.binding.ivAristocraticLock.loadUrlIntoImageView(item.unlockIcon)
                } else {
                    typedHolder.binding.gift1.binding.ivAristocraticLock.setVisibleOrGone(false)
                    typedHolder.binding.gift1.binding.tvLock.text = "LV${item.unlockLevel}"
                }
            } else {
                typedHolder.binding.gift1.binding.tvLock.setVisibleOrGone(false)
                typedHolder.binding.gift1.binding.ivAristocraticLock.setVisibleOrGone(false)
            }

            // The selected row hides the name and shows the content area, secondary price, batch
            // count and highlight background; the other branch reverses these.
            if (item.isSelect) {
                typedHolder.binding.gift1.binding.tvGiftName.visibility = View.INVISIBLE
                typedHolder.binding.gift1.binding.llContent.visibility = View.VISIBLE
                typedHolder.binding.gift1.binding.tvPriceSecondary.visibility = View.VISIBLE
                typedHolder.binding.gift1.binding.tvSend.gravity = Gravity.CENTER
                typedHolder.binding.gift1.binding.tvBatchCount.visibility = View.VISIBLE
                typedHolder.binding.gift1.background =
                    typedHolder.binding.root.context.getDrawable(R.drawable.iblink_live_shape_git_select_bg)
            } else {
                typedHolder.binding.gift1.binding.tvGiftName.visibility = View.VISIBLE
                typedHolder.binding.gift1.background = null
                typedHolder.binding.gift1.binding.llContent.visibility = View.INVISIBLE
                typedHolder.binding.gift1.binding.tvPriceSecondary.visibility = View.GONE
                typedHolder.binding.gift1.binding.tvBatchCount.visibility = View.INVISIBLE
            }

            // item and position are captured at bind time. For example, tapping row 2 while row 0
            // is selected calls onGiftItemClick for row 2, then clears row 0 and marks row 2, and
            // notifies both rows.
            typedHolder.binding.gift1.setOnClickListener {
                // The listener only hears about the first tap on a gift; tapping an already
                // selected row just marks it again.
                if (!item.isSelect) {
                    onGiftItemClick(typedHolder, item, position)
                }
                gifts.forEachIndexed { index, gift ->
                    if (index != position) {
                        if (gift.isSelect) {
                            gift.isSelect = false
                            notifyItemChanged(index)
                        }
                    } else {
                        gift.isSelect = true
                        notifyItemChanged(index)
                    }
                }
            }
            // llContent is only visible on the selected row, and this click passes the gift on
            // with the current tab.
            typedHolder.binding.gift1.binding.llContent.setOnClickListener {
                onGiftClickListener?.onGiftClickWithTab(item, it, giftTab)
            }

            if (item.type == 1) {
                typedHolder.binding.gift1.binding.tvSubtitle.visibility = View.VISIBLE
            } else {
                typedHolder.binding.gift1.binding.tvSubtitle.visibility = View.GONE
            }
            // The placeholder shows while the icon loads and also when item.icon cannot be loaded.
            GlideApp.with(typedHolder.binding.root)
                .load(item.icon)
                .placeholder(R.drawable.iblink_live_room_icon_gift_default)
                .into(typedHolder.binding.gift1.binding.imgGiftIcon)
        }
    }

    // Unlock type 0 needs nothing, 1 needs the user level, 4 needs the aristocrat level.
    fun canUnlock(gift: GiftItemBean): Boolean {
        // A missing unlockLevel counts as 0, so it always passes. Types other than 0, 1, 4 and
        // null stay locked. For example, type 1 with level 15 and myLevel 12 gives 15 <= 12, which
        // is false.
        return when (gift.unlockType) {
            0 -> true
            1 -> {
                (gift.unlockLevel ?: 0L) <= myLevel
            }
            4 -> {
                (gift.unlockLevel ?: 0L) <= myAristocratLevel
            }
            null -> true
            else -> false
        }
    }

    /**
     * Clears the flag after notifying the listener; the click loop in onBindViewHolder then marks
     * the row selected again.
     */
    fun onGiftItemClick(holder: NormalGiftItemViewHolder, gift: GiftItemBean, position: Int) {
        onGiftClickListener?.onGiftClick(gift, holder.binding.gift1)
        gift.isSelect = false
        notifyItemChanged(position)
    }

    override fun getItemCount() = gifts?.size ?: 0

    /**
     * Every row uses the same layout and holder, so the type is a constant.
     */
    override fun getItemViewType(position: Int): Int = 1

    /**
     * Inner, so each holder belongs to one adapter instance.
     */
    inner class NormalGiftItemViewHolder(
        view: View,
        val binding: IblinkItemGiftNormalBinding,
    ) : GiftItemViewHolder(view) {
        /**
         * Built on first access, which may be the isStarted check in onViewDetachedFromWindow;
         * each holder has its own set.
         */
        val selectAnimator: AnimatorSet by lazy {
            AnimatorSet().apply {
                val scaleXAni = ObjectAnimator.ofFloat(
                    binding.gift1.binding.imgGiftIcon,
                    View.SCALE_X,
                    1.0f,
                    0.7f,
                    1.0f
                )
                // Repeats without end. Each cycle shrinks the icon to 70% and back over 1000 ms.
                scaleXAni.repeatCount = ValueAnimator.INFINITE
                val scaleYAni = ObjectAnimator.ofFloat(
                    binding.gift1.binding.imgGiftIcon,
                    View.SCALE_Y,
                    1.0f,
                    0.7f,
                    1.0f
                )
                scaleYAni.repeatCount = ValueAnimator.INFINITE
                // Both axes run together, so the icon shrinks evenly.
                this.play(scaleXAni).with(scaleYAni)
                // The set's duration is applied to each child, so each 1.0→0.7→1.0 cycle takes
                // 1000 ms.
                this.duration = 1000
            }
        }
    }

    open class GiftItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * onGiftClick fires on the first tap of an unselected row; onGiftClickWithTab fires on a tap
     * on the selected row's content area.
     */
    interface OnGiftClickListener {
        fun onGiftClick(giftItemBean: GiftItemBean?, view: View)
        fun onGiftClickWithTab(giftItemBean: GiftItemBean?, view: View, giftTab: GiftTab?)
    }

    companion object

}
