/*
 * Handles the result of the room-info request: it stores the returned room on the fragment, shows
 * the ending view for a finished room, and otherwise sets up playback for the room type. A
 * non-RTMP room with a channel id gets a stream view model wired to a new stream layer view in the
 * info card, and then the leave state is refreshed. An RTMP room with a stream URL uses the
 * fragment's IK player view, which is created and played on first entry and reattached and
 * restarted on later entries. A transport error is only logged; a failed response is logged and
 * shown as a toast.
 */
package com.fensara.live.biz.live.game

import android.view.View
import android.view.ViewGroup
import com.galderen.base.FLog
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.biz.live.stream.LiveRoomIkPlayerStreamLayerView
import com.fensara.live.biz.live.stream.LiveRoomStreamLayerView
import com.fensara.live.biz.live.stream.viewmodel.UserLiveStreamLayerViewModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

class GameRoomFragmentInitStreamEngins1(
    private val fragment: GameRoomFragment
) : Callback<Any?>(){
    /**
     * A transport failure only writes logs, so the fragment's room info and views stay as they
     * were.
     */
    override fun onError(t: Throwable) {
        FLog.error("DeepLinkRouterManager", "房间请求错误")
        LiveLogHelper.getInstance().log(LiveLogType.CommonMsg,
            MsgEventLog("room info throw error ${t.message}"))
    }

    override fun onSuccess(data: Any?) {
        val response = data as BaseResponse<SearchLiveRoomItem>?
        if (!response.isSuccess()) {
            val errorStr = StringsHelper.get("error")
            ToastUtils.showToast(errorStr)
            LiveLogHelper.getInstance().log(LiveLogType.CommonMsg,
                MsgEventLog("room info error ${response?.code},${response?.msg}"))
            return
        }

        // 更新房间信息
        fragment.roomInfo = response?.data
        // roomInfo is assigned before this check, so an ended room's data is still kept; for
        // example, status 0 shows the ending view and builds no player, while null data or any
        // other status goes on.
        val isEnd = response != null && response?.data?.status == 0
        if (isEnd) {
            fragment.showRoomEnding(true)
            return
        }
        // A null isRtmpRoom counts as non-RTMP here, so a room without the flag takes this branch.
        if (fragment.roomInfo?.isRtmpRoom != true) {
            val streamId: String? = fragment.roomInfo?.channelId
            // Without a channel id no player is built, but the leave state below is still updated.
            if (!streamId.isNullOrEmpty()) {
                val viewModel =
                    UserLiveStreamLayerViewModel(fragment.requireActivity())
                viewModel.streamId = fragment.roomInfo?.channelId!!
                viewModel.roomDelegate = fragment
                fragment.streamViewModel = viewModel
                fragment.streamLayerView = LiveRoomStreamLayerView(fragment.requireContext())
                fragment.streamLayerView?.playCallback = fragment
                // The view model drives the layer view's player; the model is assigned to the view
                // only after the view has been added to the info card.
                viewModel.player = fragment.streamLayerView?.playImpl
                fragment.mBinding?.infoCard?.addView(
                    fragment.streamLayerView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                fragment.streamLayerView?.model = viewModel
            }
            fragment.updateLeaveState()
        } else {
            LogUtil.getInstance().info("DeepLinkRouterManager", "房间请求数据${response?.toString()}")
            if (response?.data?.isRtmpRoom == true) {
                // When the stream URL is null, nothing is attached or played.
                if (response?.data?.streamUrl != null) {
                    // The IK player view is kept on the fragment, so it is built once and reused
                    // when room info arrives again.
                    if (fragment.ikPlayerLayerView == null) {
                        fragment.ikPlayerLayerView =
                            LiveRoomIkPlayerStreamLayerView(fragment.context!!)
                            fragment.ikPlayerLayerView?.let { it ->
                            it.channelId = fragment.roomInfo!!.channelId!!
                            it.rtmpCallBack = fragment
                            it.startAfterPrepare = true
                            fragment.mBinding?.infoCard?.addView(
                                it,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            it.play(response?.data?.streamUrl!!)
                        }
                    } else {
                        // 非第一次进入
                        fragment.ikPlayerLayerView?.let { it ->
                            it.channelId = fragment.roomInfo!!.channelId!!
                            it.rtmpCallBack = fragment
                            it.startAfterPrepare = true
                            fragment.mBinding?.infoCard?.addView(
                                it,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // On re-entry the existing video view is made visible and restarted
                            // instead of play being called with the URL again; the view is added
                            // to the info card again above.
                            it.videoView?.apply {
                                visibility = View.VISIBLE
                                start()
                            }
                        }
                    }
                }
            }
        }
    }

}
