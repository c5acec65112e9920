/*
 * Runs a party live room screen. Leaving either hands the room to the minimized player or tears
 * the player down and clears the current room on LiveRoomManager. Tapping a user opens a user info
 * popup; when its receiver changes, the gift receiver on patternViewModel is updated or the rank
 * dialog is dismissed. A seat builds an operation dialog whose buttons log events, call
 * LiveRoomModel in lifecycleScope and dismiss the dialog only on success. The flags isExited,
 * endingShown and enterMessageSent decide how leaveRoom behaves, and disposables collects the
 * popup subscriptions.
 */
package com.fensara.live.biz.live.party

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.UserRoomStatusInfo
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartyOperateSeatEventData
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.biz.live.party.popup.rank.PartyGameRankDialog
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.withActivityCheck
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class PartyRoomFragment : BaseLiveFragment(),
    IRoom {

    /**
     * Set at the end of leaveRoom, so every later call to leaveRoom returns at once.
     */
    var isExited = false

    var exitConfirmed = false

    var isPendingExit = false

    var roomItem: SearchLiveRoomItem? = null
    /**
     * Held softly, so get() may return null; the receiver-change handler reaches it only through
     * safe calls.
     */
    var rankDialogRef: SoftReference<PartyGameRankDialog>? = null


    /**
     * Gathers the subscriptions made on each user info popup in onUserClick.
     */
    val disposables = CompositeDisposable()

    /**
     * When true, leaveRoom skips the minimized player and tears the room down.
     */
    var endingShown = false
    var contentType: String? = null

    var backToLiveRtcToken: String? = null

    /**
     * Minimizing is possible only once this is true; when it is false, leaveRoom always takes the
     * teardown branch.
     */
    var enterMessageSent = false

    var patternViewModel: PartyRoomPatternViewModel? = null

    /**
     * Created lazily, on first access.
     */
    val eventLiveRender by lazy {
        MutableSharedFlow<Unit>()
    }

    fun leaveRoom() {
        if (isExited) return
        // Keep the room running in the minimized player when allowed, otherwise tear it down
        if (LiveStrategyModel.isMinimizeEnabled && !endingShown && enterMessageSent) {
            val liveRoomInfo = LiveRoomStatusResp().apply {
                setLiveRoomInfo(roomItem)
            }
            // The response passed here holds only the room info, without the user status.
            PartyRoomManager.minimizePlayer(liveRoomInfo)
            val liveRoomStatusInfo = UserRoomStatusInfo().apply {
                setLiveRoomInfo(roomItem)
                // Status 1 means the current user sits on a seat, and 2 means they do not;
                // userId!! throws if there is no user id.
                setStatus(if (PartyRoomManager
                        .isUserOnSeat(AccountModel.userId!!)
                ) 1 else 2)
            }
            val roomStatusResp = LiveRoomStatusResp().apply {
                // The room info goes into the leave response only for the room owner; otherwise it
                // holds the user status alone.
                if (liveRoomInfo.getLiveRoomInfo()?.isRoomOwner == true)
                    setLiveRoomInfo(roomItem)

                setUserRoomStatusInfo(liveRoomStatusInfo)
            }
            PartyRoomManager.updateLeaveInfo(roomStatusResp)
            PartyRoomManager.updateLiveStatus()
        } else {
            // Teardown clears the current room, its data and its extra on the shared
            // LiveRoomManager, so nothing of this room stays current.
            PartyRoomManager.destroyPlayer()
            val manager = LiveRoomManager.instance
            manager.updateCurrentRoom(null)
            manager.currentRoomData = null
            manager.currentRoomExtra = null
        }
        // Runs on both branches, before the exit flag is set.
        SvgPlayQueueManager.getInstance().clear()
        isExited = true
        AccountModel.updateAccountInfo(false, null, false)
    }

    @SuppressLint("CheckResult")
    fun onUserClick(musicOwnerId: String?, id: Int, music: LiveRoomMsgLinkDataUser?) {
        // Only id 3 logs the anchor popup event; every id still opens the popup.
        if (id == 3) {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPop)
        }
        // roomItem!! throws if the room item was never set.
        val dialog = UserInfoPopupDialog(
            requireContext(),
            null,
            userInfo = music,
            partyInfo = UserInfoPopupDialog.PartyRoomInfo(
                roomId = roomItem!!,
                isSelf = music?.userId == AccountModel.userId,
                null
            )
        ).apply {
            setScene(roomItem?.channelId)
        }
        // The trampoline scheduler runs each event on the thread that emits it, after any work
        // already queued there.
        dialog.actionEvents.observeOn(Schedulers.trampoline())
            .filter { it is PartyPanelEvent }
            .subscribe {
            }.also {
                disposables.add(it)
            }
        dialog.followEvents.observeOn(Schedulers.trampoline())
            .subscribe {
            }.also {
                disposables.add(it)
            }

        dialog.linkEvents.observeOn(Schedulers.trampoline())
            .subscribe {
            }.also {
                disposables.add(it)
            }
        dialog.setOnConversationClick {
            // Throws if the clicked user has no id or no nickname.
            showConversationPopupDialog(it.userId!!, it.nickname!!)
        }

        dialog.onUserSelected = { user, click ->
        }

        dialog.setOnReceiverChange { user, isCancel ->
            if (isCancel) {
                // A cancel only dismisses the rank dialog, if it is still referenced.
                rankDialogRef?.get()?.dismiss()
            } else {
                // Once the fragment is detached, a new receiver is dropped rather than sent to the
                // view model.
                if (isDetached) return@setOnReceiverChange
                patternViewModel?.updateGiftReceiver(user)
            }
        }

        dialog.show()
    }

    /**
     * Built as an extension on PartySeatInfo, so this seat info is handed to the dialog, and each
     * callback gets a seat whose zero-based sequence becomes a one-based seat number.
     */
    fun PartySeatInfo.createPartySeatOperationDialog(): PartySeatOperationDialog {

        val seatDialog = PartySeatOperationDialog(requireContext(), this)
        seatDialog.onLockSeatClick = {
            LiveLogHelper.getInstance()
                .logEventWithData(LiveLogType.LockMicseatBtnClick, PartyOperateSeatEventData("", seatNum = it.sequence + 1))
            lifecycleScope.launch {
                // A null status is sent as 0; a failed call leaves the dialog open.
                LiveRoomModel.getInstance().setPartySeatState(it.sequence + 1, it.status ?: 0).onSuccess {
                    seatDialog.dismiss()
                }
            }
        }
        seatDialog.onMoveSeatClick = {
            requireActivity().withActivityCheck {
                // Nothing happens, and the dialog stays open, while the maximum video seat value
                // is null.
                patternViewModel?.patternMgr?.state?.partyGameTypeMaxVideoSeat?.value?.let { it1 ->
                    movePartySeatDialog(AccountModel.userId, it1, it.sequence + 1).let {
                        it.queryMoveSeat()
                        seatDialog.dismiss()
                    }
                }
            }
        }
        seatDialog.onLeaveSeatClick = {
            lifecycleScope.launch {
                LiveRoomModel.getInstance().leavePartySeat(AccountModel.userId, it.sequence + 1).onSuccess {
                    seatDialog.dismiss()
                }
            }
        }
        seatDialog.onMicControlClick = {
            LiveLogHelper.getInstance()
                .logEventWithData(LiveLogType.MicseatMicControl, PartyOperateSeatEventData("", seatNum = it.sequence + 1))
            lifecycleScope.launch {
                // A null mic status counts as 0, and the call sends the negation of to01() on that
                // value.
                LiveRoomModel.getInstance().setPartySeatMicState(it.sequence + 1, !(it.micStatus ?: 0).to01()).onSuccess {
                    seatDialog.dismiss()
                }
            }
        }
        return seatDialog
    }

}
