/*
 * Hosts a party live room: the view is built from fragment arguments (room info, content type, RTC
 * token, password) plus an activity intent extra, and each resume decides which single promotional
 * popup to offer. The new-user flow runs once, guarded by a shared-preference flag; otherwise a
 * lucky ticket is tried, and only if that does not take the slot does the lucky-discount flow
 * start. Teardown in onDestroyView releases animation views, disposes the chat-pad subscriptions,
 * clears caches and dialogs, then leaves the room.
 */
package com.fensara.live.biz.live.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.anchor_task.AnchorTaskDialog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.NewUserGiftEventData
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.new_user.LuckyDiscountDialog
import com.fensara.live.biz.live.new_user.LuckyDiscountViewModel
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.popup.SouthAsiaAnchorTaskDialog
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.randomUUIDString
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.SoftReference
import kotlinx.coroutines.cancel
import me.jessyan.autosize.AutoSizeCompat

class PartyRoomFragment : BaseLiveFragment(), IRoom {

    companion object {
        @JvmField
        var firstRechargeShown = false
    }

    private var exitConfirmed = false
    var roomInfo: SearchLiveRoomItem? = null
    private var backToLiveRtcToken: String? = null
    private var roomPassword: String? = null
    private var contentType: String? = null
    lateinit var binding: FragmentPartyRoomBinding
    /**
     * Held softly so the dialog can be reclaimed under memory pressure; showAnchorTaskDialog
     * rebuilds it whenever get() returns null.
     */
    private var anchorTaskDialogRef: SoftReference<SouthAsiaAnchorTaskDialog>? = null
    private var giftPanelDialog: GiftPanelPopupDialog2? = null
    private var giftSendManager: LiveRoomGiftSendManager
    private var loadingDialog: LoadingDialog? = null
    private var animationPaused = true
    private var chatPadViewModel: PartyRoomChatPadViewModel? = null
    private var autoJoinEnabled = true
    private var playerCallback: SafePartyRoomPlayerCallback? = null
    private var patternViewModel: PartyRoomPatternViewModel? = null
    private var conversationDialog: ConversationPopupDialog? = null
    private var isRecording = false
    private lateinit var luckyDiscountViewModel: LuckyDiscountViewModel
    private val eventLiveRender by lazy { eventLiveRenderInit() }
    /**
     * These observers are lazy, so each yields one instance; re-observing the same LiveData with
     * the same observer and owner is ignored by LiveData rather than adding a duplicate.
     */
    private val southAsiaAnchorTaskVMLazy: Lazy<SouthAsiaAnchorTaskVM>
    private val newUserInfoObserver: Lazy<Observer<Any?>>
    private val initObserver: Lazy<Observer<Any?>>
    private val sessionDisposables: CompositeDisposable
    private var closeDisposables: CompositeDisposable
    private var composeUiState: MutableState<*>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The nullable cast means a missing "roomInfo" argument gives null instead of throwing,
        // while a value of another type would still throw ClassCastException.
        updateRoomInfo(arguments?.getSerializable("roomInfo") as SearchLiveRoomItem?)
        contentType = arguments?.getString("contentType")
        backToLiveRtcToken = arguments?.getString("rtcTokenBackToLive")
        roomPassword = arguments?.getString("password")
        LogUtil.getInstance().e("PartyRoomFragment", roomInfo.toString())
        // Density is adapted before inflation so the inflated layout is measured with the
        // converted values.
        AutoSizeCompat.autoConvertDensityOfGlobal(inflater.context.resources)
        binding = FragmentPartyRoomBinding.inflate(inflater, container, false)
        // Read from the hosting activity's intent, not the fragment arguments; absent extra means
        // false.
        isRecording = requireActivity().intent.getBooleanExtra("open_gift_popup", false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When the strategy delays virtual gifts, no popup is attempted on resume at all.
        if (StrategyManager.getInstance().getStrategyInfo().virtualGiftShowDelay) return
        
        // Defaults to true, so the very first resume ever takes the new-user branch.
        val showFlag = SharedPreferenceUtil.getBoolean(NewUserViewModel.showKey, true)
        
        if (showFlag) {
            // Written false before the request is made, so later resumes skip this branch even if
            // loading fails.
            SharedPreferenceUtil.putBoolean(NewUserViewModel.showKey, false)
            getNewUserViewModel().newUserInfo.observe(this, newUserInfoObserver.value)
            getNewUserViewModel().getInfo()
            return
        }
        
        // A true result from the lucky ticket claims this resume and the discount flow is not
        // started.
        if (tryShowLuckyTicket(false)) return
        tryOpenLuckyDiscountDialog(false)
    }

    override fun onDestroyView() {
        // Clearing giftInfoCallback drops whatever the dialog would call back into after this view
        // is gone.
        giftPanelDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
            dialog.giftInfoCallback = null
            giftPanelDialog = null
        }
        chatPadViewModel?.let { viewModel ->
            viewModel.chatPadLayerView?.let { chatPadView ->
                chatPadView.binding.giftAnimView.release()
                chatPadView.binding.entranceAnimView.release()
                chatPadView.binding.effectAnimView.release()
                chatPadView.binding.chatRecyclerView.adapter = null
            }
            // The drawable cache is shared, so evicting here empties it for every room, not just
            // this one.
            NineDrawableTool.drawableCache.evictAll()
            viewModel.messageDisposable?.dispose()
            viewModel.giftDisposable?.dispose()
            viewModel.enterDisposable?.dispose()
            viewModel.comboDisposable?.dispose()
            viewModel.noticeDisposable?.dispose()
            viewModel.seatDisposable?.dispose()
            viewModel.roomSubscription?.dispose()
            viewModel.followDisposable?.dispose()
            viewModel.timerDisposable?.dispose()
            viewModel.refreshDisposable?.dispose()
            // clear() disposes the contents but leaves the container usable, unlike dispose(),
            // which would reject later additions.
            viewModel.compositeDisposable.clear()
            viewModel.listener = null
        }
        patternViewModel?.refreshJobHolder?.clear()
        UserDecoratorManager.instance.decoratorCache.clear()
        binding.chatPad.binding.afterCleanCloseButton.dispose()
        super.onDestroyView()
        // Session subscriptions are cleared after the base class has torn down the view.
        sessionDisposables.clear()
        conversationDialog?.dismiss()
        conversationDialog = null
        loadingDialog?.dismissLoading()
        loadingDialog = null
        leaveRoom()
        giftSendManager.clearAnimatorStartTimeMillis(requireActivity())
        // Cancelling lifecycleScope here stops coroutines launched from it as soon as the view
        // goes, instead of waiting for the fragment itself to be destroyed.
        lifecycleScope.cancel()
    }

    
    /**
     * Returns false only once the discount has been rewarded (prefKey true); otherwise returns
     * true even while data is still loading. Example: a resume calls with false and starts
     * loading; a later call with true, once discountInfo is set, shows the dialog directly.
     */
    private fun tryOpenLuckyDiscountDialog(showDialog: Boolean): Boolean {
        if (SharedPreferenceUtil.getBoolean(LuckyDiscountViewModel.prefKey, false)) return false
        
        // Created once and scoped to the activity, so the instance outlives this fragment's view
        // and carries the callback set below.
        if (!::luckyDiscountViewModel.isInitialized) {
            val newViewModel = ViewModelProvider(requireActivity())[LuckyDiscountViewModel::class.java]
            newViewModel.roomInfo = roomInfo
            // resultCode 0 is handled as a successful send, 1 as needing a recharge, and anything
            // else, including null, falls to the failure toast.
            newViewModel.rewardCallback = { result ->
                if (result != null && result.resultCode == 0) {
                    val userId = AccountModel.instance.getUserId().orEmpty()
                    val price = result.price
                    LiveLogHelper.getInstance().reportEvent(
                        LiveLogType.Pop1PercentSendtrue,
                        NewUserGiftEventData(userId, result.rewardCode.toString(), price.toString()))
                    
                    patternViewModel?.clearConfirmationDialog(0, true) {}
                    // Set only after a successful send, so every later call returns false at once.
                    SharedPreferenceUtil.putBoolean(LuckyDiscountViewModel.prefKey, true)
                    
                    // A fresh UUID combo id with display and send counts of 1 makes the relay
                    // treat this as a new single-gift combo.
                    val giftCombo = ComboEvent().apply {
                        setComboId(randomUUIDString)
                        setGiftBean(result.searchLiveGiftResp)
                        setLastComboTime(System.currentTimeMillis())
                        setCurNeedDisplayNum(1)
                        setCurNeedSendNum(1)
                    }
                    UserGiftBean().apply {
                        setSenderName(AccountModel.instance.getNickname())
                        setSenderUrl(AccountModel.instance.getAvatarUrl())
                        setSenderId(AccountModel.instance.getUserId())
                    }
                    LiveRoomSocketEventCenter.comboEventRelay.accept(giftCombo)
                } else if (result != null && result.resultCode == 1) {
                    val userId = AccountModel.instance.getUserId().orEmpty()
                    val price = result.price
                    LiveLogHelper.getInstance().reportEvent(
                        LiveLogType.Pop1PercentSendfail,
                        NewUserGiftEventData(userId, result.rewardCode.toString(), price.toString()))
                    RechargeDialogHolder.show(requireActivity(), false, "", "", true, "new_user", true)
                } else {
                    // Shows the generic send-failure toast
                    androidx.constraintlayout.core.parser.ATEcbd_2.yppz(
                        "fail_to_send", "getString(StringKey.fail_to_send)", ToastUtils)
                }
            }
            luckyDiscountViewModel = newViewModel
        }
        
        val viewModel = luckyDiscountViewModel
        
        // A null value means the info was never loaded, so the load carries the showDialog wish
        // with it.
        if (viewModel.discountInfo.value == null) {
            luckyDiscountViewModel.discountInfo.observe(this, initObserver.value)
            luckyDiscountViewModel.loadDiscountInfo(showDialog)
        } else if (showDialog) {
            LuckyDiscountDialog()
                .show(childFragmentManager, "LuckyDiscountDialog")
        }
        
        return true
    }

    /**
     * The three dialog callbacks all end in finishLive, differing only in the arguments passed.
     */
    private fun onCloseBtnClick() {
        LiveLogHelper.getInstance().reportClick(LiveLogType.CloseRoomBtnClick)
        getCloseOrExitDialog().apply {
            onCloseRoomClick = {
                LiveLogHelper.getInstance().reportClick(LiveLogType.TopCloseRoomBtnClick)
                finishLive(0, true)
            }
            onExitRoomClick = {
                LiveLogHelper.getInstance().reportClick(LiveLogType.ExitRoomBtnClick)
                finishLive(0, false)
            }
            onLeaveClick = {
                finishLive(11, false)
            }
            // The dialog's disposable is kept in closeDisposables so it can be disposed along with
            // the others.
            closeDisposables.add(this.toDisposable())
            val transaction = this@PartyRoomFragment.childFragmentManager.beginTransaction()
            transaction.lbbu(getCloseOrExitDialog())
            show(transaction, "close_or_exit")
        }
    }

    private fun showAnchorTaskDialog() {
        // Area lock is checked first, so a locked area gets the generic dialog even in the South
        // Asia region.
        if (AreaLockedManager.isAreaLocked()) {
            AnchorTaskDialog().show(childFragmentManager, null)
        } else if (LiveStrategyModel.instance.isSouthAsia()) {
            // The loaded flag is reset before each fetch so the task is requested afresh whether
            // the dialog is reused or rebuilt.
            getSouthAsiaAnchorTaskVM().taskLoaded = false
            getSouthAsiaAnchorTaskVM().getGameTask()
            val dialog = anchorTaskDialogRef?.get()
            // A dialog still held by the soft reference is shown again instead of creating
            // another.
            if (dialog != null) {
                dialog.show()
                return
            }
            SouthAsiaAnchorTaskDialog(
                requireContext(),
                getSouthAsiaAnchorTaskVM()) { }.apply {
                show()
                anchorTaskDialogRef = SoftReference(this)
            }
        } else {
            AnchorTaskDialog().show(childFragmentManager, null)
        }
    }

}
