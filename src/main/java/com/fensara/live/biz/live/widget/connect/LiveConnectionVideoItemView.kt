/*
 * Shows one video co-host slot: a full-size player surface taken from the parent container's
 * player, with the nickname at the bottom start and a mic-off icon at the bottom end.
 * setConnectUser works out the uid, which is 0 for the signed-in user and agoraUid otherwise. It
 * then asks the parent LiveConnectContainerView's player for a local or remote view and adds it,
 * so this view must already be attached to that container. onStop removes that view, stops the
 * player for the local user and clears the stored user.
 */
package com.fensara.live.biz.live.widget.connect

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.utils.dp

/**
 * 连麦小面板中的视频
 */
class LiveConnectionVideoItemView(
    context: Context
) : FrameLayout(context), LiveConnectItemView {
    private var currentUser: LiveConnectUser? = null
    override val connectUser: LiveConnectUser?
        get() = currentUser

    /**
     * These are declared before init so the lazy holders exist when init reads tvNickName; the 4dp
     * elevation keeps the text drawn above the player view that is added later.
     */
    private val nickNameLazy = lazy {
        TextView(context).apply {
            textSize = 10f
            setTextColor(Color.WHITE)
            setShadowLayer(3f, 0f, 1f, Color.parseColor("#80000000"))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            elevation = 4.dp
        }
    }
    private val audioDisableLazy = lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.minglive_ic_microphone_disable)
        }
    }
    private var playerView: View? = null
    init {
        // Gives 4dp side margins and half that, 2dp, at the bottom.
        val padding = 4.dp.toInt()
        addView(
            tvNickName,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                setMargins(padding, 0, padding, padding / 2)
            })
        addView(
            ivAudioDisable,
            LayoutParams(19.dp.toInt(), 24.dp.toInt()).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                setMargins(0, 0, padding, padding / 2)
            })
        // An empty listener still makes the view clickable, so touches are consumed here.
        setOnClickListener {
        }
    }

    private val ivAudioDisable: ImageView get() = audioDisableLazy.value
    private val tvNickName: TextView get() = nickNameLazy.value

    override fun setConnectUser(user: LiveConnectUser) {
        currentUser = user
        tvNickName.text = user.userInfo?.nickname
        setViewVisible(ivAudioDisable, user.audio?.open != true)
        val isLocalUser = AccountModel.instance.getUserId() == user.userInfo?.userId
        val agoraUid = if (isLocalUser) {
            0
        } else {
            user.userInfo?.agoraUid?.toLong()?.toInt()
        }
        agoraUid?.let {
            val container = parent as? LiveConnectContainerView
            // A null container or player leaves playerView null, and nothing is added.
            playerView?.let { old -> removeView(old) }
            playerView = if (it == 0) {
                container?.let { c -> c.player?.createLocalView(c.context) }
            } else {
                container?.let { c -> c.player?.createRemoteView(c.context, it) }
            }
            if (playerView != null) {
                addView(playerView, ViewGroup.LayoutParams(-1, -1))
            }
            // Local audio is enabled unless audio.open is explicitly false.
            if (it == 0) {
                (parent as? LiveConnectContainerView)?.setupLocalAudio(user.audio?.open != false)
            }
        }
    }

    override fun matchesUser(otherUid: Int?): Boolean {
        otherUid ?: return false
        if (otherUid == 0 && AccountModel.instance.getUserId() == connectUser?.userInfo?.userId) {
            return true
        }
        return otherUid == connectUser?.userInfo?.agoraUid?.toLong()?.toInt()
    }

    override fun setSlot(slot: Int) {
    }

    override fun reset() {
    }

    override fun setMuted(muted: Boolean) {
        val agoraUid = if (AccountModel.instance.getUserId() != connectUser?.userInfo?.userId) {
            connectUser?.userInfo?.agoraUid?.toLong()?.toInt()
        } else {
            0
        }
        // For the local user, muted is passed straight to setupLocalAudio; for others,
        // setupRemoteAudio is called only when muted is true, and nothing happens otherwise.
        agoraUid?.let{
            if (agoraUid == 0) {
                (parent as? LiveConnectContainerView)?.setupLocalAudio(muted)
            } else {
                if (muted) (parent as? LiveConnectContainerView)?.setupRemoteAudio(agoraUid)
            }
        }
    }

    override fun onStop() {
        playerView?.let {
            // The local view is released only when the player view's tag equals 0.
            if (it.tag == 0) {
                (parent as? LiveConnectContainerView)?.player?.releaseLocalView()
            }
            removeView(it)
        }
        // stopPlayer runs only when this slot holds the signed-in user.
        if (AccountModel.instance.getUserId() == connectUser?.userInfo?.userId) {
            (parent as? LiveConnectContainerView)?.stopPlayer()
        }
        currentUser = null
    }

    override fun getContentView(): View {
        return this
    }

}
