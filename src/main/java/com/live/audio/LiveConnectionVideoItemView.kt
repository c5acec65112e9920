/*
 * Shows one connected guest's tile in a live room, with the nickname at the bottom start, a
 * microphone-off icon at the bottom end, and the guest's remote video filling the tile.
 * setConnectUser fills the labels and then asks the parent LiveConnectContainerView's playImpl for
 * a video view keyed by the guest's uid, so video only appears while this tile sits inside such a
 * container. onStop later detaches that view, while matchesUser and setMuted convert the same uid
 * in the same way.
 */
package com.live.audio

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.widget.connect.LiveConnectItemView
import com.fensara.live.utils.dpToPx

class LiveConnectionVideoItemView(context: Context) :
    FrameLayout(context, null, 0), LiveConnectItemView {

    /**
     * Overwritten by each setConnectUser that reaches the video step, even with null; onStop reads
     * it to find the view to detach.
     */
    var remoteVideoView: View? = null
        private set

    private val tvNickName by lazy {
        TextView(context).apply {
            textSize = 10f
            setTextColor(Color.WHITE)
            setShadowLayer(3f, 0f, 1f, Color.parseColor("#80000000"))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            // Elevation draws the name label above sibling views that have lower elevation.
            elevation = 4.dpToPx()
        }
    }
    private val ivAudioDisable by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.minglive_ic_microphone_disable)
        }

    }
    private var connectUser: LiveConnectUser? = null

    init {

        // 4dp in pixels; bottom margins use half of it, so at density 2 this gives 8px at the
        // sides and 4px at the bottom.
        val margin = 4.dpToPx().toInt()
        addView(tvNickName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            setMargins(margin, 0, margin, margin / 2)

        })

        addView(ivAudioDisable, LayoutParams(19.dpToPx().toInt(), 24.dpToPx().toInt()).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            setMargins(0, 0, margin, margin / 2)

        })
        // An empty listener still makes the tile clickable, so taps are consumed here instead of
        // passing to views behind it.
        setOnClickListener { }
    }

    override fun getContentView(): View {
        return this
    }

    /**
     * The name and mic icon are set before the uid check, so they refresh even when a missing uid
     * returns early and leaves remoteVideoView as it was.
     */
    override fun setConnectUser(data: LiveConnectUser) {
        this.connectUser = data

        tvNickName.text = data.userInfo?.nickname
        // A missing audio state counts as closed, so the mute icon shows.
        val enable = data.audio?.open ?: false
        ivAudioDisable.setVisible(!enable)

        // the uid is parsed as a long and narrowed to int
        val agoraUid = data.userInfo?.agoraUid?.toLong()?.toInt() ?: return
        // Without a parent LiveConnectContainerView or its playImpl, view is null, nothing is
        // added, and remoteVideoView becomes null.
        val view =
            (parent as? LiveConnectContainerView)?.run {
                playImpl?.createPlayerView(
                    context,
                    agoraUid
                )
            }
        remoteVideoView?.let { removeView(it) }
        this.remoteVideoView = view
        if (view != null) {
            addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    }

    override fun getConnectUser(): LiveConnectUser? {
        return connectUser
    }

    override fun setSlot(slot: Int) {
    }

    override fun reset() {
    }

    override fun matchesUser(agoraUid: Int?): Boolean {

        // Uses the same long-then-int conversion as setConnectUser, so both sides match; a null
        // argument or no stored user returns false.
        if (agoraUid != null && agoraUid == connectUser?.userInfo?.agoraUid?.toLong()?.toInt()) {
            return true
        } else {
            return false
        }
    }


    override fun onStop() {
        // Only detaches the view; remoteVideoView keeps its reference.
        val videoView = remoteVideoView ?: return
        removeView(videoView)
    }

    override fun setMuted(muted: Boolean) {
        // Does nothing without a stored uid; when muted is true it passes the uid to the
        // container's setupRemoteAudio.
        val uid = connectUser?.userInfo?.agoraUid?.toLong()?.toInt() ?: return
        if (muted) {
            (parent as? LiveConnectContainerView)?.setupRemoteAudio(uid)
        }
    }

}
