/*
 * Shows a party room user's avatar, nickname and room-type tag, plus a follow button whose
 * visibility tracks friendship state. Setting userInfo fills the avatar and name and refreshes the
 * button, and setting roomInfo restyles the type tag. Tapping follow emits on onBeforeClickFollow,
 * asks ContactModel to add the friend, and hides the button at once. Friend added/removed events
 * from EventCenter for the shown user flip isFriend and refresh the button until the widget is
 * detached, which disposes both subscriptions.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.webkit.ValueCallback
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.PublishRelay
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.R
import com.fensara.live.app.EventCenter
import com.fensara.live.base.bindingadapter.setStartDrawable
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadAvatar
import io.reactivex.disposables.Disposable

class PartyUserInfoWidget : ConstraintLayout {

    companion object {
        const val STYLE_DEFAULT = 0
    }

    var style: Int = STYLE_DEFAULT

    /**
     * A null assignment stores null but leaves the previously shown avatar, name and button state
     * untouched.
     */
    var userInfo: UserInfo? = null
        set(value) {
            field = value
            if (value != null) {
                refreshFollowButton()

                loadAvatar(avatarView, value.gender, value.avatarThumbUrl, true)
                nicknameView.text = value.nickname
            }
        }

    var channelId: String? = null

    /**
     * Emits true on each accepted follow tap, just before the add-friend request is sent.
     */
    val onBeforeClickFollow = PublishRelay.create<Boolean>()

    private val avatarView: ImageView
    private val nicknameView: TextView
    private val typeView: TextView
    private val followButton: ImageView

    /**
     * The tag is made visible first, so only the else branch hides it. A null roomInfo or an
     * unlisted roomType hides it. For example, "party_game" shows the game label, background and
     * an icon sized dp(11).
     */
    var roomInfo: SearchLiveRoomItem? = null
        set(value) {
            field = value

            typeView.setViewVisible(true)
            when (value?.roomType) {
                "party_chatting" -> {
                    typeView.text = StringsHelper.getString("party_wall_type_chat")
                    typeView.setBackgroundResource(R.drawable.shape_party_wall_type_chat)
                    typeView.setStartDrawable(
                        ContextCompat.getDrawable(
                            typeView.context,
                            R.drawable.metulive_ic_party_type_chat
                        ), dp(11)
                    )
                }
                "party_singing" -> {
                    typeView.text = StringsHelper.getString("party_wall_type_singing")
                    typeView.setBackgroundResource(R.drawable.shape_party_wall_type_singing)
                    typeView.setStartDrawable(
                        ContextCompat.getDrawable(
                            typeView.context,
                            R.drawable.metulive_ic_party_type_singing
                        ), dp(11)
                    )
                }
                "party_dancing" -> {
                    typeView.text = StringsHelper.getString("party_wall_type_dancing")
                    typeView.setBackgroundResource(R.drawable.shape_party_wall_type_dancing)
                    typeView.setStartDrawable(
                        ContextCompat.getDrawable(
                            typeView.context,
                            R.drawable.metulive_ic_party_type_dancing
                        ), dp(11)
                    )
                }
                "party_game" -> {
                    typeView.text = StringsHelper.getString("party_wall_type_game")
                    typeView.setBackgroundResource(R.drawable.shape_party_wall_type_game)
                    typeView.setStartDrawable(
                        ContextCompat.getDrawable(
                            typeView.context,
                            R.drawable.metulive_ic_party_type_game
                        ), dp(11)
                    )
                }
                "party_friends" -> {
                    typeView.text = StringsHelper.getString("party_wall_type_friends")
                    typeView.setBackgroundResource(R.drawable.shape_party_wall_type_friends)
                    typeView.setStartDrawable(
                        ContextCompat.getDrawable(
                            typeView.context,
                            R.drawable.metulive_ic_party_type_friends
                        ), dp(11)
                    )
                }
                "party_antechamber" -> {
                    typeView.text = StringsHelper.getString("party_wall_type_antechamber")
                    typeView.setBackgroundResource(R.drawable.shape_party_wall_type_antechamber)
                    typeView.setStartDrawable(
                        ContextCompat.getDrawable(
                            typeView.context,
                            R.drawable.metulive_ic_party_type_antechamber
                        ), dp(11)
                    )
                }
                else -> {
                    typeView.setViewVisible(false)
                }
            }


        }

    var addFriendsDisposable: Disposable? = null
    var unFriendsDisposable: Disposable? = null

    /**
     * This is the only constructor, so the widget is built from layout XML with attributes. The
     * view fields must be assigned here, after inflate, before anything reads them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, com.mingu.live.R.layout.view_party_room_userinfo_widget, this)

        avatarView = findViewById(com.mingu.live.R.id.iv_avatar)
        nicknameView = findViewById(com.mingu.live.R.id.tv_nickname)
        typeView = findViewById(com.mingu.live.R.id.tv_type)
        followButton = findViewById(com.mingu.live.R.id.btn_follow)
        // Sets an initial button state before any userInfo has been assigned.
        refreshFollowButton()

        followButton.setDebouncedClickListener {
            // Taps do nothing until userInfo has a userId.
            userInfo?.userId?.let {
                onBeforeClickFollow.accept(true)
                ContactModel.instance.followUser(it, channelId, ValueCallback<Boolean?> { refreshFollowButton() })
                // Hidden right after the request is issued, without waiting for the follow result.
                followButton.visibility = View.GONE
            }
        }

        // The filter reads userInfo at event time, so after userInfo is replaced, events match the
        // new user's id. The isFriend change is written into the current UserInfo object itself.
        addFriendsDisposable = EventCenter.friendAddedEvent.filter { it == userInfo?.userId }
            .subscribe {
                userInfo?.isFriend = true
                refreshFollowButton()
            }

        unFriendsDisposable = EventCenter.friendRemovedEvent.filter { it == userInfo?.userId }
            .subscribe {
                userInfo?.isFriend = false
                refreshFollowButton()
            }
    }

    override fun onDetachedFromWindow() {
        LogUtil.instance.d("UserInfoWidget", "onDetachedFromWindow")
        super.onDetachedFromWindow()
        // Both subscriptions are created only in the constructor, so once disposed here, friend
        // events no longer update this instance.
        addFriendsDisposable?.dispose()
        unFriendsDisposable?.dispose()
    }

    // Hides the follow button for mutual follows, friends and the current user.
    private fun refreshFollowButton() {
        val userId = userInfo?.userId
        val cache = userId?.let { ContactModel.instance.getFollowCache(it) }
        // Both flags must be true. A followed but not mutual cache entry leaves the button visible
        // unless one of the other two conditions holds.
        if ((cache?.isInFollowCache == true && cache?.isInfFollow == true)
            || userInfo?.isFriend == true
            || userInfo?.userId == AccountModel.instance.userId
        ) {
            followButton.visibility = View.GONE
        } else {
            followButton.visibility = View.VISIBLE
        }
    }
}
