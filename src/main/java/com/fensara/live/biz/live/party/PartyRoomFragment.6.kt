/*
 * Hosts a party live room: it holds the room data, scoped view models and dialogs, and opens the
 * game rank list, the gift panel and games from that room data. Most collaborators are built
 * lazily on first use, so they read roomItem and the seat list as they stand at that moment. The
 * rank dialog and the gift panel are cached and reused, and only per-show fields are refreshed on
 * each call. Activity-scoped view models are shared with other screens of the same activity, while
 * fragment-scoped ones live with this fragment.
 */
package com.fensara.live.biz.live.party

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.core.parser.ATEcbd_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.new_user.LotteryGetRewardInfo
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.new_user.NewUserGuideInfo
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.new_user.RaffleTicketsReward
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseOrExitDialog
import com.fensara.live.biz.live.party.popup.rank.GameRankViewModel
import com.fensara.live.biz.live.party.popup.rank.PartyGameRankDialog
import com.fensara.live.biz.live.party.prepare.LivePartyRoomPreviewManager
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.lucky_bag.LuckyBagListViewModel
import com.fensara.live.biz.lucky_bag.LuckyBagSendAndRecordViewModel
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.SoftReference

class PartyRoomFragment : BaseLiveFragment(), IRoom {

    lateinit var binding: FragmentPartyRoomBinding
    private var patternViewModel: PartyRoomPatternViewModel? = null

    /**
     * 房间数据
     */
    private var roomItem: SearchLiveRoomItem? = null

    /**
     * Both lazy wrappers return shared objects, so every fragment instance sees the same
     * EventLiveRender and EventExit.
     */
    private val eventLiveRender by lazy {
        EventLiveRender
    }

    private val eventExit by lazy {
        EventExit
    }

    private var isFirstShow = true

    /**
     * 公告编辑页返回后，更新房间标题和公告
     */
    private val bulletinLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val title = result.data?.getStringExtra("key_title")
                val bulletin = result.data?.getStringExtra("key_content")
                roomItem?.bulletin = bulletin
                LivePartyRoomPreviewManager.updateTitle(title)
                LivePartyRoomPreviewManager.updateBulletin(bulletin)
            }
        }

    /**
     * The Bundle is built only once, on first access, so the dialog carries whatever roomItem held
     * at that time.
     */
    private val closeOrExitDialog by lazy {
        CloseOrExitDialog().apply {
            arguments = Bundle().apply {
                putSerializable("key_room_Info", roomItem)
            }
        }
    }

    /**
     * Scoped to this fragment; roomId is copied once on first access, so it stays null if roomItem
     * was still null then.
     */
    val gameRankViewModel by lazy {
        ViewModelProvider(this).get(GameRankViewModel::class.java).apply {
            roomId = roomItem?.channelId
        }
    }

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity; the
     * first access needs the fragment to be attached.
     */
    private val gameStatusLazy = lazy {
        ViewModelProvider(requireActivity()).get(GameStatusViewModel::class.java)
    }


    private var roomUsers = ArrayList<RoomUserInfo>()

    /**
     * A soft reference lets the cached rank dialog be reclaimed under memory pressure, and a
     * cleared reference makes the next call build a new one.
     */
    private var rankDialogRef: SoftReference<PartyGameRankDialog>? = null

    /**
     * Compose state holders; a write recomposes any composable that reads them.
     */
    private var bgImageState = mutableStateOf<Int?>(null)
    private var bgFormatState = mutableStateOf<Bitmap?>(null)
    private var bannerState = mutableStateOf<Bitmap?>(null)


    private var giftPanelDialog: GiftPanelPopupDialog2? = null
    /**
     * Set to the current time each time the gift panel is shown.
     */
    private var lastShowTime: Long? = null

    private var endingView: PartyRoomEndingView? = null

    private val partyRoomViewModel = lazy {
        ViewModelProvider(this).get(PartyRoomViewModel::class.java)
    }

    private val multiRoomViewModel = lazy {
        ViewModelProvider(requireActivity()).get(MultiRoomViewModel::class.java)
    }

    private val luckyTicketViewModel = lazy {
        ViewModelProvider(this).get(LuckyTicketViewModel::class.java)
    }

    /**
     * 新人引导
     */
    private val newUserViewModel = lazy {
        ViewModelProvider(this).get(NewUserViewModel::class.java).apply {
            // The callback holds this fragment and is attached only when the view model is first
            // created through this lazy.
            newUserGuideClickCallback = NewUserCallback(this@PartyRoomFragment)
        }
    }
    private val playerCallback = lazy {
        PlayerCallback(this)
    }

    private var giftSendManager = LiveRoomGiftSendManager()

    private val sessionDisposables = CompositeDisposable()
    private var closeDisposables = CompositeDisposable()


    /**
     * 南亚大区主播任务
     */

    private val southAnchorTaskVM = lazy {
        ViewModelProvider(this).get(SouthAsiaAnchorTaskVM::class.java)
    }

    companion object {

        @JvmStatic
        fun showGameRankDialog(roomFragment: PartyRoomFragment, type: String?) {
            var dialog: PartyGameRankDialog? = roomFragment.rankDialogRef?.get()

            if (dialog == null) {

                dialog = PartyGameRankDialog(
                    roomFragment.requireContext(),
                    roomFragment.gameRankViewModel,
                    roomFragment.roomItem?.isRoomOwner ?: false,
                    true,
                    object : PartyGameRankDialog.Companion.ShowGameRankDialogCallback {
                        override fun editGuard() {


                        }
                        /**
                         * 刷新榜单
                         */
                        override fun refreshGameRank(type: String) {
                            // Reloads the page for the given rank type with an empty second
                            // argument.
                            roomFragment.gameRankViewModel.apply {
                                getPageInfo(type, "")
                            }
                        }

                        override fun jump2Main(uid: String?) {
                            // The party room is exited even when uid is null; the jump to the main
                            // fragment happens only for a non-null uid.
                            roomFragment.getRepository().exitPartyRoom(true)
                            uid?.let {
                                JumpUt.jumpToMainFragment(it)
                            }
                        }

                        override fun show7DayContribution() {
                            roomFragment.gameRankViewModel.show7DayContribution(
                                roomFragment.roomItem?.broadcasterInfo?.userId,
                                roomFragment.roomItem?.channelId
                            )
                        }
                    }
                )

                roomFragment.rankDialogRef = SoftReference(dialog)

            }

            // For any other type, null included, the Audiences page is requested before showing.
            // For example, type "Contribution" loads "Audiences" first and then shows
            // "Contribution"; type "Audiences" skips the preload.
            if(type != "Audiences"){
                roomFragment.gameRankViewModel.apply{
                    getPageInfo("Audiences","")
                }
            }

            dialog.showWithUser(type, null)
        }

    }


    fun selectGame(gameId: String, gameName: String) {
        // Either config flag enables games; a null roomItem or config takes the else branch, and a
        // null patternViewModel makes the call do nothing.
        if (roomItem?.config?.showGame == true || roomItem?.config?.showJoyGame == true) {
            patternViewModel?.openGame(gameId)
        } else {
            ATEcbd_2.yppz("game_unlocked", "getString(StringKey.game_unlocked)", ToastUtils)
        }
    }

    fun showGiftPanel(giftId: Int, type: String?, uid: String?) {
        // The panel is built once and reused. Its dismiss listener keeps the type of the call that
        // built it, so later calls with another type do not change what dismissal posts.
        if (giftPanelDialog == null) {
            giftPanelDialog = GiftPanelPopupDialog2(
                requireActivity(), null, null, "party", 14

            ).also {
                it.setOnDismissListener {
                    MSourceControl.instance.giftPanelShowing = false
                    // A null or empty type posts nothing on dismiss; from3entrance posts
                    // VISIBLE_OR_GONE, and any other value posts INVISIBLE_OR_GONE.
                    type?.takeIf {param->
                        param.isNotEmpty()
                    }?.let{param->
                        when (param) {
                            from3entrance -> {
                                RxBus.post(VisibilityAction.VISIBLE_OR_GONE)
                            }
                            else -> {
                                RxBus.post(VisibilityAction.INVISIBLE_OR_GONE)
                            }
                        }
                    }


                }
                it.setOnShowListener {
                    MSourceControl.instance.giftPanelShowing = true
                }

            }.also {
                it.giftPanelCallback = object : GiftPanelPopupDialog2.GiftPanelCallback {

                    override fun onGiftClick(giftItem: GiftItemBean?): Boolean {
                        return false
                    }

                    override fun onSendGift() {
                        // The send manager is refilled on every send, so it uses the room and the
                        // panel selection current at send time, with receiverIds cleared in favour
                        // of selectedReceivers.
                        giftSendManager.channelId = roomItem?.channelId
                        giftSendManager.receiverIds = null
                        giftSendManager.isPartyRoom = true
                        giftSendManager.anchorUserId = roomItem?.broadcasterInfo?.userId
                        giftSendManager.selectedReceivers = giftPanelDialog?.selectedReceivers()
                        giftSendManager.isBackpack = giftPanelDialog?.isBackpackTab() ?: false

                        giftSendManager.sendGift(
                            requireActivity(),
                            giftPanelDialog?.selectedGift,
                            giftPanelDialog?.countSelectWindow?.countOptions
                        )
                    }
                }
            }
        }

        // Refreshed on every show, so the panel lists the current seats even when it is reused.
        giftPanelDialog?.setSeatUsers(PartyRoomManager.seatList.value, roomItem?.broadcasterInfo, false)


        giftPanelDialog?.channelId = roomItem?.channelId
        giftPanelDialog?.source = type
        giftPanelDialog?.anchorUserId = roomItem?.broadcasterInfo?.userId
        giftPanelDialog?.apiMutex = true

        giftPanelDialog?.binding?.apply {

            setVisibleOrGone(rvGiftUser, true)

            setVisibleOrGone(btnSelectAllUser, true)
            (frgTabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = 0
                frgTabLayout.layoutParams = it
            }
        }


        giftPanelDialog?.giftId = giftId

        lastShowTime = System.currentTimeMillis()
        giftPanelDialog?.setLabels(
            binding.chatPad.binding.afterCleanCloseButton.labels
        )

        giftPanelDialog?.apply {
            // Because apiMutex was set just above, this branch normally runs, resetting the
            // selection on every show.
            if (apiMutex) {
                vm().selectedUserIds.clear()
                // 未指定用户时默认选中第一个麦位
                var selectUid = uid
                // With no uid given, the user on seat index 0 is chosen: uid null and seat 0
                // holding user "1001" selects "1001", while an empty seat 0 leaves nothing
                // selected.
                if (selectUid.isNullOrEmpty()) {
                    selectUid = (vm().getItem(0) as PartySeatInfo?)?.userInfo?.userId
                }
                if (!selectUid.isNullOrEmpty()) {
                    vm().selectUser(selectUid)
                }
                // The list is refreshed before the select-all button is synced, so the button
                // matches the new selection.
                vm().notifyDataSetChanged()
                binding.btnSelectAllUser.isSelected = vm().isAllSelected()
            }
            show()
        }

    }


    /**
     * Each observer is created once and holds this fragment, so the same instance can be added and
     * removed across registrations.
     */
    private val newUserGuildInfoLiveDataObserve = lazy<Observer<NewUserGuideInfo>> {
        NewUserGuildInfoObserver(this@PartyRoomFragment)
    }

    private val luckyTicketLiveDataObserve = lazy<Observer<RaffleTicketsReward>> {
        LuckyTicketObserver(this@PartyRoomFragment)
    }

    private val lotteryGetRewardInfoLiveDataObserve = lazy<Observer<LotteryGetRewardInfo>> {
        LotteryGetRewardInfoObserver(this@PartyRoomFragment)
    }

    /**
     * Both lucky bag view models are activity-scoped and shared with other screens of the same
     * activity.
     */
    private val dialogLazy = lazy {
        ViewModelProvider(requireActivity()).get(LuckyBagListViewModel::class.java)
    }

    private val luckyBagSendAndRecordViewModel = lazy {
        ViewModelProvider(requireActivity()).get(LuckyBagSendAndRecordViewModel::class.java)
    }


}
