/*
 * Runs the broadcaster's live room screen. It stacks a stream fragment, a preview fragment or the
 * chat, widget and entry fragments in fixed layers. It reacts to view-model LiveData, coroutine
 * flows and socket event streams by showing dialogs, swapping fragments and advancing the PK
 * state. When a room item is supplied through the intent, afterInit loads normalize settings and
 * then posts that item to searchLiveRoomItem. The observer of that item removes the preview and
 * starts the connection, heartbeat and audience polling. Ending the room goes through exitLiveRoom
 * or the close dialogs, and every path finishes in releaseLiveResources, which resets shared
 * singletons and finishes the activity.
 */
package com.live

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.addition.AnchorLiveAdditionFragment
import com.live.addition.AnchorLiveAdditionViewModel
import com.live.audio.AnchorLiveConnectManager
import com.live.chat_pad.AnchorChatPadFragment
import com.live.chat_pad.AnchorChatPadViewModel
import com.live.entry.AnchorEntryFragment
import com.live.pk.PKFragment
import com.live.pk.PKStatus
import com.live.pk.PKViewModel
import com.live.pk.invitation.PKInvitationDialog
import com.live.popup.tip.AnchorLiveTipDialog
import com.live.popup.tip.ViolationTipDialog
import com.live.preview.AnchorPreviewFragment
import com.live.bean.LiveRoomEssential
import com.live.stocket_connect.AnchorLiveRoomManager
import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.live.stream.AnchorStreamFragment
import com.live.stream.AnchorStreamViewModel
import com.live.widget.LiveGuideView
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.PermissionHelper
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.widget.liveroomfloatview.LiveRoomFloat
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PkFlowRecordData
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.common.ConfirmDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.socket.heartbeat.LiveHeartBeatManager
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.databinding.ActivityAnchorLiveRoomBinding
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isShowing
import com.fensara.live.utils.showDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Registered under a route path so other screens can open it by path. The back key is swallowed,
 * so the screen can only be left through the close and exit flows below.
 */
@Route(path = "/anchor/live")
class AnchorLiveRoomActivity : BindingBaseActivity<ActivityAnchorLiveRoomBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_anchor_live_room

    /**
     * Reads a Bundle stored under "room_bundle" in the extras, then the serializable stored under
     * the same key inside it. The result is null when either level is missing or the value has
     * another type. Null means a fresh start that shows the preview; non-null means returning to
     * an existing room, which skips the preview.
     */
    private val backRoomInfo: AnchorSearchLiveRoomItem? by lazy {
        intent?.extras?.getBundle("room_bundle")
            ?.run { get("room_bundle") as? AnchorSearchLiveRoomItem }
    }

    /**
     * All view models come from a provider owned by this activity, so fragments that request them
     * with the activity as owner get the same instances and share their state.
     */
    internal val viewModel: AnchorLiveRoomViewModel by lazy {
        ViewModelProvider(this)[AnchorLiveRoomViewModel::class.java]
    }

    internal val anchorChatPadViewModel: AnchorChatPadViewModel by lazy {
        ViewModelProvider(this)[AnchorChatPadViewModel::class.java]
    }

    internal val anchorLiveAdditionViewModel: AnchorLiveAdditionViewModel by lazy {
        ViewModelProvider(this)[AnchorLiveAdditionViewModel::class.java]
    }

    internal val anchorStreamViewModel: AnchorStreamViewModel by lazy {
        ViewModelProvider(this)[AnchorStreamViewModel::class.java]
    }

    internal val pkViewModel: PKViewModel by lazy {
        ViewModelProvider(this)[PKViewModel::class.java]
    }

    /**
     * A single instance is kept so the searchLiveRoomItem observer removes the same fragment that
     * initViews added.
     */
    private val anchorPreviewFragment: AnchorPreviewFragment by lazy { AnchorPreviewFragment() }

    /**
     * Public and single so the same instance serves the widget layer, the guide anchors read
     * through its binding, the mic selection reset and updatePKState.
     */
    val anchorLiveAdditionFragment: AnchorLiveAdditionFragment by lazy { AnchorLiveAdditionFragment() }

    internal val giftSendManager = LiveRoomGiftSendManager()

    /**
     * Kept so the roomInfo observer can dismiss a user-opened close prompt before showing the
     * server close dialog.
     */
    private var closeRoomDialog: AlertDialog? = null

    /**
     * Holds the last occupied-microphone tip so a new tip is not stacked while one is still
     * showing.
     */
    internal var tipDialog: Dialog? = null

    /**
     * Built lazily on first access, so the minute figure is fixed at that moment and later shows
     * reuse the same text. Integer division drops partial minutes: 4,530,000 ms / 60000 gives
     * "75", and a null duration gives "0".
     */
    private val serverCloseRoomConfirmDialog: ConfirmDialog by lazy {
        val totalTime =
            ((viewModel.liveDuration.value ?: 0L) / 60000).toString()
        val text = StringsHelper.getString("live_room_close_by_server_content")
            .format(totalTime)
        // Highlights the first occurrence of the minute string in the formatted text. When the
        // text does not contain it, the plain text is used unchanged.
        val index = text.indexOf(totalTime)
        val result: CharSequence = if (index < 0) {
            text
        } else {
            SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFF4290")),
                    index,
                    index + totalTime.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Confirming always calls exitLiveRoom, which leads to the liveRoomBill observer and then
        // to the end screen or release.
        ConfirmDialog(
            this@AnchorLiveRoomActivity,
            StringsHelper.getString("live_room_close_by_server_title"),
            result,
            false
        ) {
            viewModel.exitLiveRoom()
        }
    }

    internal var pkFragment: PKFragment? = null

    override fun initObservers() {
        // On a successful bill, this packs the room data and the bill into a nested Bundle under
        // "room_bundle", the same nesting that backRoomInfo reads, and opens the end screen. Any
        // other result code only releases resources. In both cases releaseLiveResources calls
        // finish, and the end activity is started afterwards.
        viewModel.roomBill.observe(this) {
            if (it.code == ResultCode.Successful) {
                LiveLogHelper.instance.logEvent(LiveLogType.AnchorEndLive)
                val bundle = Bundle()
                bundle.putSerializable(
                    "room_bundle",
                    viewModel.roomInfo.value?.data
                )
                it.data?.let {
                    bundle.putSerializable(
                        "room_bill_bundle", it
                    )
                }
                releaseLiveResources()
                startActivity(Intent(
                    this,
                    StreamRoomEndActivity::class.java
                ).also { intent ->
                    intent.putExtra("room_bundle", bundle)
                })
            } else {
                releaseLiveResources()
            }
        }

        // Chooses how to end the room from the server's close info. A null value is ignored, and
        // the OK button below writes null back once the reason has been acknowledged.
        viewModel.closeRoomInfo.observe(this) {

            if (it == null) return@observe

            // If the server close dialog is already up, it alone handles the exit, so no second
            // prompt is stacked on it.
            if (serverCloseRoomConfirmDialog.isShowing) return@observe

            // When the room was not closed by the host, canExit is false, so OK only releases
            // local resources without calling exitLiveRoom.
            if (!it.isClosedByHost) {
                showCloseRoomDialog(false)
            } else {
                // For an auto close, the mid-east feature first checks the live-hour task and warns
                // when it is unfinished. Otherwise the prompt with canExit true is shown, so OK
                // calls exitLiveRoom.
                if (it.isAutoClosed) {
                    if (AreaLockedManager.isMidEastFeature()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            finishLiveTask()
                        }
                    } else {
                        showCloseRoomDialog(true)
                    }
                } else if (it.closeReason != null) {
                    // Skips the dialog while the activity is finishing or destroyed. Any
                    // dismissal, including the OK button, releases resources, so acknowledging the
                    // reason always ends the room.
                    if (!isDestroyed && !isFinishing) {
                        AlertDialog.Builder(this)
                            .setTitle(it.closeReason)
                            .setPositiveButton(
                                StringsHelper.getString("ok")
                            ) { _, _ ->
                                viewModel.closeRoomInfo.value = null
                            }.setOnDismissListener { releaseLiveResources() }
                            .show()
                    }
                } else {
                    viewModel.exitLiveRoom()
                }
            }
        }

        // Moves the screen from preview to live once a room item exists, whether from afterInit or
        // from the preview flow.
        viewModel.searchLiveRoomItem.observe(this) {
            AnchorLiveRoomManager.instance.roomId = it.channelId
            RoomGame.isLive.value = it.channelId != null
            // Fields are set on the current roomInfo object in place. No new value is posted, so
            // roomInfo observers are not notified here; fetchRoomInfo below is what refreshes
            // them.
            val anchorLiveRoomResult = viewModel.roomInfo.value
            anchorLiveRoomResult?.code = ResultCode.Successful
            anchorLiveRoomResult?.data = it
            binding.livePreviewLayer.visibility = View.GONE
            // Each layer change is its own committed transaction, so the removals and replacements
            // run asynchronously in this order.
            supportFragmentManager.beginTransaction().remove(anchorPreviewFragment).commit()
            supportFragmentManager.beginTransaction()
                .replace(R.id.cl_chat_pad_layer, AnchorChatPadFragment()).commit()
            binding.chatPadLayer.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_widget_layer, anchorLiveAdditionFragment).commit()
            binding.widgetLayer.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_entry_layer, AnchorEntryFragment()).commit()
            binding.entryLayer.visibility = View.VISIBLE
            binding.livePreviewLayer.visibility = View.GONE
            // A null channelId skips the room fetch, and the heartbeat is then started with null.
            it.channelId?.let { viewModel.fetchRoomInfo(it) }
            AnchorLiveConnectManager.onStartLiveRoom(it)
            LiveHeartBeatManager.instance.start()
            viewModel.scheduleFetchAuditorium()
            // When micStatus is 0, the room starts with local audio disabled and muted. Any other
            // value leaves audio as the engine set it.
            if (it.micStatus == 0) {
                anchorStreamViewModel.livePlayer?.rtcEngine?.enableLocalAudio(false)
                anchorStreamViewModel.livePlayer?.rtcEngine?.muteLocalAudioStream(true)
            }
            LiveUserExtraInfoModel.fetchExtraUserInfo()
        }

        // Opens a gift panel each time msgLinkData emits. The diamonds observer lives only as long
        // as its dialog and is removed on dismiss, so repeated opens do not pile up observers.
        viewModel.msgLinkData.observe(this) {
            val rechargePopupDialog = GiftPanelPopupDialog2(this, false)
            val diamondObserver = Observer<Any> {
                rechargePopupDialog.postDiamondsUpdate(DiamondsModel.cachedAvailableDiamond)
            }
            DiamondsModel.diamonds.observe(this, diamondObserver)
            rechargePopupDialog.setOnDismissListener {
                DiamondsModel.diamonds.removeObserver(diamondObserver)
            }
            rechargePopupDialog.setOnShowListener {
                binding.guideView.visibility = View.GONE
            }

            // Channel and receiver are read at open time from the current roomInfo, so they are
            // null if the room data has not loaded yet; gifts go to the linked user, else to the
            // broadcaster.
            rechargePopupDialog.channelId = viewModel.roomInfo.value?.data?.channelId
            rechargePopupDialog.roomId = viewModel.roomInfo.value?.data?.channelId
            rechargePopupDialog.toUserId = it?.userId ?: viewModel.roomInfo.value?.data?.broadcasterInfo?.userId
            rechargePopupDialog.show()
        }

        // Opens the user info popup with a source label for logging. For example, source 2 maps to
        // "public_screen", and any value other than 1, 2 or 3 maps to "other".
        viewModel.userDialogParameter.observe(this) { parameter ->
            if (parameter == null) return@observe
            val data = parameter.userInfo
            val source = parameter.source

            val sourceString = when (source) {
                1 -> {
                    "rank_half_pop"
                }

                2 -> {
                    "public_screen"
                }

                3 -> {
                    "room_info"
                }

                else -> {
                    "other"
                }
            }

            val userInfoPopup = UserInfoPopupDialog(this@AnchorLiveRoomActivity, null, data)
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveUserPop, sourceString)

            userInfoPopup.channelIdValue = viewModel.roomInfo.value?.data?.channelId

            // User updates from the popup are written back into the same parameter object.
            userInfoPopup.onUserLinkChanged = { user ->
                parameter.userInfo = user
            }

            userInfoPopup.show()
        }

        // Builds a one-time guide over the input bar buttons, adding only the guides whose
        // preference flags are still unset.
        anchorLiveAdditionViewModel.showGuideEvent.observe(this) {
            val listener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    binding.guideView.invalidate()
                }

            // This works as a FIFO queue. The guide view runs only the last shown guide's
            // onDismiss, once every guide is done, so that callback runs all queued tasks in
            // order: the flags, then the clearing task.
            val pendingTasks = mutableListOf<() -> Unit>()

            if (!SharedPreferenceUtil.getBoolean(
                    "key_guide_task",
                    false
                )
            ) {
                // Each flag is stored only when its guide is completed, so a guide that is
                // interrupted shows again on the next showGuideEvent.
                pendingTasks.add {
                    SharedPreferenceUtil.putBoolean("key_guide_task", true)
                }
                binding.guideView.addGuide(
                    LiveGuideView.GuideInfo(
                        2,
                        (anchorLiveAdditionFragment.binding).inputBar.binding.taskBtn,
                        StringsHelper.getString("task_guide_connect_tip")
                    ) {
                        while (pendingTasks.isNotEmpty()) pendingTasks.removeAt(0).invoke()
                    }
                )
            }

            if (!SharedPreferenceUtil.getBoolean(
                    "key_guide_connect",
                    false
                )
            ) {
                pendingTasks.add {
                    SharedPreferenceUtil.putBoolean("key_guide_connect", true)
                }
                binding.guideView.addGuide(
                    LiveGuideView.GuideInfo(
                        1,
                        (anchorLiveAdditionFragment.binding).inputBar.binding.connectBtn,
                        StringsHelper.getString("connect_guide_connect_tip")
                    ) {
                        while (pendingTasks.isNotEmpty()) pendingTasks.removeAt(0).invoke()
                    }
                )
            }
            // This closing task clears all guides and detaches the layout listener. It is queued
            // after the flag tasks.
            pendingTasks.add {
                binding.guideView.setGuideInfos(listOf())
                anchorLiveAdditionFragment.binding
                    .inputBar.viewTreeObserver.removeOnGlobalLayoutListener(
                        listener
                    )
            }

            anchorLiveAdditionFragment.binding
                .inputBar.viewTreeObserver?.addOnGlobalLayoutListener(
                    listener
                )
        }

        // Socket tips are handled on the main thread and disposed with the lifecycle.
        LiveRoomSocketEventCenter.anchorTips.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                // Type -100 shows the tip keyed live_microphone_occupied, at most one at a time.
                // Confirming posts 0 to the addition fragment's selectedStatus.
                if (it.type == -100) {//麦位被占用
                    if (tipDialog != null && tipDialog?.isShowing == true) {
                        return@subscribe
                    }
                    val anchorLiveTipDialog = AnchorLiveTipDialog(this, null, StringsHelper.getString("live_microphone_occupied")) {
                        anchorLiveAdditionFragment.selectedStatus.postValue(0)
                    }
                    tipDialog = anchorLiveTipDialog
                    anchorLiveTipDialog.show()
                } else if (!it.tip.isNullOrEmpty() || !it.title.isNullOrEmpty()) {
                    val dialog = ViolationTipDialog()
                    val bundle = Bundle()
                    bundle.putString("content", if (it.tip.isNullOrEmpty()) it.title else it.tip)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "ViolationTipDialog")
                }
            }

        // Runs only while the activity is at least STARTED and restarts each time it becomes
        // started again. It shifts the preview layer 120 px left while the stream has joined a PK.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pkViewModel.pkStatus.collect {

                    binding.livePreviewLayer.translationX =
                        if (it != PKStatus.NO_START && it != PKStatus.END) -120f else 0f
                }
            }
        }

        // Collected for the whole lifecycleScope. A round of 0 or more adds the PK fragment once
        // over the widget layer, and a negative round removes it. For example, 0 then 1 adds it
        // once, and -1 then removes it. The addition fragment is told about the state on every
        // emission.
        lifecycleScope.launch {
            pkViewModel.currentRound.collect {
                if (it >= 0 && pkFragment == null) {

                    pkFragment =
                        PKFragment()
                    supportFragmentManager.beginTransaction().add(
                        R.id.fl_widget_layer,
                        pkFragment!!
                    )
                        .commit()

                } else if (it < 0) {
                    pkFragment?.let {
                        supportFragmentManager.beginTransaction().remove(it).commit()
                        pkFragment = null
                    }
                }
                anchorLiveAdditionFragment.updatePKState(it >= 0)
            }
        }

        // collectLatest shows the matching overlay only while matching is true.
        lifecycleScope.launch {
            pkViewModel.isMatching.collectLatest {
                binding.matchingView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // A wait for a rival (an invitation sent or a random match, which set elapsedSeconds to inviteTime) runs down a
        // second at a time to -1: PkWaitingCollector shows each second and polls whether the PK has begun.
        lifecycleScope.launch {
            pkViewModel.elapsedSeconds.filter { it == pkViewModel.inviteTime }.collectLatest { start ->
                (start - 1 downTo -1).asFlow().onEach { delay(1000) }.collect(PkWaitingCollector(this@AnchorLiveRoomActivity))
            }
        }

        // A new result id triggers a refresh of the PK result, which feeds the pkResult observer
        // below.
        pkViewModel.pkResultId.observe(this) {
            if (it == null) return@observe
            pkViewModel.updatePkResult(it)
        }

        // Maps the server state to the local PK status: 1 to PKING, 2 to SETTLEMENT and 0 to END.
        // Each real transition is logged with its from and to names, and a repeated state only
        // refreshes a timer.
        pkViewModel.pkResult.observe(this) { pkResult ->
            if (pkResult == null) return@observe
            when (pkResult.state) {
                1 -> {
                    // State 1 is ignored once settlement has begun, so the status never moves back
                    // from SETTLEMENT to PKING. A repeat during PKING sets the countdown: 45,300
                    // ms remaining gives 45 seconds.
                    if (pkViewModel.pkStatus.value == PKStatus.SETTLEMENT) return@observe

                    if (pkViewModel.pkStatus.value == PKStatus.PKING) {
                        pkViewModel.countdownSeconds.value =
                            (pkViewModel.pkResult.value?.remainMillis ?: 0L) / 1000
                        return@observe
                    }


                    LiveLogHelper.instance.log(
                        LiveLogType.AnchorPkFlowRecord,
                        PkFlowRecordData(
                            pkViewModel.pkStatus.value.name,
                            "PKING",
                            "nothing",
                            pkResult.leftPlayerData?.userInfo?.userId.toString(),
                            pkResult.rightPlayerData?.userInfo?.userId.toString()
                        )
                    )
                    pkViewModel.pkStatus.value = PKStatus.PKING
                    // The round starts: the currentRound collector adds the PK panel.
                    pkViewModel.currentRound.value = pkViewModel.pkRound
                }

                2 -> {
                    // A repeat during SETTLEMENT only updates matchDurationSeconds from the
                    // remaining time, for example 9,999 ms gives 9.
                    if (pkViewModel.pkStatus.value == PKStatus.SETTLEMENT) {
                        pkViewModel.matchDurationSeconds.value =
                            (pkViewModel.pkResult.value?.remainMillis ?: 0L) / 1000
                        return@observe
                    }


                    LiveLogHelper.instance.log(
                        LiveLogType.AnchorPkFlowRecord,
                        PkFlowRecordData(
                            pkViewModel.pkStatus.value.name,
                            "SETTLEMENT",
                            "nothing",
                            pkResult.leftPlayerData?.userInfo?.userId.toString(),
                            pkResult.rightPlayerData?.userInfo?.userId.toString()
                        )
                    )
                    pkViewModel.pkStatus.value = PKStatus.SETTLEMENT
                }

                0 -> {
                    // A repeated END is dropped. The logged reason is "escape" when escapeUserId
                    // is set and "time" otherwise, and only escapes show a toast.
                    if (pkViewModel.pkStatus.value == PKStatus.END) return@observe


                    LiveLogHelper.instance.log(
                        LiveLogType.AnchorPkFlowRecord,
                        PkFlowRecordData(
                            pkViewModel.pkStatus.value.name,
                            "END",
                            if (pkResult.escapeUserId == null) "time" else "escape",
                            pkResult.leftPlayerData?.userInfo?.userId.toString(),
                            pkResult.rightPlayerData?.userInfo?.userId.toString()
                        )
                    )
                    pkViewModel.pkStatus.value = PKStatus.END
                    pkResult.escapeUserId?.let {
                        ToastUtils.show(
                            if (it.toString() == AccountModel.instance.userId) {
                                StringsHelper.getString("anchor_escaped_tip")
                            } else {
                                StringsHelper.getString("anchor_escaped_tip")
                            }
                        )
                    }
                }
            }
        }

        // A successful invite either feeds the returned PK result in or, when there is none, sets
        // currentRound to pkRound. A failed invite is reported by the view model with a toast and
        // posts nothing.
        pkViewModel.inviteResult.observe(this) {
            if (it != null) {
                pkViewModel.updatePkResult(it)
                return@observe
            }
            pkViewModel.currentRound.value = pkViewModel.pkRound
        }

        // Existing invitation dialogs are dismissed first, so only the newest invite is on screen.
        LiveRoomSocketEventCenter.pkInvites.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                dismissDialogFragmentsByTag(listOf("PKInvitationDialog"))
                val dialog = PKInvitationDialog(it)
                dialog.showDialog(supportFragmentManager, "PKInvitationDialog")
            }
        // A cancel event closes only a showing invitation dialog whose record id matches the
        // event's id, compared through its numeric form converted to a string. Events without an
        // id are ignored.
        LiveRoomSocketEventCenter.cancelPkInvites.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                it.inviteRecordId?.let { recordId ->
                    val invitationRecordId = recordId.toLong()
                    supportFragmentManager.fragments
                        .filter { fragment -> fragment.tag == "PKInvitationDialog" }
                        .forEach { fragment ->
                            if (fragment is PKInvitationDialog &&
                                invitationRecordId.toString() == fragment.pkInviteInfo.inviteRecordId &&
                                fragment.isShowing
                            ) {
                                fragment.dismiss()
                            }
                        }
                }
            }

        // Only the result code 1100035 leads to the server close dialog. Every other code shows a
        // generic error toast.
        anchorLiveAdditionViewModel.leaveErrorCode.observe(this) {
            when (it) {
                1100035 -> {
                    serverCloseRoomConfirmDialog.show()
                }

                else -> {
                    ToastUtils.show(StringsHelper.getString("error"))
                }
            }
        }

        // A room reported with status 0 and leaveType "active" forces the server close dialog. Any
        // close prompt the user opened is dismissed first, and the guard keeps the server dialog
        // from being shown twice.
        viewModel.roomInfo.observe(this) {
            it.data?.let {
                if (it.status != 0) return@observe
                if (it.leaveType != "active") return@observe
                if (serverCloseRoomConfirmDialog.isShowing) return@observe
                closeRoomDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                serverCloseRoomConfirmDialog.show()
            }
        }
    }

    /**
     * Uses dismissAllowingStateLoss so dismissal still works after the activity state has been
     * saved, when a plain dismiss would throw. Fragments with a matching tag that are not dialogs
     * are skipped.
     */
    internal fun dismissDialogFragmentsByTag(
        tagsToDismiss: List<String>
    ) {
        val dialogFragmentsToDismiss = supportFragmentManager.fragments
            .filter { fragment -> fragment.tag in tagsToDismiss }
        dialogFragmentsToDismiss.forEach { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Marks the anchor as live and always installs the stream layer. The preview is shown only for
     * a fresh start. A returning room that was left actively sets roomBill to true instead.
     */
    override fun initViews() {
        AnchorLiveRoomManager.instance.isLive = true
        StatusBarHelper.instance.setStatusBar(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_stream_layer, AnchorStreamFragment()).commit()
        if (backRoomInfo == null) {
            binding.livePreviewLayer.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_live_preview, anchorPreviewFragment).commit()
        } else {
            if (backRoomInfo?.leave == true && backRoomInfo?.leaveType == "active") {
                anchorLiveAdditionViewModel.leaveStatus.value = true
            }
        }

        // If any permission is denied, a toast is shown and nothing else happens. With all
        // granted, only a returning room starts the engine here; a fresh start leaves that to the
        // preview flow.
        RxPermissions(this).request(*PermissionHelper.permissions).subscribe { granted ->
            if (!granted) {
                ToastUtils.show(getString(R.string.permission_description))
                return@subscribe
            }

            if (backRoomInfo != null) {
                anchorStreamViewModel.livePlayer?.initEngine()
                return@subscribe
            }
        }
    }

    /**
     * Acts only for a returning room. Missing channel id or token fall back to empty strings in
     * the essentials.
     */
    override fun afterInit() {
        val roomInfo = backRoomInfo
        if (roomInfo != null) {
            viewModel.liveRoomEssential.value = LiveRoomEssential(
                roomInfo.channelId ?: "",
                roomInfo.rtcToken ?: "",
            )

            // The normalize fetch runs first so the stream view model has it before
            // searchLiveRoomItem starts the live flow. A failed fetch is printed and ignored, and
            // the room item is posted either way.
            lifecycleScope.launch {
                try {
                    val liveNormalize = viewModel.fetchLiveNormalize(false)
                    if (liveNormalize != null) {
                        anchorStreamViewModel.liveNormalize = liveNormalize
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                }
                viewModel.searchLiveRoomItem.value = roomInfo
            }

        }
    }

    override fun onBackPressed() {
        // 彻底禁止返回键
    }

    /**
     * Clears the isLive flag set in initViews and releases the gift sender bound to this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AnchorLiveRoomManager.instance.isLive = false
        LiveRoomFloat.getInstance().hideFloat(this)
        giftSendManager.floatViewShow = false
    }

    /**
     * Can run more than once, for example from the bill observer and then a dialog dismissal; the
     * heartbeat stop is harmless when already stopped. finish is called before
     * the account refresh, which still runs because finish only schedules the teardown.
     */
    fun releaseLiveResources() {
        AnchorLiveConnectManager.reset()
        AnchorLiveRoomManager.instance.roomId = null
        RoomGame.isLive.value = false
        SvgPlayQueueManager.getInstance().reset()
        LiveHeartBeatManager.instance.stop()
        finish()
        AccountModel.instance.updateAccountInfo(false, null)
    }

    /**
     * Creates a new prompt on each call and replaces the stored reference. canExit true asks the
     * server to end the room through exitLiveRoom; false only releases local resources and
     * finishes.
     */
    fun showCloseRoomDialog(canExit: Boolean) {
        closeRoomDialog = AlertDialog.Builder(this).apply {
            setTitle(StringsHelper.getString("close_room_check_title"))
            setPositiveButton(StringsHelper.getString("ok")) { _, _ ->
                if (canExit) {
                    viewModel.exitLiveRoom()
                } else {
                    releaseLiveResources()
                }
            }
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }.create()
        closeRoomDialog?.show()
    }
}
