/*
 * Renders one audio-only connected user as a tile showing name, mute indicator, avatar and a
 * blurred copy of the avatar behind it. setConnectUser binds these fields and registers the user's
 * uid with the parent container. Tapping the tile reports the bound user through the container's
 * callback. onStop clears the user, after which taps do nothing.
 */
package com.live.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.biz.live.widget.connect.LiveConnectItemView
import com.fensara.live.biz.live.widget.connect.VoiceWaveView
import com.fensara.live.utils.getActivity
import jp.wasabeef.glide.transformations.BlurTransformation

class LiveConnectionAudioItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LiveConnectItemView {

  var voiceWaveView: VoiceWaveView? = null
  var backgroundView: ImageView? = null
  var avatarView: MutilAvaterWidget? = null
  var nameView: TextView? = null
  var voiceDisabledView: View? = null

  private var connectUser: LiveConnectUser? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.minglive_item_view_audio_connection, this)

    voiceWaveView = findViewById(R.id.vwv_voice)
    backgroundView = findViewById(R.id.v_background)
    avatarView = findViewById(R.id.iv_avatar)
    nameView = findViewById(R.id.tv_name)
    voiceDisabledView = findViewById(R.id.iv_voice_disable)

    setOnClickListener {
      connectUser?.let { user ->
        (parent as? LiveConnectContainerView)?.callback?.onUserChanged(user)
      }
    }

    post {

    }
  }

  override fun setConnectUser(user: LiveConnectUser) {
    connectUser = user
    // The uid is converted to Int through Long, the same way as in matchesUser and setMuted. The
    // parent cast succeeds only once the view has been added to the container.
    user.userInfo?.agoraUid?.toLong()?.toInt()?.let { uid ->
      (parent as? LiveConnectContainerView)?.setupRemoteAudio(uid)
    }
    nameView?.text = user.userInfo?.nickname
    voiceDisabledView?.setVisible(!(user.audio?.open ?: false))

    val avatarUrl = user.userInfo?.avatar
    context?.let { context ->
      context.getActivity()?.let {
        // When the hosting activity is destroyed, avatar and background loading are skipped; the
        // name and mute indicator are already set.
        if (it.isDestroyed) return
      }
      // Throws when userInfo is null.
      avatarView?.userId = user.userInfo!!.userId
      // Setting the avatar is deferred to a posted runnable, so it runs after the current UI pass.
      post {
        avatarView?.avatarUrl = avatarUrl
      }
      backgroundView?.let {
        GlideApp.with(context)
          .load(avatarUrl)
          .transform(
            BlurTransformation(
              16,
              8
            )
          )
          .into(it)
      }
    }
  }

  override fun setMuted(muted: Boolean) {
    // The indicator shows when the argument is false. This matches setConnectUser, which shows it
    // when audio is closed, because the container passes audio.open here.
    voiceDisabledView?.setVisible(!muted)
    if (!muted) voiceWaveView?.reset()

    val uid = connectUser?.userInfo?.agoraUid?.toLong()?.toInt()
    if (uid != null) {
      // On a true argument the uid is registered with the container again.
      if (muted) {
        (parent as? LiveConnectContainerView)?.setupRemoteAudio(uid)
      }
    }

  }


  override fun getConnectUser(): LiveConnectUser? {
    return connectUser
  }

  override fun getContentView(): View {
    return this
  }

  override fun setSlot(slot: Int) {
    // The slot value is ignored; this only starts the wave animation.
    voiceWaveView?.start()
  }

  override fun matchesUser(uid: Int?): Boolean {
    // A null uid never matches.
    return uid != null && connectUser?.userInfo?.agoraUid?.toLong()?.toInt() == uid
  }

  override fun reset() {

  }

  override fun onStop() {
    // Stops the wave animation. Clearing the user also makes later taps report nothing.
    voiceWaveView?.reset()
    connectUser = null
  }
}
