/*
 * Shows local audio items with an add or added label, based on whether each item's path appears in
 * RoomMusicController's play list. convert looks up each row's item in that list and remembers
 * successful matches by position in addedAudioCache; a remembered match that is no longer that
 * row's song in the play list is searched again, and a miss drops it. Item taps are forwarded
 * through onItemClick with the row's current binding position.
 */
package com.fensara.live.biz.live.party.music

import com.fensara.live.utils.setVisible
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.music.RoomLocalAudio
import com.fensara.live.biz.live.music.RoomMusicController
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.applyTouchFeedback
import com.fensara.live.utils.formatDuration

import io.rong.imkit.R

import java.util.HashMap

class MusicManagerAdapter(context: Context) : BaseEmptyAdapter<RoomLocalAudio, BaseViewHolder>(context) {

    /**
     * Keys are adapter positions, not audio paths, so an entry records whatever item was at that
     * position when the match was found. Only hits are stored.
     */
    var addedAudioCache = HashMap<Int, RoomLocalAudio>()

    var onItemClick: ((Int) -> Unit)? = null

    override fun createEmptyViewHolder(view: View, parent: View): BaseViewHolder {
        val viewHolder = EmptyVH(view)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_content).text = StringsHelper.getString("room_music_add_page_no_music") // 本地化空标题
        return viewHolder
    }

    override val emptyLayoutRes: Int get() = com.mingu.live.R.layout.minglive_item_empty_room_music

    override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = NormalVH(view)
        viewHolder.findView<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(viewHolder.itemView.context, com.mingu.live.R.color.color_333333))
        viewHolder.findView<TextView>(io.rong.sight.R.id.tv_duration).setTextColor(0xff8a8f99.toInt())
        // bindingAdapterPosition is read at click time, so the callback gets the row's current
        // position.
        view.setDebouncedOnClickListener {
            onItemClick?.invoke(viewHolder.bindingAdapterPosition)
        }
        view.applyTouchFeedback()
        return viewHolder
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return com.mingu.live.R.layout.minglive_item_room_music_manager
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        holder as NormalVH
        val localAudio = getItem(position)
        if (localAudio == null) return
        holder.findView<TextView>(R.id.tv_title).text = localAudio.name
        holder.findView<TextView>(io.rong.sight.R.id.tv_duration).text = (localAudio.duration / 1000).formatDuration()
        // 只缓存已在播放列表中找到的歌曲
        var addedAudio = addedAudioCache[position]?.takeIf { cached -> cached.path == localAudio.path && RoomMusicController.getCurrentController()?.getPlaylist()?.any { x -> x.path == cached.path } == true }
        // A miss is not cached, so an item that is not yet added is searched again on every bind.
        if (addedAudio == null) {
            // Matching is by path. If there is no controller instance or no play list, the result
            // is null and the row shows as not added.
            addedAudio = RoomMusicController.getCurrentController()?.getPlaylist()?.find { x -> x.path == localAudio.path }
            if (addedAudio != null) addedAudioCache[position] = addedAudio else addedAudioCache.remove(position)
        }
        // This single flag selects both the label text and the background drawable.
        val isAdded = addedAudio != null
        holder.findView<TextView>(com.mingu.live.R.id.tv_add_or_remove).text = if (isAdded) StringsHelper.getString("added") else StringsHelper.getString("add") // 本地化添加/已添加
        holder.findView<View>(com.mingu.live.R.id.tv_add_or_remove).setBackgroundResource(if (isAdded) com.fensara.live.R.drawable.shape_room_music_added_bg else com.fensara.live.R.drawable.metulive_shape_connect_positive_btn_bg)
    }

    class NormalVH(view: View) : BaseViewHolder(view)

    class EmptyVH(view: View) : BaseViewHolder(view)
}
