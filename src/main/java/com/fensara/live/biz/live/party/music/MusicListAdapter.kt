/*
 * Binds local audio items into rows of a list that also supports an empty state.
 * createItemViewHolder sets up default styling and the click, long-click and remove listeners once
 * per holder. convert then restyles each row from its audio item and the current playingPosition.
 * The owner sets the playing row through setPlayingPosition, which redraws both the old and new
 * rows so that only one shows the pause icon. Row actions are reported back through the three
 * position callbacks.
 */
package com.fensara.live.biz.live.party.music

import com.fensara.live.utils.setVisible
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.music.RoomLocalAudio
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.applyTouchFeedback
import com.fensara.live.utils.formatDuration

import io.rong.imkit.R

/**
 * 音乐列表 Adapter。
 */
class MusicListAdapter(context: Context) : BaseEmptyAdapter<RoomLocalAudio, BaseViewHolder>(context) {

    @JvmField
    var playingPosition: Int? = null

    /**
     * The old value is read before it is overwritten, so the previous row loses its pause icon.
     * For example, moving from 2 to 5 redraws rows 2 and 5. Passing null only redraws the old row.
     */
    fun setPlayingPosition(position: Int?) {
        val old = playingPosition
        if (old != null) notifyItemChanged(old)
        playingPosition = position
        if (position != null) notifyItemChanged(position)
    }

    /** 点击 iv_remove 的回调 */
    var onRemoveClick: ((Int) -> Unit)? = null

    /** 长按整行的回调，返回是否消费 */
    var onItemLongClick: ((Int) -> Boolean)? = null

    /** 点击整行的回调 */
    var onItemClick: ((Int) -> Unit)? = null

    override fun createEmptyViewHolder(view: View, parent: View): BaseViewHolder {
        val viewHolder = EmptyVH(view)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_content).text = StringsHelper.getString("room_music_list_empty_hint")
        return viewHolder
    }

    override val emptyLayoutRes: Int get() = com.mingu.live.R.layout.minglive_item_empty_room_music

    /**
     * These defaults are overwritten by onBindItem on every bind. The listeners read
     * bindingAdapterPosition when they fire, not when they are created, so they report the row's
     * current position after items move.
     */
    override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = NormalVH(view)

        viewHolder.findView<View>(com.mingu.live.R.id.tv_invalid).setVisible(false)
        viewHolder.findView<TextView>(com.mingu.live.R.id.tv_invalid).text = StringsHelper.getString("room_music_list_item_invalid") // 本地化失效标记

        viewHolder.findView<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(viewHolder.itemView.context, com.mingu.live.R.color.color_333333))
        viewHolder.findView<TextView>(io.rong.sight.R.id.tv_duration).setTextColor(0xff8a8f99.toInt())
        viewHolder.findView<ImageView>(com.mingu.live.R.id.iv_play_or_pause).setImageResource(com.fensara.live.R.drawable.ic_room_music_play_btn)
        viewHolder.findView<View>(com.mingu.live.R.id.iv_remove).setVisible(false)

        viewHolder.findView<View>(com.mingu.live.R.id.iv_remove).setDebouncedOnClickListener {
            val pos = viewHolder.bindingAdapterPosition
            onRemoveClick?.invoke(pos)
        }

        // 长按整行
        view.setOnLongClickListener {
            val pos = viewHolder.bindingAdapterPosition
            // When no callback is set this returns false, so the long press is left unconsumed.
            onItemLongClick?.invoke(pos) ?: false
        }


        view.setDebouncedOnClickListener {
            onItemClick?.invoke(viewHolder.bindingAdapterPosition)
        }
        view.applyTouchFeedback()
        return viewHolder
    }



    override fun getItemLayoutRes(viewType: Int): Int {
        return com.mingu.live.R.layout.minglive_item_room_music
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        holder as NormalVH
        // A null item returns without touching the views, leaving whatever the holder showed
        // before.
        val localAudio = getItem(position)
        if (localAudio == null) return
        holder.findView<TextView>(R.id.tv_title).text = localAudio.name
        holder.findView<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(holder.itemView.context, if (localAudio.invalid) com.mingu.live.R.color.color_C2C2C5 else com.mingu.live.R.color.color_333333))
        // The duration is divided by 1000 before formatting, so 185000 is passed to formatDuration
        // as 185.
        holder.findView<TextView>(io.rong.sight.R.id.tv_duration).text = (localAudio.duration / 1000).formatDuration()
        holder.findView<TextView>(io.rong.sight.R.id.tv_duration).setTextColor(ContextCompat.getColor(holder.itemView.context, if (!localAudio.invalid) com.mingu.live.R.color.color_8A8F99 else com.mingu.live.R.color.color_C2C2C5))
        holder.findView<View>(com.mingu.live.R.id.tv_invalid).setVisible(localAudio.invalid)
        // Invalid takes priority over playing, so an invalid row at playingPosition still shows
        // the invalid icon rather than the pause icon.
        holder.findView<ImageView>(com.mingu.live.R.id.iv_play_or_pause).setImageResource(when {
            localAudio.invalid -> com.fensara.live.R.drawable.ic_room_music_play_btn_invalid
            position == playingPosition -> com.fensara.live.R.drawable.ic_room_music_pause_btn
            else -> com.fensara.live.R.drawable.ic_room_music_play_btn
        })
        // The remove button appears only on invalid rows, so onRemoveClick can only be triggered
        // from those rows.
        holder.findView<View>(com.mingu.live.R.id.iv_remove).setVisible(localAudio.invalid)
    }

    class NormalVH(view: View) : BaseViewHolder(view)

    class EmptyVH(view: View) : BaseViewHolder(view)


}
