/*
 * A follow and message button row for one live-room user. Setting userInfo redraws the follow
 * state. Taps go through FunctionClickListener, whose FollowCallback writes the result back into
 * userInfo and calls updateFollowView again, so every redraw is driven by isFollowed. Callers may
 * set onClickMessage, onBeforeClickFollow and channelId, which the listener reads at tap time.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.databinding.MetuliveViewFunctionGroupBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.setViewVisible

class FunctionGroup(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: MetuliveViewFunctionGroupBinding =
        MetuliveViewFunctionGroupBinding.inflate(LayoutInflater.from(context), this, true)

    var userInfo: LiveRoomMsgLinkDataUser? = null
        set(value) {
            field = value
            updateFollowView()
        }

    var onClickMessage: ((LiveRoomMsgLinkDataUser) -> Unit)? = null
    var onBeforeClickFollow: ((Boolean) -> Unit)? = null
    var channelId: String? = null

    init {
        // userInfo is still null here, so isFollowed returns false and groupFollow starts visible.
        binding.groupFollow.setVisibleOrGone(!isFollowed())
        // Kind 0 wires roundAvatar to follow or unfollow, and kind 1 wires roundBadge to
        // messaging.
        binding.roundAvatar.setOnClickListener(FunctionClickListener(this, 0))
        binding.roundBadge.setOnClickListener(FunctionClickListener(this, 1))
        // Each button's label lies over its image: a finger on the label is a tap on its button.
        binding.titleText.setOnClickListener(FunctionClickListener(this, 0))
        binding.messageText.setOnClickListener(FunctionClickListener(this, 1))
        updateFollowView()
    }

    fun isFollowed(): Boolean {
        val userFollowCache =
            userInfo?.userId?.let { ContactModel.instance.getFollowCache(it) }
        // The user counts as followed if the cache holds an entry marked followed, or if the user
        // object says so. For example, a cache entry with isInfFollow false and userInfo.isFollow
        // true still counts as followed.
        return (userFollowCache?.isInFollowCache == true && userFollowCache.isInfFollow)
                || (userInfo?.isFollow == true)
    }

    fun updateFollowView() {
        // When followed, the follow icon and group are hidden, the title shows the unfollow
        // string, and avatarImage and messageText are activated. The else branch reverses each of
        // these.
        if (isFollowed()) {
            binding.ivFollow.setViewVisible(false)
            binding.titleText.text = StringsHelper.get("live_userinfo_unfollow")
            binding.groupFollow.setVisibleOrGone(false)
            binding.avatarImage.isActivated = true
            binding.messageText.isActivated = true
        } else {
            binding.ivFollow.setViewVisible(true)
            binding.titleText.text = StringsHelper.get("follow")
            binding.groupFollow.setVisibleOrGone(true)
            binding.avatarImage.isActivated = false
            binding.messageText.isActivated = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateFollowView()
    }
}
