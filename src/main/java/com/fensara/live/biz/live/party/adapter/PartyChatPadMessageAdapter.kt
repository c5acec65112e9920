/*
 * Extends the shared chat pad message adapter with two extra row layouts for party rooms and hands
 * every other view type to the base adapter. The click callbacks set on this adapter are copied
 * into each holder when that holder is created.
 */
package com.fensara.live.biz.live.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.chatpad.ChatPadMessageAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.chatpad.ChatPadMessageItemHolder
import com.fensara.live.databinding.MetuliveMsgPartyLuckyWinningBinding
import com.fensara.live.databinding.MetuliveMsgPartyLuckyWinningGameBinding

class PartyChatPadMessageAdapter(delegate: LiveRoomDelegate) : ChatPadMessageAdapter(delegate) {
    /**
     * Both callbacks are copied into holders only at creation. Set them before the list starts
     * creating rows, because a later change reaches only holders created after it.
     */
    var onLuckyWinClick: (() -> Unit)? = null
    var onGameIdClick: Function1<Int, Unit>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 100003) {
            val binding = MetuliveMsgPartyLuckyWinningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The adapter itself serves as this holder's user link, gift link and image delegate.
            return PartyLuckyWinningMessageItemHolder(binding, this,this,this).also {
                it.onClickAction = onLuckyWinClick
            }
        } else if (viewType == 501) {
            val binding = MetuliveMsgPartyLuckyWinningGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PartyLuckyWinningGameMessageItemHolder(binding, this).also {
                it.onGameIdClick = onGameIdClick
            }
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
