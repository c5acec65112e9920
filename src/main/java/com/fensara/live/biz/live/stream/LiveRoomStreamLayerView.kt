/*
 * Hosts the video view supplied by a UserLiveStreamPlayImpl player delegate and relays a few of
 * its callbacks. Errors and resume go to playCallback, and loading start goes to the model's room
 * delegate unless destroyed is set. The remaining callbacks do nothing.
 */
package com.fensara.live.biz.live.stream

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.stream.player.PlayerDelegate
import com.fensara.live.biz.live.stream.player.UserLiveStreamPlayImpl
import com.fensara.live.biz.live.stream.viewmodel.BaseStreamLayerViewModel

/**
 * 直播间流显示。
 */
class LiveRoomStreamLayerView : FrameLayout, PlayerDelegate.Callback ,ChangeRoomController.IViewChangeRoom{
    lateinit var playImpl: PlayerDelegate
    var model: BaseStreamLayerViewModel? = null
    var playCallback: RtcCallBack? = null
    var destroyed = false


    constructor(context: Context) : super(context) {
        // The delegate is created per view, and this view registers as its callback at once,
        // before any model or playCallback is assigned.
        playImpl = UserLiveStreamPlayImpl(context)
        playImpl.setCallback(this)
    }

    fun setChildVideoView(mVideoView: View?) {
    }

    /**
     * A null view keeps the current child; otherwise all children are replaced by the new view
     * filling this layout.
     */
    override fun setDefaultVideoView(videoView: View?) {
        if (videoView != null) {
            removeAllViews()
            addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    // PlayerDelegate.Callback
    override fun onFirstFrame() {

    }

    override fun onError(errInfo: String?) {
        if (playCallback != null) {
            playCallback!!.onError(errInfo)
        }
    }

    override fun onPlayerStopped() {

    }

    override fun onBuffering() {

    }

    /**
     * The delegate's resume is reported to the caller as the stream being ready.
     */
    override fun onResumed() {
        if (playCallback != null) {
            playCallback!!.onRtcReady()
        }
    }

    override fun onRemoteUserJoined() {

    }

    override fun onLoadingStart() {
        // destroyed is only read here, so the owner must set it to stop late loading events from
        // reaching the room delegate.
        if ( !destroyed) {
            model?.roomDelegate?.onStreamLoadingStart()
        }
    }
}
