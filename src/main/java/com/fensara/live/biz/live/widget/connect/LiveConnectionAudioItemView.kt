/*
 * Shows one audio-only co-host slot: a blurred avatar background, the avatar, a nickname, a
 * mic-off icon and an animated voice wave. setConnectUser stores the user and works out an audio
 * uid, which is 0 for the signed-in user and the user's agoraUid otherwise. It then asks the
 * parent LiveConnectContainerView to start or stop the matching audio, and setMuted and onStop use
 * the same uid rule. Each parent call goes through a safe cast of parent, so it only takes effect
 * while this view sits directly inside a LiveConnectContainerView. onStop clears the stored user,
 * so connectUser stays null until the next setConnectUser.
 */
package com.fensara.live.biz.live.widget.connect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.utils.getActivity

import jp.wasabeef.glide.transformations.BlurTransformation

class LiveConnectionAudioItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LiveConnectItemView {

    private var voiceWaveView: VoiceWaveView? = null
    private var backgroundView: ImageView? = null
    private var avatarWidget: MutilAvaterWidget? = null
    private var nameView: TextView? = null
    private var audioDisableView: View? = null
    /**
     * Set by setConnectUser and cleared by onStop; it backs connectUser, which matchesUser
     * compares against.
     */
    private var currentUser: LiveConnectUser? = null
    override val connectUser: LiveConnectUser?
        get() = currentUser

    init {
        LayoutInflater.from(context).inflate(R.layout.minglive_item_view_audio_connection, this)
        voiceWaveView = findViewById(R.id.vwv_voice)
        backgroundView = findViewById(R.id.v_background)
        avatarWidget = findViewById(R.id.iv_avatar)
        nameView = findViewById(R.id.tv_name)
        audioDisableView = findViewById(R.id.iv_voice_disable)
        // Tapping the slot restarts the wave animation, and the post below starts it once after
        // inflation.
        setOnClickListener {
            voiceWaveView?.start()
        }
        post {
            voiceWaveView?.start()
        }
    }

    /**
     * 绑定连麦用户：自己的 uid 记为 0，按音频开关开启或停止对应的音频
     */
    override fun setConnectUser(liveUser: LiveConnectUser) {
        this.currentUser = liveUser
        val isLocalUser = AccountModel.instance.getUserId() == liveUser.userInfo?.userId
        // Example: another user with agoraUid 1234 gives 1234; the signed-in user gives 0 whatever
        // agoraUid holds; a missing userInfo or agoraUid gives null, and the audio calls are
        // skipped.
        val agoraUid = if (isLocalUser) 0 else liveUser.userInfo?.agoraUid?.toLong()?.toInt()
        if (agoraUid != null) {
            if (agoraUid == 0) {
                // 音频开关未设置时按开启处理
                if (liveUser.audio?.open != false) {
                    (parent as? LiveConnectContainerView)?.setupLocalAudio(true)
                } else {
                    (parent as? LiveConnectContainerView)?.stopPlayer()
                }
            } else {
                // Remote audio starts only when open is explicitly true; null counts as closed
                // here, unlike the local branch above.
                if (liveUser.audio?.open == true) {
                    (parent as? LiveConnectContainerView)?.setupRemoteAudio(agoraUid)
                } else {
                    (parent as? LiveConnectContainerView)?.setActiveIndex(agoraUid)
                }
            }
        }
        nameView?.text = liveUser.userInfo?.nickname
        audioDisableView?.let { setViewVisible(it, liveUser.audio?.open != true) }
        // 头像
        val avatarUrl = liveUser.userInfo?.avatar

        // Activity 已销毁时不再加载头像和背景
        val activity = getActivity(context)
        // Returning here still leaves the name, the mic icon and the audio calls above applied.
        if (activity?.isDestroyed == true) {
            return
        }

        liveUser.userInfo?.userId?.let { avatarWidget?.setUserId(it) }

        post {
            avatarWidget?.setAvatar(avatarUrl)
        }

        // 加载背景图
        backgroundView?.let {
            // Loads the same avatar URL as a backdrop, blurred with radius 16 and sampling 8.
            GlideApp.with(context).load(avatarUrl).transform(BlurTransformation(16, 8))
                .into(it)
        }
    }

    override fun matchesUser(otherUid: Int?): Boolean {
        // Uid 0 stands for the local mic and matches only when this slot holds the signed-in user;
        // any other uid is compared with the stored user's agoraUid after the same Long-to-Int
        // conversion used in setConnectUser.
        otherUid ?: return false
        // 如果是自己的mic，也判断一次
        if (otherUid == 0 && AccountModel.instance.getUserId() == connectUser?.userInfo?.userId) {
            return true
        }
        return otherUid == connectUser?.userInfo?.agoraUid?.toLong()?.toInt()
    }

    override fun setSlot(slot: Int) {
        voiceWaveView?.start()
    }

    override fun reset() {
    }

    override fun setMuted(muted: Boolean) {
        // 设置静音
        audioDisableView?.let { setViewVisible(it, !muted) }
        if (!muted) voiceWaveView?.reset()
        // Uses the same uid rule as setConnectUser, but the branches below key on muted instead of
        // audio.open.
        val agoraUid = if (AccountModel.instance.getUserId() != connectUser?.userInfo?.userId) {
            connectUser?.userInfo?.agoraUid?.toLong()?.toInt()
        } else {
            0
        }
        if (agoraUid != null) {
            if (agoraUid == 0) {
                if (muted) {
                    (parent as? LiveConnectContainerView)?.setupLocalAudio(true)
                } else {
                    (parent as? LiveConnectContainerView)?.stopPlayer()
                }
            } else {
                if (muted) {
                    (parent as? LiveConnectContainerView)?.setupRemoteAudio(agoraUid)
                } else {
                    (parent as? LiveConnectContainerView)?.setActiveIndex(agoraUid)
                }
            }
        }
    }

    override fun onStop() {
        voiceWaveView?.reset()
        // 设置静音
        val agoraUid =
            if (AccountModel.instance.getUserId() != connectUser?.userInfo?.userId) connectUser?.userInfo?.agoraUid?.toLong()?.toInt() else 0
        if (agoraUid != null) {
            if (agoraUid == 0) {
                (parent as? LiveConnectContainerView)?.stopPlayer()
            } else {
                (parent as? LiveConnectContainerView)?.setActiveIndex(agoraUid)
            }
        }
        // From here on, matchesUser compares against a null user.
        currentUser = null
    }


    override fun getContentView(): View {
        return this
    }
}
