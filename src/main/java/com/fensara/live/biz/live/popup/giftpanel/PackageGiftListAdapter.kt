/*
 * This binds backpack gifts into RecyclerView cells, showing name, icon, default batch count and
 * quantity, and switches the cell layout when a gift is selected. Selection is held in each item's
 * isSelect flag together with selectedPosition. PackageGiftClickListener changes both and calls
 * back here to redraw, while refresh, release and selectPosition let the panel redraw the
 * selection or change it from outside. Selected cells pulse their icon with an endlessly repeating
 * animator, which is started on attach and ended on detach and on recycle.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.databinding.ItemPackageGiftListBinding
import com.fensara.live.utils.LogUtil

/**
 * 背包礼物列表适配器
 */
class PackageGiftListAdapter(val context: Context) : BaseGiftListAdapter<RecyclerView.ViewHolder>() {
    /**
     * This is the current list, already filtered by setGifts. Click listeners change isSelect on
     * these same item objects directly.
     */
    internal var gifts: List<GiftItemBean>? = null
    @JvmField
    var clickListener: GiftListAdapter.OnGiftClickListener? = null
    @JvmField
    var tab: GiftTab? = null
    /**
     * This is the row last selected through a cell click. It starts at 0 and is the row redrawn
     * when the selection moves or refresh is called.
     */
    var selectedPosition = 0

    class ViewHolder(val binding: ItemPackageGiftListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The animator scales the icon down to 70% and back once per second, repeating until
         * ended. It is built lazily, once per holder.
         */
        val selectAnimator: AnimatorSet by lazy {
            AnimatorSet().apply {
                val icon = binding.imgGiftIcon
                play(ObjectAnimator.ofFloat(icon, View.SCALE_X, 1f, .7f, 1f).apply {
                    repeatCount = ValueAnimator.INFINITE
                }).with(ObjectAnimator.ofFloat(icon, View.SCALE_Y, 1f, .7f, 1f).apply {
                    repeatCount = ValueAnimator.INFINITE
                })
                duration = 1000L
            }
        }
    }

    /**
     * This keeps only gifts whose package quantity is above zero, counting a null package item as
     * 0. The result goes through setGifts, so the whole list is redrawn.
     */
    override fun clear() {
        //过滤数量不为0的礼物
        val newGifts =
            gifts?.filterTo(ArrayList()) { (it.packageGiftItemBean?.quantity ?: 0) > 0 }
        setGifts(newGifts)
    }

    /**
     * The given value is written as the default batch of every selected gift, and each such row is
     * redrawn. For example, passing 10 makes a selected cell show "x10 ".
     */
    override fun selectPosition(position: Int) {
        gifts?.forEach {
            if (it.isSelect) {
                it.packageGiftItemBean?.giftInfo?.defaultBatch = position
                notifyItemChanged(gifts.orEmpty().indexOf(it))
            }
        }
    }

    /**
     * This clears every selection and redraws the affected rows; selectedPosition is left
     * unchanged.
     */
    override fun release() {
        gifts?.forEach {
            if (it.isSelect) {
                it.isSelect = false
                notifyItemChanged(gifts.orEmpty().indexOf(it))
            }
        }
    }

    override fun getItemCount(): Int = gifts.orEmpty().count()

    override fun setGifts(newGifts: List<GiftItemBean>?) {
        // This stores a new list without entries that lack a package item. A null input becomes an
        // empty list.
        gifts = newGifts?.filterTo(ArrayList()) { it.packageGiftItemBean != null }.orEmpty()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        // A position past the end of the list, or a null list, leaves the holder bound as it was.
        val item = gifts?.getOrNull(position)?: return

        // Selected rows hide the name and show the send area, the amount, the count label and the
        // selection background. Unselected rows reverse all of this.
        if(item!!.isSelect){
            holder.binding.giftNameText.visibility = View.INVISIBLE
            holder.binding.sendLayout.visibility = View.VISIBLE
            holder.binding.amountSendText.visibility = View.VISIBLE
            holder.binding.sendText.gravity = Gravity.CENTER
            holder.binding.defSelectCountText.visibility = View.VISIBLE
            holder.binding.clGift.setBackgroundResource(R.drawable.iblink_live_shape_git_select_bg)
        }else{
            holder.binding.giftNameText.visibility = View.VISIBLE
            holder.binding.clGift.background = null
            holder.binding.sendLayout.visibility = View.INVISIBLE
            holder.binding.amountSendText.visibility = View.GONE
            holder.binding.defSelectCountText.visibility = View.INVISIBLE
        }

        item.packageGiftItemBean?.run {
            holder.binding.giftNameText.text = giftInfo.giftName
            holder.binding.defSelectCountText.text = "x${giftInfo.defaultBatch} "
            holder.binding.amountText.text = "Amount: ${quantity}"
            holder.binding.amountSendText.text = "Amount: ${quantity}"
        }



        // The cell uses the gift-first constructor (mode 0, which selects the gift, or forwards
        // the tap if it is already selected). The send area uses the adapter-first constructor
        // (mode 1, which always forwards the tap).
        holder.binding.clGift.setOnClickListener(PackageGiftClickListener(item, this, holder, position))

        holder.binding.sendLayout.setOnClickListener(PackageGiftClickListener(
            this, holder, item, position
        ))

        GlideApp.with(holder.binding.root)
            .load(item.packageGiftItemBean?.giftInfo?.icon)
            .placeholder(R.drawable.iblink_live_room_icon_gift_default)
            .into(holder.binding.imgGiftIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_package_gift_list,
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder as ViewHolder

        // bindingAdapterPosition can be -1 (NO_POSITION). getOrNull then returns null, so no
        // animation starts.
        if (gifts?.getOrNull(holder.bindingAdapterPosition)?.isSelect == true) {
            holder.selectAnimator.start()
            LogUtil.getInstance().debug("live_room_gift_list", "start animator when attached. position=${holder.bindingAdapterPosition}")
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder as ViewHolder

        // Ending the infinite animation here and on recycle stops a reused holder from still
        // pulsing while it shows a different gift.
        if (holder.selectAnimator.isStarted) {
            holder.selectAnimator.end()
            LogUtil.getInstance().debug("live_room_gift_list", "end animator when detached. position=${holder.bindingAdapterPosition}")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as ViewHolder

        if (holder.selectAnimator.isStarted) {
            holder.selectAnimator.end()
            LogUtil.getInstance().debug("live_room_gift_list", "end animator when recycled. position=${holder.bindingAdapterPosition}")
        }
    }

    override fun refresh() {
        // Only the row at selectedPosition is redrawn.
        notifyItemChanged(selectedPosition)
    }

    override fun removeAt(index: Int) {
        // This only records the index as selectedPosition, so a later refresh redraws that row.
        // Nothing is removed from the list here.
        selectedPosition = index
    }
}
