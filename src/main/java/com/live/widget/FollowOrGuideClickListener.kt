/*
 * Mode 0 flips a FollowButton's shown state and sends the matching follow or unfollow request
 * through ContactModel; any other mode advances a LiveGuideView to its next guide.
 */
package com.live.widget

import android.view.View
import com.fensara.live.biz.contact.ContactModel

/**
 * Click listener shared by [FollowButton] (mode 0) and [LiveGuideView] (any other mode).
 */
class FollowOrGuideClickListener(
    private val target: View,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val followBtn = target as FollowButton
                // The look flips before the userId check, so a button with no user still toggles
                // without sending a request.
                FollowButton.setButtonPending(followBtn, !followBtn.following)
                val userId = followBtn.userId ?: return
                // pending now holds the opposite of following, so true means a follow request.
                if (followBtn.pending) {
                    ContactModel.instance.followUser(userId, followBtn.channelId,
                        FollowStateCallback(followBtn, 0))
                } else {
                    ContactModel.instance.unfollowUser(userId,
                        FollowStateCallback(followBtn, 1))
                }
            }
            else -> {
                val flipper = target as LiveGuideView
                flipper.showNextGuide()
            }
        }
    }
}
