/*
 * Hosts a party live room and decides how leaving it proceeds. preFinishLive is the entry point
 * for leaving: it goes through the reason-code shortcuts, then checkAndShowInSeat, then the owner
 * close confirmation or the ending overlay, and finally checkAndShowExit. It returns false
 * whenever a dialog or overlay takes over. The flags enterItemFlag, endingShown and exitConfirmed
 * carry state between repeated calls. The announcement popup is built once and reused. The
 * companion helpers act on a given fragment instance to show a tip dialog or a conversation
 * dialog, or to clear the chat and enter the room again.
 */
package com.fensara.live.biz.live.party

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.im.IMDisableManager
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.UserRoomStatusInfo
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.new_user.LuckyDiscountViewModel
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseDialog
import com.fensara.live.biz.live.party.popup.close_or_exit.ExitDialog
import com.fensara.live.biz.live.party.popup.rank.PartyGameRankDialog
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.popup.SouthAsiaAnchorTaskDialog
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.databinding.PopupAnnouncementBinding
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.isDialogShowing
import com.fensara.live.utils.showSafely
import com.fensara.live.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PartyRoomFragment : BaseLiveFragment(), IRoom {

    /**
     * Set to true once the owner confirms closing in CloseDialog. While it is true, owner exits in
     * preFinishLive return false without another dialog, and further confirms do not send a second
     * close request.
     */
    var enterItemFlag = false
    var roomItem: SearchLiveRoomItem? = null
    var gameRankDialogRef: SoftReference<PartyGameRankDialog>? = null
    var isRoomJoined = false
    /**
     * Only read here: when true, an owner exit skips CloseDialog and goes straight to the ending
     * overlay.
     */
    var exitConfirmed = false
    var patternViewModel: PartyRoomPatternViewModel? = null
    var connectConfirmDialog: ConnectConfirmDialog? = null
    var currentDialog: Dialog? = null
    lateinit var binding: FragmentPartyRoomBinding
    var giftPanelDialog: GiftPanelPopupDialog2? = null
    var enterSource: String? = null
    var isPlayerStarted = false
    var isSeatApplied = false
    var patternView: PartyRoomPatternView? = null
    lateinit var luckyDiscountViewModel: LuckyDiscountViewModel
    var isGuideShown = false
    /**
     * Set when the ending overlay is shown; after that, any non-exit call to preFinishLive returns
     * true immediately.
     */
    var endingShown = false
    var enterChannelId: String? = null
    var chatPadViewModel: PartyRoomChatPadViewModel? = null
    var inviterId: String? = null
    var pendingMessage: String? = null
    var isKeyboardShown = false
    var playerCallback: SafePartyRoomPlayerCallback? = null
    var anchorTaskDialogRef: SoftReference<SouthAsiaAnchorTaskDialog>? = null
    var conversationDialog: ConversationPopupDialog? = null
    var endingView: PartyRoomEndingView? = null
    var loadingDialog: LoadingDialog? = null
    var isMicOpened = false
    var enterTimestamp: Long? = null
    /**
     * Overwritten on every preFinishLive call that gets past the ending check, so it reflects only
     * the latest reason passed in.
     */
    var enterMessageSent = false
    var announcementObserver: LambdaObserver<*>? = null
    var announcementPopup: PopupWindow? = null
    val eventLiveRender by lazy { MutableSharedFlow<Unit>() }
    val eventExit by lazy { MutableSharedFlow<Unit>() }
    var isFirstResume = true
    var isFirstLoad = true
    val roomViewModelLazy: Lazy<*>
    val activityResultLauncher: ActivityResultLauncher<Intent>
    var giftSendManager: LiveRoomGiftSendManager
    val giftViewModelLazy: Lazy<*>
    val seatViewModelLazy: Lazy<*>
    val userCardViewModelLazy: Lazy<*>
    val rankViewModelLazy: Lazy<*>
    val gameViewModelLazy: Lazy<*>
    val musicViewModelLazy: Lazy<*>
    val taskViewModelLazy: Lazy<*>
    val rechargeViewModelLazy: Lazy<*>
    val bannerViewModelLazy: Lazy<*>
    val inviteViewModelLazy: Lazy<*>
    val emojiViewModelLazy: Lazy<*>
    val disposables: CompositeDisposable
    var closeDisposables: CompositeDisposable
    val followViewModelLazy: Lazy<*>
    var roomUsers: ArrayList<RoomUserInfo>
    var loadingState: MutableState<*>
    var panelState: MutableState<*>
    var bannerState: MutableState<*>

    /**
     * Returns true when the caller may finish the live room now, and false when a dialog or
     * overlay was shown instead. Example: an owner with fromExit=true, exitConfirmed=false and
     * enterItemFlag=false clears the leave info, shows CloseDialog and returns false.
     */
    fun preFinishLive(reason: Int, fromExit: Boolean): Boolean {
        val isOwner = roomItem?.isRoomOwner == true
        // Reasons 2 and 10 always return true. For the owner, it first records leave info with
        // status 1 if the current user is on a seat (else 2), pushes the live status and leaves
        // the channel.
        if (reason == 2 || reason == 10) {
            if (isOwner) {
                PartyRoomManager.updateLeaveInfo(LiveRoomStatusResp().apply {
                    liveRoomInfo = roomItem
                    userRoomStatusInfo = UserRoomStatusInfo().apply {
                        liveRoomInfo = roomItem
                        // The !! throws if AccountModel.userId is null at this point.
                        status = if (PartyRoomManager.isUserOnSeat(AccountModel.userId!!)) 1 else 2
                    }
                })
                PartyRoomManager.updateLiveStatus()
                // Main.immediate runs leaveChannel inline when this is already on the main thread,
                // instead of posting it for later.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    PartyRoomManager.leaveChannel()
                }
            }
            return true
        }

        if (endingShown && !fromExit) {
            return true
        }
        enterMessageSent = reason == 11 || reason == 1
        if (enterMessageSent) {
            return true
        }
        // With fromExit true this check never shows anything, so it can only stop non-exit calls.
        if (checkAndShowInSeat(fromExit, null)) {
            return false
        }
        if (fromExit) {
            // Leave info is cleared on every exit path before the owner and non-owner branches
            // split.
            PartyRoomManager.updateLeaveInfo(null)
            if (isOwner && !exitConfirmed) {
                if (enterItemFlag) {
                    return false
                }
                activity?.let { fragmentActivity ->
                    val dialog = CloseDialog()
                    dialog.onConfirmClick = {
                        LiveLogHelper.getInstance().log(LiveLogType.ConfirmCloseRoom)
                        if (!enterItemFlag) {
                            // Guards against duplicate closeLiveRoom calls from repeated confirm
                            // taps; nothing in this code resets it.
                            enterItemFlag = true
                            if (loadingDialog == null) {
                                // Created on first use and reused for later close attempts.
                                loadingDialog = LoadingDialog(requireContext()) {}
                            }
                            loadingDialog?.showLoading()
                            LiveApiService.closeLiveRoom {
                                loadingDialog?.dismiss()
                                finishLive(0, false)
                            }
                        }
                        dialog.dismiss()
                        if (closeOrExitDialog.isDialogShowing()) {
                            closeOrExitDialog.dismiss()
                        }
                    }
                    dialog.showSafely(fragmentActivity.supportFragmentManager, "ExitDialog")
                }
                return false
            }
            // Reached by non-owners, and by owners once exitConfirmed is set: the ending overlay
            // replaces the room instead of finishing directly.
            endingShown = true
            if (endingView == null) {
                // The null check ensures the overlay is created, bound and added only once, even
                // if exit is requested again.
                endingView = PartyRoomEndingView(requireContext()).apply {
                    onClose = {
                        finishLive(0, false)
                    }
                    onFollow = {
                        ContactModel.getInstance()
                            .follow(roomItem?.broadcasterInfo?.userId, roomItem?.channelId) { }
                    }
                    isClickable = true
                }
                endingView?.bind(roomItem, null)
                (view as? ViewGroup)?.addView(endingView, -1, -1)
                endingView?.adjustForStatusBar()
                closeDisposables.FQtfp()
            }
            return false
        }
        // The non-exit fallback returns true only when checkAndShowExit showed nothing, that is,
        // for non-owners or when there is no activity.
        return !checkAndShowExit(null)
    }

    /**
     * Disposes any earlier announcement observer, builds the popup on the first call that has a
     * context, then refreshes the text and shows the popup unless it is already visible.
     */
    fun showAnnouncementPopup(anchorView: View) {
        announcementObserver?.dispose()
        // If the context is null and no popup exists yet, the later steps do nothing because
        // announcementPopup stays null.
        if (announcementPopup == null && context != null) {
            val binding = DataBindingUtil.inflate<PopupAnnouncementBinding>(
                LayoutInflater.from(context),
                com.mingu.live.R.layout.popup_announcement,
                null,
                false,
                null
            )
            binding.titleText.text = StringsHelper.getString("party_room_btn_announcement")
            binding.announcementText.text = getAnnouncement()
            // Lets a long announcement scroll inside the fixed 280dp-wide popup.
            binding.announcementText.movementMethod = ScrollingMovementMethod()

            announcementPopup = PopupWindow(context).apply {
                contentView = binding.root
                width = dpToPx(280).toInt()
                setBackgroundDrawable(
                    ContextCompat.getDrawable(requireContext(), com.fensara.live.R.drawable.icon_announcement_bg)
                )
                // Being outside-touchable and focusable lets a tap outside the popup or the back
                // key dismiss it.
                isOutsideTouchable = true
                isFocusable = true
            }
        }
        if (announcementPopup?.isShowing != true) {
            // Sets the text again on every opening, so changes made since the popup was built are
            // shown.
            announcementPopup?.contentView?.findViewById<TextView>(com.mingu.live.R.id.tv_announcement)?.text =
                getAnnouncement()
            // 8388693 is Gravity.BOTTOM | Gravity.END
            announcementPopup?.showAsDropDown(
                anchorView,
                0,
                dpToPx(4).toInt(),
                8388693
            )
        }
    }

    /**
     * Returns true after showing the "on seat" warning. This happens only for a non-exit call by a
     * non-owner whose userId is found in PartyRoomManager.seatList. Confirming dismisses the
     * dialog, then runs onCancelClick if one was given, otherwise finishLive(0, false).
     */
    fun checkAndShowInSeat(fromExit: Boolean, onCancelClick: (() -> Unit)?): Boolean {
        val isOwner = roomItem?.isRoomOwner == true
        val isOnSeat = PartyRoomManager.seatList.value.find {
            it.userInfo?.userId == AccountModel.userId
        } != null
        if (!fromExit && isOnSeat && !isOwner) {
            CloseDialog().apply {
                titleText = StringsHelper.getString("party_leave_room_on_seat_tips_title")
                contentText = StringsHelper.getString("party_leave_room_on_seat_tips")
                confirmText = StringsHelper.getString("confirm")
                cancelText = StringsHelper.getString("cancel")
                onConfirmClick = {
                    dismiss()
                    if (onCancelClick != null) onCancelClick() else finishLive(0, false)
                }
                // If showing the dialog throws, the exception is printed and swallowed, and the
                // method still returns true.
                try {
                    show(this@PartyRoomFragment.childFragmentManager, null)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
            return true
        }
        return false
    }

    /**
     * Only the owner gets ExitDialog. It returns true whenever an activity exists, even if showing
     * the dialog threw. Non-owners, or an owner with no activity, get false.
     */
    fun checkAndShowExit(onCancelClick: (() -> Unit)?): Boolean {
        val isOwner = roomItem?.isRoomOwner == true
        if (isOwner) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                try {
                    ExitDialog().apply {
                        onExitListener = {
                            dismiss()
                            if (onCancelClick != null) onCancelClick() else finishLive(0, false)
                        }
                    }.show(fragmentActivity.supportFragmentManager, "CloseDialog")
                } catch (t: Exception) {
                    t.printStackTrace()
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Held in the companion object, so the value is shared by every fragment instance for the
         * life of the process.
         */
        var firstRechargeShown = false

        @JvmStatic
        fun showUpdateTipDialog(fragment: PartyRoomFragment, message: String?) {
            if (fragment.connectConfirmDialog?.isShowing == true) return
            if (fragment.connectConfirmDialog == null) {
                fragment.connectConfirmDialog = ConnectConfirmDialog(fragment.requireContext()).apply {
                    titleText = message
                    confirmText = StringsHelper.getString("button_ok")
                    callback = { fragment.connectConfirmDialog?.dismiss() }
                }
            }
            fragment.connectConfirmDialog?.show()
        }

        @JvmStatic
        fun showConversationPopupDialog(fragment: PartyRoomFragment, targetId: String?, title: String?) {
            // Reads the first replayed block list, so the flow must already have a replayed value.
            // A blocked target gets a toast instead of a dialog.
            if (IMDisableManager.blockListFlow.replayCache[0].contains(targetId)) {
                ToastUtils.show(StringsHelper.getString("im_prohibit_reason_block_user"))
            } else {
                val dialog = ConversationPopupDialog().apply {
                    arguments = Bundle().apply {
                        putString("targetId", targetId)
                        putString("title", title)
                    }
                    // Clears the fragment's reference only if it still points to this dialog, so
                    // dismissing an older dialog does not drop a newer one.
                    onDismiss = {
                        if (fragment.conversationDialog === this) {
                            fragment.conversationDialog = null
                        }
                    }
                }
                // Any open conversation dialog is dismissed, allowing state loss, before the new
                // one replaces it, so only one dialog is tracked at a time.
                fragment.conversationDialog?.dismissAllowingStateLoss()
                fragment.conversationDialog = dialog
                dialog.showSafely(fragment.childFragmentManager, null)
            }
        }

        @JvmStatic
        fun clearChatAndRefresh(fragment: PartyRoomFragment) {
            SvgPlayQueueManager.getInstance().clear()
            fragment.chatPadViewModel?.let { viewModel ->
                val adapter = viewModel.messageAdapter
                adapter.messages.clear()
                adapter.notifyDataSetChanged()
                viewModel.chatPadLayerView?.binding?.luckyResultSvga?.stopAnimation()
                viewModel.chatPadLayerView?.binding?.luckySmallResultSvga?.stopAnimation()
                viewModel.chatPadLayerView?.binding?.luckyBigResultSvga?.stopAnimation()
            }
            // Posting to the root view defers re-entering until after the current main-thread
            // work, including the adapter refresh above.
            fragment.binding.root.post {
                fragment.roomItem?.let { fragment.enterRoom(it) }
            }
        }
    }
}
