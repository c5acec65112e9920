/*
 * Routes player and RTC events from PlayerDelegate into the anchor fragment's view models.
 * Playback start and resume set the close-room info. Pull and push events are always logged, and
 * during a PK (PKING or SETTLEMENT) they either reset the anchor status or start the channel media
 * relay. onMessage stores the channel id, fetches the waiting-connect count in the fragment's
 * lifecycle scope and, when room music is enabled, builds a music controller from saved
 * preferences and hands it to AnchorLiveRoomManager. Errors are split between the PK opponent and
 * other remote users.
 */
package com.live.stream

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.DispatchRunnable
import androidx.lifecycle.lifecycleScope
import com.live.audio.AnchorLiveConnectManager
import com.live.bean.CloseRoomInfo
import com.live.pk.AnchorStatus
import com.live.pk.PKStatus
import com.live.stocket_connect.AnchorLiveRoomManager
import com.fensara.live.biz.live.music.ModeKt.codeToMode
import com.live.stream.base.PlayerDelegate
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogServer
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.NumExtData
import com.fensara.live.biz.live.logger.PkPushOrPullFlow
import com.fensara.live.biz.live.music.LoopMode
import com.fensara.live.biz.live.music.RoomMusicController
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.databinding.FragmentAnchorStreamBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isValidResponse
import kotlinx.coroutines.launch

class AnchorStreamFragmentCallback(private val fragment: AnchorStreamFragment) : PlayerDelegate.Callback {
    override fun onPlayerReady(){

    }

    override fun onPlayStarted() {
        // Sets the same CloseRoomInfo as onResume, so both a fresh start and a resume leave the
        // close-room info in the same state.
        fragment.liveRoomViewModel.closeRoomInfo.value = CloseRoomInfo(true, false, StringsHelper.getString("close_room_disconnect"), true)
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int) {
        // Logging runs before any status check, so every pull event is recorded; when pkResult or
        // its user info is missing, the user ids are logged as the string "null".
        LiveLogServer.instance.record(LiveLogType.AnchorPkFlowRecord, PkPushOrPullFlow("pull", fragment.pkViewModel.pkStatus.value.name, fragment.pkViewModel.pkResult.value?.leftPlayerData?.userInfo?.userId.toString(), fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.userId.toString(), state, uid))
        // Pull events outside PKING and SETTLEMENT are only logged.
        if (fragment.pkViewModel.pkStatus.value == PKStatus.PKING || fragment.pkViewModel.pkStatus.value == PKStatus.SETTLEMENT) {
            // The opponent's stream is back: reset the anchor status
            if (uid.toString() == fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.agoraUid && (state == 1 || state == 2 || state == 3)) {
                // Writes NORMAL only when the status differs from it, so an unchanged status is
                // never reassigned.
                if (fragment.pkViewModel.anchorStatus.value != AnchorStatus.NORMAL) {
                    fragment.pkViewModel.anchorStatus.value = AnchorStatus.NORMAL
                }
            }
        }
    }

    override fun onProgress(status: Int, uid: Int) {
        LiveLogServer.instance.record(LiveLogType.AnchorPkFlowRecord, PkPushOrPullFlow("push", fragment.pkViewModel.pkStatus.value.name, fragment.pkViewModel.pkResult.value?.leftPlayerData?.userInfo?.userId.toString(), fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.userId.toString(), status, uid))
        // Only status 3 during PKING or SETTLEMENT starts the relay; every other push status is
        // just logged.
        if (status == 3 && (fragment.pkViewModel.pkStatus.value == PKStatus.PKING || fragment.pkViewModel.pkStatus.value == PKStatus.SETTLEMENT)) {
            fragment.startChannelMediaRelay()
        }
    }

    override fun onMessage(channelId: String) {
        // The channel id is stored before the request starts, so it is already set when the count
        // update below runs.
        AnchorLiveConnectManager.currentChannelId = channelId
        fragment.lifecycleScope.launch {
            // runCatching swallows request failures, and there is no onFailure branch, so a failed
            // call leaves the wait count unchanged.
            val response = runCatching {
                LiveApiService.getWaitConnectList(channelId, 1)
            }
            response.onSuccess {
                if (it.isValidResponse() && it.data != null) {
                    // Only a valid response with non-null data updates the count, and the count is
                    // tagged with the same channelId that was requested.
                    AnchorLiveConnectManager.onWaitCountChanged(it.data!!.totalCount, channelId)
                }
            }
        }
        // 配置音乐播放器
        if (LiveStrategyModel.isRoomMusicEnabled) {
            RoomMusicController().apply {
                // return@apply leaves the block when no audio player exists, so the controller is
                // then neither initialised nor registered with the manager.
                val player = fragment.streamViewModel.livePlayer?.getAudioPlayer() ?: return@apply
                // Missing preferences default to volume 100 and unmuted.
                val volume = SharedPreferenceUtil.getInt("room_music_volume", 100)
                // If the saved mode code has no entry in codeToMode, LoopMode is used.
                val playMode = codeToMode[SharedPreferenceUtil.getInt("room_music_mode", -1)] ?: LoopMode
                val mute = SharedPreferenceUtil.getBoolean("room_music_mute", false)
                init(player, volume, playMode, mute)
                /// 管理器持有音乐控制器
                AnchorLiveRoomManager.instance.musicController = this
            }
        }
    }

    override fun onPlayCompleted() {

    }

    override fun onError(code: Int, message: String) {
        val rightUserId = fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.userId
        // A blank message never counts as the opponent. Otherwise the message is compared with the
        // opponent's agoraUid or userId as strings.
        if (message.isNotBlank() && (message == fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.agoraUid.toString() ||
                    message == fragment.pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.userId.toString())) {
            // Posting onto contentLayout queues the runnable, built from the fragment, the code
            // and 3, so it runs later on the view's thread rather than inside this callback.
            fragment.binding.contentLayout.post(DispatchRunnable(fragment, code, 3))
        } else {
            // Every error that does not name the opponent is passed on as a remote-user join with
            // its code.
            fragment.lifecycleScope.launch { fragment.streamViewModel.emitRemoteUserJoin(code) }
        }
    }

    override fun onStop() {

    }

    override fun onMuteChanged(uid: Int, mute: Boolean) {
        fragment.lifecycleScope.launch { fragment.streamViewModel.emitRemoteUserAudioStats(uid, mute) }

    }

    override fun onFirstFrameRendered() {
    }

    override fun onLoadingChanged(count: Int) {
        // Each count is reported before the flag logic, including counts that leave micAutoOpen
        // unchanged.
        LiveLogHelper.instance.report(LiveLogType.OnCheckFaceLog, NumExtData(count))
        // micAutoOpen flips only on a crossing. For example, counts 0, 2, 3, 0 set it true at 2,
        // leave it at 3, and clear it at the final 0.
        if (fragment.streamViewModel.micAutoOpen) {
            if(count <= 0){
                fragment.streamViewModel.micAutoOpen = false
            }
        } else {
            if (count > 0) {
                fragment.streamViewModel.micAutoOpen = true
            }
        }
    }

    override fun onResume() {
        fragment.liveRoomViewModel.closeRoomInfo.value = CloseRoomInfo(true, false, StringsHelper.getString("close_room_disconnect"), true)
    }

    override fun setDefaultVideoView(view: View?) {
        (fragment.binding as FragmentAnchorStreamBinding).topLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
