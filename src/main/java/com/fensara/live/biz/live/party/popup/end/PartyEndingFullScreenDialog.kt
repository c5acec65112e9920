/*
 * Shows a full-screen party-room ending page, built as a PartyRoomEndingView instead of an
 * inflated layout. onCreate wires the view's close callback to dismissal and its follow callback
 * to ContactModel, then binds the room item and bill. show() stretches the window over the whole
 * screen.
 */
package com.fensara.live.biz.live.party.popup.end

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.mingu.live.R
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomBill
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.party.PartyRoomEndingView

class PartyEndingFullScreenDialog(
    activity: Activity,
    val searchLiveRoomItem: SearchLiveRoomItem?
) : Dialog(activity, R.style.RBDS) {

    val liveRoomBill:LiveRoomBill? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val endingView = PartyRoomEndingView(context).apply {
            onClose = {
                dismiss()
            }
            // The follow call passes the broadcaster's userId and the room's channelId, either of
            // which is null when the item is missing.
            onFollow = {
                ContactModel.getInstance().followUser(
                    searchLiveRoomItem?.broadcasterInfo?.userId,
                    searchLiveRoomItem?.channelId,
                    null
                )
            }
            // A clickable root view consumes touches, so taps on empty areas do nothing.
            isClickable = true
        }

        setContentView(endingView)

        endingView.bind(searchLiveRoomItem, liveRoomBill)

    }

    override fun show() {
        window?.let {
            super.show()
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // Both dimensions are MATCH_PARENT, unlike the compact ending dialog, which wraps its
            // height.
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
            it.decorView.setPadding(0, 0, 0, 0)

            it.attributes = layoutParams
        }
    }
}
