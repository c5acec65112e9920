/*
 * Runs the anchor's side of a live stream: it builds the RTC engine and local camera preview,
 * joins the room's channel, and switches the layout between the solo view and the side-by-side PK
 * view. All state lives in four view models scoped to the activity, with the player held by the
 * stream view model, so the player and its fields outlast this fragment. Setup runs in initView
 * and initEvent. Joining happens each time the room essentials arrive. Remote PK video comes in
 * through the player's callback. onDestroy tears down beauty processing, the video settings, the
 * channel, timers and the socket presence, in that order.
 */
package com.live.stream

import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.live.AnchorLiveRoomViewModel
import com.live.addition.AnchorLiveAdditionViewModel
import com.live.beauty.faceunity.FaceUnityMachine
import com.live.pk.AnchorStatus
import com.live.pk.PKStatus
import com.live.pk.PKViewModel
import com.live.pk.menu.PKMenuDialog
import com.live.popup.face_monitor.FaceMonitorDialog
import com.live.stream.base.AnchorLiveStreamPlayImpl
import com.live.stream.base.LiveRtcDimensionsHelper
import com.live.stream.base.PlayerDelegate
import com.live.stream.base.RtcConfigHelper
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setLayerVisibility
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.FaceDialogExtData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.databinding.FragmentAnchorStreamBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.showDialogSafely
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AnchorStreamFragment : BindingBaseFragment<FragmentAnchorStreamBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_anchor_stream

    /**
     * Activity scope means these instances are shared with the other fragments of the same
     * activity and survive when this fragment is recreated.
     */
    internal val liveRoomViewModel by lazy { ViewModelProvider(requireActivity()).get(AnchorLiveRoomViewModel::class.java) }
    private val additionViewModel by lazy { ViewModelProvider(requireActivity()).get(AnchorLiveAdditionViewModel::class.java) }
    internal val streamViewModel by lazy { ViewModelProvider(requireActivity()).get(AnchorStreamViewModel::class.java) }
    internal val pkViewModel by lazy { ViewModelProvider(requireActivity()).get(PKViewModel::class.java) }

    internal val faceMonitorDialog by lazy { FaceMonitorDialog() }

    /**
     * The player calls back into this object, and it reaches into binding, so its methods only
     * work while the fragment's view exists. onDestroy clears the player's reference to it.
     */
    private val callback by lazy {
        val events = AnchorStreamFragmentCallback(this)
        object : PlayerDelegate.Callback by events {
            /**
             * Receives the local preview view built in initListener and shows it in the left half of
             * the layout.
             */
            override fun setDefaultVideoView(view: View?) {
                binding.leftVideoContainer.addView(view)
            }

            override fun onPreviewStarted() {
            }

            /**
             * Each remote video state change first marks the PK opponent's side (the other events go
             * to AnchorStreamFragmentCallback as well), then is routed to the PK renderer. That
             * method's counter check decides whether anything is actually drawn.
             */
            override fun onRemoteVideoStateChanged(uid: Int, state: Int) {
                events.onRemoteVideoStateChanged(uid, state)
                setupRemoteVideoFromPk()
            }
        }
    }

    /**
     * Holds the constraints of the solo layout and the PK layout. initView fills both, and the
     * pkStatus collector swaps them onto bottomLayout.
     */
    internal val normalConstraintSet = ConstraintSet()

    internal val pkConstraintSet = ConstraintSet()

    override fun initView() {
        // The solo set is copied from the live layout before any PK set has been applied, so it
        // always reflects the layout as inflated.
        normalConstraintSet.clone(binding.bottomLayout)
        pkConstraintSet.clone(requireActivity(), R.layout.fragment_anchor_stream_pk)

        PartyRoomManager.destroyPlayer()

        binding.btnResumeLive.setDebouncedOnClickListener {
            liveRoomViewModel.roomInfo.value?.data?.channelId?.let {
                additionViewModel.updateLeaveStatus(it, false)
            }
        }

        // Because the view model outlives the fragment, these fields are reset here so that a new
        // fragment never inherits timers or mic flags from an earlier one.
        streamViewModel.apply {
            micAutoOpen = true
            elapsedTimeFlow.value = 0L

            // Runs in the view model's scope, so the load continues even if the fragment goes away
            // first.
            viewModelScope.launch {
                liveNormalize = liveRoomViewModel.fetchLiveNormalize() ?: liveNormalize
            }
        }
    }

    override fun initListener() {
        streamViewModel.apply {
            // The callback must be registered before the preview is built below, because the
            // preview hands its view to player.callback.
            livePlayer = AnchorLiveStreamPlayImpl(requireActivity())
            livePlayer?.registerCallback(callback)
        }
        //播放器初始化
        streamViewModel.livePlayer?.let { player ->
            try {
                // The app id comes from dynamic config under "rtck" and falls back to the built-in
                // default. A failure here is only logged, and the following block catches its own
                // errors.
                player.rtcEngine = RtcEngine.create(
                    player.appContext,
                    DynamicConfigManager.getInstance().getString("rtck", RtcConfigHelper.securityToken),
                    player.rtcCallback.value
                )
            } catch (e: Exception) {
                LogUtil.getInstance().e("Live-AnchorLiveRoom", e.message)
            }
            val engine = player.rtcEngine
            try {
                engine!!.enableVideo()
                // Encodes at the helper's dimensions and 15 fps, with the orientation fixed to
                // portrait and mirroring on.
                engine.setVideoEncoderConfiguration(
                    VideoEncoderConfiguration(
                        RtcConfigHelper.getDefaultDimensions(),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT,
                        VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
                    )
                )
                engine.enableDualStreamMode(true)
                engine.setRemoteSubscribeFallbackOption(1)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("setupVideoConfig fail:${e.message}")
            }
            if (engine == null) return@let
            // With beauty enabled, local frames go through the FaceUnity preprocessor
            val view: TextureView
            // When beautyType is 1, the engine renders into a plain TextureView and every local
            // frame passes through the FaceUnity preprocessor, which is registered as the frame
            // observer. Otherwise the engine's own texture view is used with no frame observer.
            if (player.faceBeautyEnabled == 1 && player.appContext != null) {
                view = TextureView(player.appContext!!)
                player.rtcEngine!!.setupLocalVideo(VideoCanvas(view, 1, 0))
                player.rtcEngine!!.startPreview()
                // The player is told when FaceUnity finishes initializing, which happens
                // asynchronously after preview starts.
                FaceUnityMachine.getInstance().setOnInitListener { player.onFaceUnityInit() }
                player.rtcEngine!!.registerVideoFrameObserver(FaceUnityMachine.getInstance().preprocessor)
            } else {
                view = RtcEngine.CreateTextureView(player.appContext)
                player.rtcEngine!!.setupLocalVideo(VideoCanvas(view, 1, 0))
                player.rtcEngine!!.startPreview()
            }
            // Both branches end here. Through the callback registered above, the view lands in
            // leftVideoContainer.
            player.callback?.setDefaultVideoView(view)
            player.callback?.onPreviewStarted()
        }

        // Every emission of the essentials runs a join. A join happens only when account info is
        // present; otherwise the block only sets the channel ids.
        liveRoomViewModel.liveRoomEssential.observe(viewLifecycleOwner) { essential ->
            //Join room
            streamViewModel.livePlayer?.let { player ->
                val channelId = essential.channelId
                val rtcToken = essential.rtcToken
                try {
                    LogUtil.getInstance().i("Live-AnchorLiveRoom", "channelId=$channelId joinChannel")
                    val info = AccountModel.accountInfo
                    // The channel id is copied into the player and both of its helpers, so
                    // dimension changes and stats are tied to this channel. onDestroy clears the
                    // dimension helper's copy.
                    player.channelId = channelId
                    player.getDimensionsHelper().channelName = channelId
                    player.rtcStats.channelName = channelId
                    if (info != null) {
                        player.rtcEngine?.apply {
                            setAudioProfile(4, 3)
                            setParameters("{\"che.audio.enable.agc\":true}")
                            val roleOptions = ClientRoleOptions()
                            roleOptions.audienceLatencyLevel = 1
                            setClientRole(Constants.CLIENT_ROLE_BROADCASTER, roleOptions)
                            adjustRecordingSignalVolume(100)
                            enableLocalAudio(true)
                        }
                        // Remote audio and video are not subscribed automatically. The PK
                        // opponent's video is attached explicitly through setupRemoteVideo.
                        val mediaOptions = ChannelMediaOptions()
                        mediaOptions.autoSubscribeVideo = false
                        mediaOptions.autoSubscribeAudio = false
                        val joinResult = player.rtcEngine!!.joinChannelWithUserAccount(
                            rtcToken,
                            channelId,
                            info.userInfo!!.userId,
                            mediaOptions
                        )
                        // The join result code is logged whatever its value; nothing here branches
                        // on it.
                        LiveLogHelper.instance.log(
                            LiveLogType.LiveJoinChannel,
                            CommonInfoLog("joinChannelResult : $joinResult")
                        )
                        // The "enterLive" message is paired with "leaveLive" in onDestroy, and
                        // both are gated by the same skipSocketNotify flag. If building the JSON
                        // fails, the message is still sent with whatever fields were added.
                        if (!player.skipSocketNotify) {
                            val json = JSONObject()
                            try {
                                json.put("channelId", channelId)
                                json.put("userId", AccountModel.accountInfo?.userInfo?.userId ?: "")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            WebSocketService.instance.send("enterLive", json)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast("setupVideoConfig fail:${e.message}")
                    LiveLogHelper.instance.log(
                        LiveLogType.LiveJoinChannelFailed,
                        CommonInfoLog("joinChannelFailed : $channelId,msg = ${e.message}")
                    )
                }
            }
        }

        // Tapping the PK user area logs the anchor's own id and opens the PK menu. The menu's mic
        // toggle turns local audio capture on or off on the engine.
        binding.clPkUser1.setDebouncedOnClickListener {
            LiveLogHelper.instance.log(
                LiveLogType.PkRivalBroadcaster,
                UserIdExtData(AccountModel.instance.getUserId().toString())
            )
            PKMenuDialog().apply {
                onDismissListener = PkCloseAction(this@AnchorStreamFragment, this)
                onMicChangedListener = { enabled: Boolean ->
                    streamViewModel.livePlayer?.rtcEngine?.enableLocalAudio(enabled)
                }
            }.show(childFragmentManager, "PKMenuDialog")
        }


        lifecycleScope.launch {
            // collectLatest reacts only to the newest state. NO_START hides the opponent's view
            // and restores the solo constraints, PKING shows it and starts the relay, and any
            // other state leaves the layout unchanged.
            pkViewModel.pkStatus.collectLatest { status ->
                when (status) {
                    PKStatus.NO_START -> {
                        binding.rightVideoContainer.visibility = View.GONE
                        normalConstraintSet.applyTo(binding.bottomLayout)
                    }

                    PKStatus.PKING -> {
                        binding.rightVideoContainer.visibility = View.VISIBLE
                        pkConstraintSet.applyTo(binding.bottomLayout)
                        startChannelMediaRelay()
                    }

                    else -> Unit
                }
            }
        }

        // The leave overlay follows the host's leave status, and toast messages are written into its
        // second text view.
        additionViewModel.leaveStatus.observe(viewLifecycleOwner) {
            binding.layerLeave.setLayerVisibility(it)
        }
        additionViewModel.toastMessage.observe(viewLifecycleOwner) {
            binding.secondTextView.text = it
        }

        lifecycleScope.launch {
            // Each face-check answer opens or closes the face monitor dialog.
            streamViewModel.faceMonitorResultFlow.collectLatest {
                onFaceMonitorResult(it)
            }
        }

        //观察elapsedSeconds的变化并更新UI
        lifecycleScope.launch {
            // Every tick of the room's elapsed seconds drives the face check.
            liveRoomViewModel.elapsedSeconds.collectLatest {
                onElapsedTick(it)
            }
        }

        liveRoomViewModel.roomInfo.observe(viewLifecycleOwner) {
            // This reads the same value that it received, and the block runs only when leave is
            // explicitly false; a null leave skips it.
            if (liveRoomViewModel.roomInfo.value?.data?.leave == false) {
                it.data?.loseFaceCloseTime?.let { millisecondsUntilFinished ->
                    streamViewModel.elapsedTimeFlow.value = (millisecondsUntilFinished.toLong() - System.currentTimeMillis()) / 1000
                    // The dialog opens only when no mic switch is in progress, auto-open is off
                    // and the lose-face status is true. Setting micSwitching afterwards stops
                    // later emissions from opening it again until something clears the flag.
                    if (streamViewModel.micSwitching.get().not() && streamViewModel.micAutoOpen.not() && streamViewModel.liveNormalize.btLoseFaceStatus == true) {
                        LiveLogHelper.instance.report(
                            LiveLogType.OnCheckFaceLog,
                            FaceDialogExtData(true)
                        )
                        faceMonitorDialog.showDialogSafely(
                            requireActivity().supportFragmentManager,
                            "FaceMonitorDialog"
                        )
                        streamViewModel.micSwitching.set(true)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The player belongs to the activity view model, so the isReleased checks below keep a
        // second onDestroy from repeating the release and the channel leave.
        streamViewModel.livePlayer?.let { player ->
            if (player.faceBeautyEnabled == 1 && !player.isReleased) {
                // The frame observer is detached before the preprocessor is released, so the
                // engine holds no reference to it when release runs.
                player.rtcEngine?.registerVideoFrameObserver(null)
                val machine = FaceUnityMachine.getInstance()
                try {
                    machine.preprocessor?.let { preprocessor ->
                        preprocessor.frameCallback = null
                        preprocessor.release()
                        machine.preprocessor = null
                    }
                    machine.sensorManager?.let { sensorManager ->
                        sensorManager.unregisterListener(machine)
                        machine.sensorManager = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val helper = player.getDimensionsHelper()
            // The quality level picks a preset before applyDimensions runs. For example, level 4
            // selects LARGE_DIMENSIONS at index 7, levels 2, 5 and 6 select DEFAULT_DIMENSIONS at
            // index 6, and any other level keeps the current dimensions.
            when (helper.lastNetworkState) {
                2 -> {
                    helper.currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_480P
                    helper.changeReason = 6
                }

                3, 4 -> {
                    helper.currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_720P
                    helper.changeReason = 7
                }

                5, 6 -> {
                    helper.currentDimensions = LiveRtcDimensionsHelper.DIMENSIONS_480P
                    helper.changeReason = 6
                }
            }
            helper.reportResolutionChange()
            // The tracking fields are reset only after applyDimensions has used the chosen index,
            // so the next session starts from zero.
            helper.retryCount = 0
            helper.qualityScore = 0.0f
            helper.changeReason = 0
            helper.channelName = ""
            if (player.rtcEngine != null && !player.isReleased) {
                // leaveChannel runs on the io scheduler, not the calling thread, so the log line
                // below can be written before the leave has actually happened.
                Schedulers.io().scheduleDirect {
                    player.rtcEngine?.leaveChannel()
                }
                LiveLogHelper.instance.log(
                    LiveLogType.LiveLeaveChannel,
                    CommonInfoLog("leaveChannel ${player.channelId}")
                )
            }
            player.rtcStats.reportStats()
            player.isReleased = true
            LogUtil.getInstance().i("Live-AnchorLiveRoom", "leave room")
            player.timerDisposable?.dispose()
            player.timerDisposable = null
            player.statsDisposable?.dispose()
            player.statsDisposable = null
            // The context, the callback, which captures this fragment, and the handler's queued
            // work are cleared, so the activity-scoped player keeps none of them after the
            // fragment is gone.
            player.appContext = null
            player.callback = null
            player.mainHandler?.removeCallbacksAndMessages(null)
            player.mainHandler = null
            if (!player.skipSocketNotify) {
                val json = JSONObject()
                try {
                    json.put("userId", AccountModel.accountInfo?.userInfo?.userId ?: "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                WebSocketService.instance.send("leaveLive", json)
            }
        }
        // The base class is destroyed only after the player has been released.
        super.onDestroy()
    }

    /*开始PK*/
    internal fun startChannelMediaRelay() {
        // The opponent is marked LOADING before the relay starts, and the relay needs both channel
        // ids from the PK result.
        pkViewModel.rightAnchorStatus.value = AnchorStatus.LOADING
        val channelAnchorId = pkViewModel.pkResult.value?.leftPlayerData?.channelId
        val channelGuestId = pkViewModel.pkResult.value?.rightPlayerData?.channelId


        if (channelAnchorId != null && channelGuestId != null) {
            // 异步调用
            lifecycleScope.launch {
                startOrUpdateChannelMediaRelay(channelAnchorId, channelGuestId)
            }
        } else {
            //为空提示不加入PK流程
            ToastUtils.showToast("channelId is null")
            // Reverting to NO_START triggers the pkStatus collector again, which hides the right
            // container and restores the solo layout.
            pkViewModel.pkStatus.value = PKStatus.NO_START
        }
    }


    internal fun setupRemoteVideoFromPk() {
        // The opponent is rendered only when the counter is exactly 1, and it then moves to 2.
        // Repeated remote-video callbacks do nothing until something resets the counter, even when
        // the uid turns out to be missing.
        if (pkViewModel.requestCounter.get() == 1) {
            pkViewModel.requestCounter.incrementAndGet()

            // 渲染远程视频
            val uid = pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.agoraUid?.toIntOrNull()
            uid?.let {
                // post queues the setup on the main thread's message queue, so it runs there even
                // when onRemoteVideoStarted is called from another thread.
                binding.agoraUidView.post {
                    streamViewModel.livePlayer?.setupRemoteVideo(
                        isFromPK = true,
                        touid = it,
                        container = binding.rightVideoContainer
                    )
                }
            }
        }
    }
}
