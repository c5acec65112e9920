/*
 * Sends a click to the view model's delegate, picking the action from mode: 0 runs the first
 * action, 1 runs the second, and any other value links the broadcaster as the user.
 */
package com.fensara.live.biz.live.game.views

import android.view.View
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel

class PatternClickListener(val viewModel: UserLiveGamePatternViewModel,val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts the view model to BasePatternViewModel, so it must be one at runtime;
        // a null delegate makes the click do nothing.
        when (mode) {
            0->{
                (viewModel as BasePatternViewModel).delegate?.onFirstAction()
            }
            1->{
                (viewModel as BasePatternViewModel).delegate?.onSecondAction()
            }
            else -> {
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickAnchorAvatar)
                // With no broadcasterInfo, the click is still logged but nothing else happens.
                viewModel.roomItem.broadcasterInfo?.let {
                    val anchorUser = LiveRoomMsgLinkDataUser(it)
                    (viewModel as BasePatternViewModel).delegate?.onLinkUserChanged(
                        anchorUser.userId,
                        3,
                        anchorUser
                    )
                }
            }
        }
    }
}
