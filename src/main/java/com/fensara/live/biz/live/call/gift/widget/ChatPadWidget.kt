/*
 * Drives the chat pad layer of the call screen. show hands the chat pad view to a view model,
 * positions the chat list, passes the current room and sets the bottom padding. adjustTopMargin
 * moves the chat list between a lowered and a raised position; the gift dialog's show and dismiss
 * listeners call it with true and false. Both lazy properties need the container to hold
 * R.id.chat_pad before their first use.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.mingu.live.R
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.biz.live.chatpad.BaseChatPadViewModel
import com.fensara.live.biz.live.chatpad.RoomChatPadLayerView
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.dpToPixels

class ChatPadWidget(
    activity: AppCompatActivity,
    callVM: GiftCallVM,
    val container: ViewGroup,
    val liveRoomClickDelegate: LiveRoomDelegate
) : BaseGiftCallWidget(
    activity,
    callVM
) {

    /**
     * Looked up on first access, usually in show, and cached after that.
     */
    val chatPadView: RoomChatPadLayerView by lazy {
        container.findViewById(R.id.chat_pad)
    }
    /**
     * Built once on first access, so it keeps the channel name that callVM had at that moment.
     */
    private val chatPadModel by lazy {
        BaseChatPadViewModel(
            liveRoomClickDelegate,
            activity,
            callVM.channelName
        )
    }

    override fun show() {
        // The layer view is set first, before the room item is assigned.
        chatPadModel.setLayerView(chatPadView)
        adjustTopMargin(false)

        chatPadModel.searchRoomItem = (
            GiftCallConnectManager.currentRoom
        )

        // 68dp, truncated to whole pixels.
        setBottomPadding(dpToPixels(68).toInt())

        // The luck gift global notice is paused while this widget is shown.
        chatPadView.binding.luckGiftGlobalNotice.setPause(true)
    }

    /**
     * True sets a 200dp top margin for when the gift dialog is open; false sets 370dp minus the
     * navigation bar height when shown. Nothing changes unless the layout sits in a ConstraintLayout.
     */
    fun adjustTopMargin(isUp: Boolean) {
        if (chatPadView.binding.chatList.layoutParams is ConstraintLayout.LayoutParams) {
            val params =
                chatPadView.binding.chatList.layoutParams as ConstraintLayout.LayoutParams
            val pixel = if (isUp) {
                dpToPixels(200).toInt()
            } else {
                // For example, at density 2 with a 48px navigation bar shown, the margin is 740 -
                // 48 = 692px.
                dpToPixels(370).toInt() - DisplayUtils.getNavigationBarHeightIfShown(activity)
            }
            params.topMargin = pixel
            // The params are assigned back so that the new margin is applied, and then a layout
            // pass is requested on rvChatPad.
            chatPadView.binding.chatList.layoutParams = params
            chatPadView.binding.rvChatPad.requestLayout()
        }
    }

    override fun hide() {
        // Only the combos are cleared; the margin and padding keep their last values.
        chatPadView.resetAllCombos()
    }

    /**
     * The left, top and right padding are kept, and only the bottom padding is replaced.
     */
    fun setBottomPadding(padding: Int) {
        chatPadView.setPadding(
            chatPadView.paddingLeft,
            chatPadView.paddingTop,
            chatPadView.paddingRight,
            padding
        )
    }
}
