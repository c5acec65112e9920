/*
 * What the party room input tool bar reports: its buttons, the send of the typed text, and the
 * game picked from its banner. PartyInputToolBarWidget wraps the room's listener in one of these
 * and hands it to its data binding, whose click bindings call the button methods.
 */
package com.fensara.live.biz.live.party.widget

import com.fensara.live.biz.live.GameInfo

interface PartyInputToolBarWidgetListener {
    fun onGameClick()
    fun onEntryClick()
    fun onMicroClick()
    fun onTaskClick()
    fun onExpressionClick()
    fun onMoreClick()
    fun onSendClick()
    fun onShareClick()
    fun onGiftClick()
    fun onOpenPanel(w: String?, h: Int?)
    fun onInputClick()
    fun onLuckySpinClick()
    fun onGameItemClick(item: GameInfo)
    fun onInviteClick()
    fun onFlyingClick()
    fun onBarrageRoomClick()
    fun onEmojiClick()
    fun onBarrageBgClick()

    /**
     * reply is the barrage type picked in the tool bar (143, 144 or 145), or 0 for a chat line.
     */
    fun onInputSubmit(content: String?, reply: Int?)
}
