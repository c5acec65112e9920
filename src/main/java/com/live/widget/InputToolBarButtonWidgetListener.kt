/*
 * Receives the anchor input bar's actions: its own buttons, the menu banner and the send button,
 * and the entries of the room menu dialog it opens.
 */
package com.live.widget

interface InputToolBarButtonWidgetListener {
    fun onMenuClick()
    fun onPlatformClick()
    fun onPkClick()
    fun onGiftListClick()
    fun onInputClick()
    fun onTaskClick()
    fun onSend(text: String, messageType: Int?)
    fun onCopyLink()
    fun onSuperWinner()
    fun onGiftRecord()
    fun onMessage()
    fun onRoomSettings()
    fun onRoomManagement(isLive: Boolean)
    fun onInvite()
    fun onClear()
    fun onMirror()
    fun onMicToggle()
    fun onMicStateChanged(isMicOn: Boolean)
    fun onLeave()
}
