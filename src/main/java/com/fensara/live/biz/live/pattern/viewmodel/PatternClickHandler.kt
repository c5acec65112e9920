/*
 * Sends a click to the view model's delegate, picked by the action fixed at construction; with a
 * null delegate, only action 0 still logs its event.
 */
package com.fensara.live.biz.live.pattern.viewmodel

import android.view.View

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

// action picks the click: 0 anchor avatar, 1 and any other value forward to the room delegate
class PatternClickHandler(val viewModel: UserLivePatternViewModel, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            1 -> {
                viewModel.delegate?.onFifthAction()
            }
            0 -> {
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickAnchorAvatar)
                // Without broadcaster info the avatar click is logged but nothing reaches the
                // delegate.
                val broadcasterInfo = viewModel.roomItem.broadcasterInfo
                if (broadcasterInfo != null) {
                    val user = LiveRoomMsgLinkDataUser(broadcasterInfo)
                    // Wraps the broadcaster as a link user and passes its userId along with it.
                    viewModel.delegate?.onLinkUserChanged(user.userId, 3, user)
                }
            }
            else -> {
                viewModel.delegate?.onEighthAction()
            }
        }
    }
}
