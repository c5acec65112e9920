/*
 * Hosts a party live room. It stores the current room item and pushes it into the room view
 * model's flow, and through IRoom it exposes flows that fire when the screen is cleared or the
 * room closes. To enter a room it requests an RTC token and joins the channel through
 * PartyRoomManager, and it shows a password dialog when the server returns a specific code. Player
 * callbacks are wrapped so that events are dropped once the activity is gone or the target has
 * been collected. Switching rooms first fetches the room info and skips closed, game or
 * blacklisted party rooms.
 */
package com.fensara.live.biz.live.party

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.GetRtcTokenResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.new_user.RaffleTicketsReward
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseOrExitDialog
import com.fensara.live.biz.live.party.popup.rank.GameRankViewModel
import com.fensara.live.biz.live.party.pwd.InputPwdDialog
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.lucky_bag.LuckyBagSendAndRecordViewModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isResponseOk
import com.fensara.live.utils.showDialogSafely
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The room host reads cleanScreenFlow and roomClosedFlow from here; both are backed by the lazily
 * created shared flows declared below.
 */
class PartyRoomFragment : BaseLiveFragment(), IRoom {
    lateinit var binding: FragmentPartyRoomBinding
    private var currentRoomInfo: SearchLiveRoomItem? = null
    /**
     * Each view model is resolved through getViewModel only on first access.
     */
    private val partyRoomViewModel by lazy { getViewModel<PartyRoomViewModel>() }
    private val newUserViewModel by lazy { getViewModel<NewUserViewModel>() }
    private val gameStatusViewModel by lazy { getViewModel<GameStatusViewModel>() }
    private val southAsiaAnchorTaskVM by lazy { getViewModel<SouthAsiaAnchorTaskVM>() }
    private val luckyTicketViewModel by lazy { getViewModel<LuckyTicketViewModel>() }
    private val gameRankViewModel by lazy { getViewModel<GameRankViewModel>() }
    private val luckyBagViewModel by lazy { getViewModel<LuckyBagSendAndRecordViewModel>() }
    private val raffleTicketsObserver by lazy { Observer<RaffleTicketsReward> { } }
    private val closeOrExitDialog by lazy { CloseOrExitDialog() }

    private var safePlayerCallback: SafePartyRoomPlayerCallback? = null
    private var conversationDialog: ConversationPopupDialog? = null
    var roomUsers = ArrayList<RoomUserInfo>()

    /**
     * Stores the item and re-emits it on partyRoomViewModel.currentRoom in lifecycleScope, so the
     * emit is cancelled with the fragment's lifecycle; a null item is emitted as null too.
     */
    fun setCurrentRoomInfo(info: SearchLiveRoomItem?) {
        currentRoomInfo = info

        lifecycleScope.launch {
            partyRoomViewModel.currentRoom.emit(currentRoomInfo)
        }
    }
    var giftPanelDialog: GiftPanelPopupDialog2? = null

    private var patternView: PartyRoomPatternView? = null
    private var patternViewModel: PartyRoomPatternViewModel? = null

    var chatPadViewModel: PartyRoomChatPadViewModel? = null

    var cachedUserId: String ?= null

    /**
     * Emits an exit event only when preFinishLive approves; any collector of roomClosedFlow then
     * reacts.
     */
    fun finishLive(position: Int, checkCleanScreen: Boolean) {
        if (preFinishLive(position, checkCleanScreen)) {
            lifecycleScope.launch {
                eventExit.emit(Unit) //退出
            }
        }
    }
    var giftSendManager: LiveRoomGiftSendManager = LiveRoomGiftSendManager()
    /**
     * With extra buffer capacity of Int.MAX_VALUE, emit never suspends on slow collectors; with
     * replay zero and no subscriber, an emitted value is simply dropped.
     */
    val eventLiveRender by lazy {
        MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)
    }

    private val eventExit by lazy {
        MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)
    }
    private var animationPaused = false

    /**
     * Expanded puts the message container 200dp from the top; collapsed uses 370dp minus the
     * status bar height. For example, at density 3 with a 72px status bar, the collapsed margin is
     * 1110 - 72 = 1038px. The change only applies when the params are ConstraintLayout params, and
     * a null context leaves the margin unchanged.
     */
    fun updateMessageTopMargin(expanded: Boolean) {
        if (binding.roomContentView.binding.messageContainer.layoutParams is ConstraintLayout.LayoutParams) {
            val params = binding.roomContentView.binding.messageContainer.layoutParams as ConstraintLayout.LayoutParams
            if (expanded) {
                context?.let {
                    params.topMargin = DisplayUtils.dp2px(it, 200f)
                }
            } else {
                context?.let {
                    params.topMargin = DisplayUtils.dp2px(it, 370f) - DisplayUtils.getStatusBarHeight(it)
                }
            }
            // Reassigning the same params object makes the view request a new layout; changing a
            // field alone would not.
            binding.roomContentView.binding.messageContainer.layoutParams = params
            binding.roomContentView.binding.messageListView.refreshLayout()
        }
    }

    /**
     * The broadcaster's userId must be non-null here, because the !! throws otherwise; channelId
     * is passed as encryptedUserId.
     */
    fun openBroadcasterChat() {
        currentRoomInfo?.broadcasterInfo?.let { info ->
            ContactModel.instance.openChat(
                userId = info.userId!!,
                encryptedUserId = currentRoomInfo?.channelId,
                nickname = null,
            )
        }
    }

    /**
     * Inner so that it can read the fragment's activity. Each player event is forwarded to proxy
     * only while the activity exists and is neither destroyed nor finishing; otherwise the event
     * is dropped without notice.
     */
    inner class SafePartyRoomPlayerCallback(
        private val proxy: PartyRoomPlayerImpl.Callback,
    ) :
        PartyRoomPlayerImpl.Callback {
        private fun isActivityAlive() =
            activity != null && activity?.isDestroyed != true && activity?.isFinishing != true

        override fun onSpeakingChanged(rtcUid: Int, speaking: Boolean) {
            if (!isActivityAlive()) return
            proxy.onSpeakingChanged(rtcUid, speaking)
        }

        override fun onReady() {
            if (!isActivityAlive()) return
            proxy.onReady()
        }

        override fun onRemoteVideoReady() {
            if (!isActivityAlive()) return
            proxy.onRemoteVideoReady()
        }

        override fun onError(code: String?) {
            if (!isActivityAlive()) return
            proxy.onError(code)
        }
    }

    /**
     * Nested rather than inner, so it holds no fragment reference. It keeps proxy only through a
     * WeakReference, so the player does not keep the target alive, and once the target is
     * collected every event becomes a no-op.
     */
    class WeakPartyRoomPlayerCallback(
        proxy: PartyRoomPlayerImpl.Callback,
    ) :
        PartyRoomPlayerImpl.Callback {
        private val callback = WeakReference(proxy)

        override fun onSpeakingChanged(rtcUid: Int, speaking: Boolean) {
            callback.get()?.onSpeakingChanged(rtcUid, speaking)
        }

        override fun onReady() {
            callback.get()?.onReady()
        }

        override fun onRemoteVideoReady() {
            callback.get()?.onRemoteVideoReady()
        }

        override fun onError(code: String?) {
            callback.get()?.onError(code)
        }
    }

    /**
     * cover goes to bgImageState, name to bgFormatState and backgroundUrl to bannerState; Compose
     * readers of these states recompose on each write.
     */
    private fun setHeaderInfo(cover: String, name: String, backgroundUrl: String) {
        bgImageState.value = cover
        bgFormatState.value = name
        bannerState.value = backgroundUrl
    }
    /**
     * Logs either the clear or the recover event, then shows afterCleanViewWidget only while the
     * screen is cleared.
     */
    override fun setClearScreen(isClear: Boolean) {
        if(isClear){
            LiveLogHelper.instance.logEvent(LiveLogType.LiveClearScreen)
            binding.afterCleanViewWidget.visibility = View.VISIBLE
        }else{
            LiveLogHelper.instance.logEvent(LiveLogType.LiveRecoverClearScreen)
            binding.afterCleanViewWidget.visibility = View.GONE
        }
    }


    /**
     * Typed as Any, so callers may store a URL string or any other image model.
     */
    private var bgImageState = mutableStateOf<Any>("")
    private var bgFormatState = mutableStateOf<Any>("")
    private var bannerState = mutableStateOf<Any>("")
    companion object {
        @JvmField
        var firstRechargeShown = false
    }

    /**
     * Both getters return the same lazy flow on every access, so collectors see only events
     * emitted after they subscribe.
     */
    override val cleanScreenFlow: SharedFlow<Unit>
        get() = eventLiveRender
    override val roomClosedFlow: SharedFlow<Unit>
        get() = eventExit

    override fun onRoomItemChanged(info: SearchLiveRoomItem) {

    }

    /**
     * Always true: this room type allows floating mode.
     */
    override fun isFloatingEnabled() = true

    /**
     * Inverts preFinishLive. If preFinishLive(position, false) returns true, the fragment leaves
     * the room and returns false; otherwise it returns true and stays.
     */
    override fun isSlotAllowed(position: Int): Boolean {
        val finish = preFinishLive(position, false).not()
        if (!finish) {
            leaveRoom()
        }
        return finish
    }

    /**
     * roomInfo must be non-null because of the !! on channelId. Note that the join uses
     * currentRoomInfo's channel and stream ids, not roomInfo, so both must be set before success
     * arrives.
     */
    private fun requestRtcToken(roomInfo: SearchLiveRoomItem?, pwd: String?) {
        LiveApiService.fetchRtcToken(
            channelId = roomInfo?.channelId!!,
            sourceType = 0,
            password = pwd,
            callback = object : Callback {
                override fun onSuccess(resp: Any?) {
                    val response = resp as? BaseResponse<*>
                    // The join requires an ok response whose data is a GetRtcTokenResp; its token
                    // must be non-null.
                    if (isResponseOk(response) && response?.data as? GetRtcTokenResp != null) {
                        PartyRoomManager.instance.joinChannel(
                            channelId = this@PartyRoomFragment.currentRoomInfo?.channelId!!,
                            streamChannelId = this@PartyRoomFragment.currentRoomInfo?.streamChannelId!!,
                            token = (response!!.data!! as GetRtcTokenResp).token!!
                        )
                    } else {

                        response?.code
                        if (response?.code == 11000037) {
                            // 房间密码弹窗
                            val dialog = InputPwdDialog()
                            // verified is set when a password is submitted, so dismissing the
                            // dialog after submitting does not leave the room. Dismissing it
                            // without submitting calls leaveRoom. Each submission calls
                            // requestRtcToken again, so if the same code comes back, a new dialog
                            // is shown.
                            var verified = false
                            dialog.pwdVerifier = { inputPwd ->
                                verified = true
                                this@PartyRoomFragment.requestRtcToken(roomInfo, inputPwd)
                            }
                            dialog.onDismiss = {
                                if (!verified) {
                                    this@PartyRoomFragment.leaveRoom()
                                }
                            }
                            dialog.showDialogSafely(childFragmentManager, "input_pwd")
                            // Records a trace that the password dialog was shown.
                            LiveLogHelper.instance.logTrace(
                                TraceLogType.PartyInputPwdShow,
                                LiveTraceLog(0, "", 0L)
                            )
                        } else {
                            // Any other failure shows the server message, or an empty string when
                            // there is none.
                            ToastUtils.showMessage(response?.msg ?: "")
                        }
                    }
                }

                override fun onFailure(t: Throwable) {
                    t.message
                }
            },
            actionFrom = 2
        )
    }

    /**
     * Does nothing when asked for the room already shown. Otherwise it fetches the room info and
     * stops on null data, status 0, a game room, or a party room where blacklist is true (the last
     * case shows a toast). Only the remaining rooms trigger the switch.
     */
    fun jumpToLiveRoom(channelId:String,streamId:String) {
        if (this@PartyRoomFragment.currentRoomInfo?.channelId == channelId) {
            return
        }
        LiveApiService.fetchRoomInfo(channelId, "", object : Callback {
            override fun onSuccess(resp: Any?) {
                val response = resp as? BaseResponse<SearchLiveRoomItem>
                if(isResponseOk(response)){
                    val dData = response?.data
                    if(dData == null || dData.status == 0){
                        return
                    }
                    if(dData.isGameRoom){
                        return
                    }
                    if(dData.isPartyRoom){
                        if(dData.blacklist == true){
                            ToastUtils.showMessage(StringsHelper.getString("party_room_float_goto_other_room_block_toast"))
                            return
                        }
                    }
                    // Main.immediate runs at once when already on the main thread and dispatches
                    // otherwise; lifecycleScope drops the switch if the fragment is destroyed
                    // first.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        this@PartyRoomFragment.toOtherLiveRoomOnResponse(dData,streamId)
                    }
                }
            }
            override fun onFailure(t: Throwable) {
                t.message
            }
        })

    }

    /**
     * In strategy mode the default announcement is always returned. Otherwise the bulletin is used
     * unless it is null or empty.
     */
    fun getAnnouncement(): String {
        return if (StrategyManager.instance.isStrategyMode()) {
            StringsHelper.getString("party_room_announcement_default")
        } else {
            // A plain let, not ?.let, so a null bulletin still reaches isNullOrEmpty and maps to
            // the default.
            currentRoomInfo?.bulletin.let {
                if (it.isNullOrEmpty()) {
                    StringsHelper.getString("party_room_announcement_default")
                } else it
            }
        }
    }

    override fun onStop() {
        super.onStop()

    }
}
