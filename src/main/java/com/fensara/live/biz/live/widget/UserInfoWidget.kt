/*
 * Custom layout showing one user's avatar, country line and an add-friend badge. Assigning
 * userInfo pushes its data into the data-binding layout. Badge visibility is worked out from
 * ContactModel's follow cache together with userInfo.isFriend. Two EventCenter relay
 * subscriptions, made in init and disposed on detach, flip isFriend for the current user and
 * recompute the badge.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.PublishRelay
import com.mingu.live.R
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.MetuliveWidgetUserinfoBinding
import com.fensara.live.utils.LogUtil
import io.reactivex.disposables.Disposable

class UserInfoWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * A non-null value is stored and all views are refreshed; null only clears the field, so the
     * views keep showing the previous user's data.
     */
    var userInfo: UserInfo? = null       // 用户数据
        set(userInfo) {
            field = userInfo
            if (userInfo == null) return
            binding.userInfo = userInfo
            updateAddFriendVisibility()
            binding.avatarWidget.setUserId(userInfo.userId)
            binding.avatarWidget.setAvatarUrl(userInfo.avatarThumbUrl)
            // The name line shows the country, or an empty string when it is null, with the
            // location drawable added as a leading span.
            binding.nameText.text = LiveRoomSpannableParser(context).apply {
                append(userInfo.country ?: "")
                addLeadingSpan(
                    DrawableSpan(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_live_userinfo_widget_country_location
                        ), 0.625f
                    )
                )
            }.build()
        }
    /**
     * Only the value 0 changes a view, making nameText visible; other values are stored with no
     * visible effect.
     */
    var style = DEFAULT_STYLE            // 样式
        set(value) {
            field = value
            if (value == 0) {
                binding.nameText.visibility = View.VISIBLE
            }
        }
    val binding: MetuliveWidgetUserinfoBinding
    var channelId: String? = null
    val onBeforeClickFollow: PublishRelay<Boolean> = PublishRelay.create()
    var addFriendsDisposable: Disposable? = null
    var unFriendsDisposable: Disposable? = null

    init {
        // The binding is inflated and attached before anything else in init, because
        // updateAddFriendVisibility and the click listener below both use it.
        binding = MetuliveWidgetUserinfoBinding.inflate(LayoutInflater.from(context), this, true)
        updateAddFriendVisibility()

        binding.badgeImage.setOnClickListener(FollowActionListener(this, 2))

        // The filter reads userInfo when each event arrives, so it always matches against the user
        // currently assigned, not the one present at subscription time.
        addFriendsDisposable = EventCenter.nicknameRelay.filter { userInfo?.userId == it }.subscribe {
            userInfo?.isFriend = true
            updateAddFriendVisibility()
        }
        unFriendsDisposable = EventCenter.avatarUrlRelay.filter { userInfo?.userId == it }.subscribe {
            userInfo?.isFriend = false
            updateAddFriendVisibility()
        }
    }

    /**
     * Hides the badge when the cache entry for this user is present and marked followed, or
     * userInfo.isFriend is true; otherwise shows it, including when userInfo is null and the cache
     * lookup is skipped.
     */
    fun updateAddFriendVisibility() {
        val userKey = userInfo?.userId
        val friendCache = if (userKey != null) {
            ContactModel.getInstance().getFollowCache(userKey)
        } else {
            null
        }
        val followed = friendCache?.isInFollowCache == true && friendCache.isInfFollow
        if (followed || true == userInfo?.isFriend) {
            // 已关注或已是好友时，隐藏加好友入口
            binding.badgeImage.visibility = View.GONE
        } else {
            binding.badgeImage.visibility = View.VISIBLE
        }
    }

    /**
     * Both subscriptions are created only in init, so after detach this widget no longer reacts to
     * relay events, even if it is attached again.
     */
    override fun onDetachedFromWindow() {
        LogUtil.getInstance().info("UserInfoWidget", "onDetachedFromWindow")
        super.onDetachedFromWindow()
        addFriendsDisposable?.dispose()
        unFriendsDisposable?.dispose()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
