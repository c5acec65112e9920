/*
 * The widget layer over the anchor's live room: top bar (live time, audience, rank, close), the
 * co-host strip, the mic-off notice, the task pendant and the input bar. It owns the input bar's
 * listener, so the bar's buttons and the room menu entries land here and open the room's dialogs
 * (PK invite, gifts received, admin menu, fans invite, messages, music) or act on the stream (mic, mirror, leave);
 * viewers' requests to co-host come up here for the host to answer.
 */
package com.live.addition

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.AnchorLiveRoomViewModel
import com.live.addition.task_pendant.TaskPendantView
import com.live.audio.AnchorLiveConnectManager
import com.live.audio.AnchorAuditorListPopupDialog
import com.live.chat_pad.AnchorChatPadViewModel
import com.live.gift.AnchorGiftListPopupDialog
import com.live.pk.PKViewModel
import com.live.anchor_task.AnchorTaskDialog
import com.live.pk.invite.InvitePKDialog
import com.live.popup.fans.AnchorFansListPopupDialog
import com.live.popup.menu.LiveAdminMenuDialog
import com.live.stream.AnchorStreamViewModel
import com.live.web.AnchorLiveApiService
import com.live.widget.InputToolBarButtonWidgetListener
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.RoomMicInfoResp
import com.fensara.live.biz.live.party.music.RoomMusicActivity
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.popup.connect.ConnectInvitationDialog
import com.fensara.live.biz.lucky_bag.LuckyBagListViewModel
import com.fensara.live.biz.lucky_bag.LuckyBagSendAndRecordViewModel
import com.fensara.live.databinding.FragmentAnchorLiveAdditionBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AnchorLiveAdditionFragment : BindingBaseFragment<FragmentAnchorLiveAdditionBinding>(),
    InputToolBarButtonWidgetListener {

    val logTag = "AnchorLiveAddition"

    val liveRoomViewModel: AnchorLiveRoomViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorLiveRoomViewModel::class.java]
    }
    val additionViewModel: AnchorLiveAdditionViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorLiveAdditionViewModel::class.java]
    }
    val streamViewModel: AnchorStreamViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorStreamViewModel::class.java]
    }
    private val pkViewModel: PKViewModel by lazy {
        ViewModelProvider(requireActivity())[PKViewModel::class.java]
    }
    val luckyBagListViewModel = lazy { ViewModelProvider(requireActivity())[LuckyBagListViewModel::class.java] }
    val luckyBagSendViewModel: LuckyBagSendAndRecordViewModel by lazy {
        ViewModelProvider(requireActivity())[LuckyBagSendAndRecordViewModel::class.java]
    }

    /** Time on air shown in the top bar; the server's living time resets it, a 1 s tick advances it. */
    var liveDurationMillis = 0L

    /** The PK invite dialog while one is open, so a PK that starts can close it. */
    var invitePKDialog: InvitePKDialog? = null

    /** Mic slot chosen by the anchor; the occupied-mic tip resets it to 0. */
    val selectedStatus = MutableLiveData<Int>()

    override fun getLayoutId(): Int = R.layout.fragment_anchor_live_addition

    override fun initView() {
        binding.inputBar.setListener(this)
        binding.liveIdText.text = additionViewModel.formatDuration(liveDurationMillis)
        binding.closeButton.setOnClickListener { CloseRoomAction(this).invoke() }
        val auditorsClick = AuditorsClickAction(this)
        binding.onlineCountText.setOnClickListener { auditorsClick(it) }
        binding.auditoriumWidget.setOnClickListener { auditorsClick(it) }
        binding.ccvExpandIcon.setOnClickListener {
            binding.ccvUserView.visibility =
                if (binding.ccvUserView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.microOffInclude.btnMicroTurnOn.setOnClickListener {
            lifecycleScope.launch { InitViewMicroAction(this@AnchorLiveAdditionFragment).run() }
        }
        binding.pattenBackground.setOnClickListener(KeyboardToggleListener(this))
        binding.taskPendantLayout.addView(TaskPendantView(requireContext()).apply {
            setRequestCallback(TaskPendantTimeHandler(this@AnchorLiveAdditionFragment))
        })
    }

    override fun initData() {
        additionViewModel.leaveStatus.observe(viewLifecycleOwner) {
            lifecycleScope.launch { applyLeaveStatus(this@AnchorLiveAdditionFragment, it) }
        }
        liveRoomViewModel.roomInfo.observe(viewLifecycleOwner) {
            lifecycleScope.launch { emitMicStatus(this@AnchorLiveAdditionFragment) }
        }
        additionViewModel.topAudienceList.observe(viewLifecycleOwner) {
            binding.onlineCountText.text = (it?.data?.total ?: 0).toString()
        }
        val micState = combine(streamViewModel.micOpenFlow.onStart(::startWithMicClosed), streamViewModel.micStatusFlow, ::toMicState)
        lifecycleScope.launch { micState.collect { applyMicState(this@AnchorLiveAdditionFragment, it) } }
        lifecycleScope.launch {
            micState.distinctUntilChanged(::sameMicOpen).collect { openMicIfAllowed(this@AnchorLiveAdditionFragment, it) }
        }
        lifecycleScope.launch { streamViewModel.micOpenFlow.collect(ChannelMicTrigger(this@AnchorLiveAdditionFragment)) }
        lifecycleScope.launch { collectConnectState() }
        lifecycleScope.launch { AnchorLiveConnectManager.connectionsFlow.collect(CcvUserListCollector(this@AnchorLiveAdditionFragment)) }
        lifecycleScope.launch { streamViewModel.remoteUserJoinSharedFlow.collect(RemoteAudioCollector(this@AnchorLiveAdditionFragment)) }
        lifecycleScope.launch { pkViewModel.pkStatus.collect(InvitePKStatusCollector(this@AnchorLiveAdditionFragment)) }
        AnchorLiveConnectManager.joinQueueLiveData.observe(viewLifecycleOwner) {
            lifecycleScope.launch { handleJoinQueueCmd(it) }
        }
        // A viewer's request to co-host (pushed to the host, 142) asks the host to agree or refuse.
        LiveRoomSocketEventCenter.joinQueueSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { ConnectInvitationDialog(requireActivity(), null, it).show() }
        // Once a second: live time, remaining time and the mic-off countdown.
        lifecycleScope.launch {
            while (true) {
                delay(1000)
                tickLiveDuration(this@AnchorLiveAdditionFragment)
                liveRoomViewModel.liveDuration.value = liveDurationMillis
                showMicOffHint(this@AnchorLiveAdditionFragment)
            }
        }
    }

    /** Shows how many of the room's mic closes are used up. */
    fun updateMicOffLimitText(resp: RoomMicInfoResp?) {
        binding.microOffInclude.tvMicroTimeLimit.text = "${resp?.curCloseCount ?: 0}/${resp?.maxCloseCount ?: 0}"
    }

    /**
     * Seconds until the closed mic may open again, from the last close and the close duration;
     * 0 once it is over (or nothing is known).
     */
    fun updateMicOffCountdown(resp: RoomMicInfoResp?): Long {
        val lastClose = resp?.lastCloseTime ?: return 0L
        val left = ((lastClose + (resp.micCloseDurationSec ?: 0L) * 1000 - System.currentTimeMillis()) / 1000)
            .coerceAtLeast(0L)
        binding.microOffInclude.tvMicroOffContent.text = StringsHelper.getString("live_room_anchor_mic_open_auto")
        binding.microOffInclude.tvMicroTimeLimit.text = additionViewModel.formatDuration(left * 1000)
        return left
    }

    /** Opens the room's audience list ([key] names the list the click came from). */
    fun openListDialog(key: String) {
        val channelId = liveRoomViewModel.liveRoomEssential.value?.channelId ?: return
        LogUtil.getInstance().i(logTag, "open list $key")
        AnchorAuditorListPopupDialog(requireContext(), channelId).show()
    }

    /** While a PK runs the co-host strip and its entry are hidden. */
    fun updatePKState(isPk: Boolean) {
        if (view == null) return
        binding.ccvUserView.visibility = if (isPk) View.GONE else View.VISIBLE
        binding.inputBar.showConnectBtn = !isPk
    }

    fun startPk() {
        invitePKDialog = InvitePKDialog().also { it.show(childFragmentManager, "InvitePKDialog") }
    }

    private fun openGiftList() {
        val channelId = liveRoomViewModel.liveRoomEssential.value?.channelId ?: return
        AnchorGiftListPopupDialog(requireContext(), channelId, false, false).show()
    }

    override fun onMenuClick() = Unit

    override fun onPlatformClick() = Unit

    override fun onPkClick() = startPk()

    override fun onGiftListClick() = openGiftList()

    override fun onGiftRecord() = openGiftList()

    override fun onInputClick() = Unit

    override fun onTaskClick() = AnchorTaskDialog().show(childFragmentManager, null)

    override fun onSend(text: String, messageType: Int?) {
        val channelId = liveRoomViewModel.liveRoomEssential.value?.channelId ?: return
        additionViewModel.sendChatMessage(
            text, channelId, -1, messageType,
            atUsers = binding.inputBar.atHelper.getDistinctAtUsers()
        )
        binding.inputBar.binding.input.setText("")
    }

    override fun onCopyLink() {
        val link = liveRoomViewModel.shareLink.value ?: return
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("link", link))
        ToastUtils.showToast(StringsHelper.getString("success"))
    }

    override fun onSuperWinner() = Unit

    /** The host's private messages, as the party room's menu opens them. */
    override fun onMessage() = ConversationDialog().show(requireActivity().supportFragmentManager, "conversationDialog")

    /** The room music screen, as the party room's menu opens it. */
    override fun onRoomSettings() = RoomMusicActivity.start(requireContext())

    override fun onRoomManagement(isLive: Boolean) {
        val roomInfo = liveRoomViewModel.roomInfo.value?.data ?: return
        liveRoomViewModel.onClickRoomManagerMenu()
        LiveAdminMenuDialog().also { dialog ->
            dialog.roomInfo = roomInfo
            dialog.roomTitleAction = AdminEditTitleAction(dialog, this)
            dialog.closeAction = CloseRoomAction(this)
        }.show(childFragmentManager, "LiveAdminMenuDialog")
    }

    override fun onInvite() {
        AnchorFansListPopupDialog(requireContext()).show()
    }

    /** As the party room owner's Clear: the chat pad empties and the server cleans the room's chat. */
    override fun onClear() {
        ViewModelProvider(requireActivity())[AnchorChatPadViewModel::class.java].refreshState.value = true
        AnchorLiveApiService.instance.liveCleanUp(liveRoomViewModel.liveRoomEssential.value?.channelId)
    }

    override fun onMirror() {
        streamViewModel.livePlayer?.let { it.mirrorEnabled = !it.mirrorEnabled; it.setEncoderDimensions(it.encoderConfig?.dimensions) }
    }

    override fun onMicToggle() {
        lifecycleScope.launch {
            MicroClickAction(liveRoomViewModel.roomInfo.value?.data, this@AnchorLiveAdditionFragment,
                liveRoomViewModel.roomInfo.value?.data?.micStatus == 0).run()
        }
    }

    override fun onMicStateChanged(isMicOn: Boolean) {
        streamViewModel.livePlayer?.rtcEngine?.enableLocalAudio(isMicOn)
    }

    override fun onLeave() {
        val channelId = liveRoomViewModel.liveRoomEssential.value?.channelId ?: return
        additionViewModel.updateLeaveStatus(channelId, additionViewModel.leaveStatus.value != true)
    }
}
