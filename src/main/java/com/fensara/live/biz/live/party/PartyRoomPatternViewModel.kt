/*
 * Drives the party-room screen's overlays: the game banner, new-user and promotion floats, ad
 * pendants, auditor strip, music view and chat input, all drawn through the nullable patternView
 * binding. Callers feed data in through setters such as loadJoyGame, setNewUser, setPromotionInfo
 * and setAuditors. These either write LiveData or touch the binding directly, and observers
 * registered in init push list changes into adapters and toggle visibility. Every game launch goes
 * through openGame, which resolves ids against the activity-scoped JoyGameViewModel. A game id
 * passed at construction is held until the first loadJoyGame call opens it, and outgoing chat
 * messages are enriched with the local user's rank, label, role and @-mentions.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatMillisToClock
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.JoyGameViewModel
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameDialog
import com.fensara.live.biz.game.lucky_spin.LuckySpinGameDialog
import com.fensara.live.biz.game.openGame
import com.fensara.live.biz.liv.game_diamond.DiamondSelectViewModel
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskDialog
import com.fensara.live.biz.live.AtUser
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.BigRDialogEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.pattern.NewUserItemBean
import com.fensara.live.biz.live.pattern.viewmodel.GameBean
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.live.reach.GamePendantAdapter
import com.fensara.live.biz.live.reach.NewUserAdapter
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.widget.PendantPagerAdapter
import com.fensara.live.biz.live.widget.PendentItemClickListener
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.showDialogFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Its collaborators (game status, diamond selection, joy game) come from
 * ViewModelProvider(activity), so they are the same instances any other code holding this activity
 * receives.
 */
class PartyRoomPatternViewModel(
    var searchRoomItem: SearchLiveRoomItem,
    activity: FragmentActivity,
    pendingGameId: String? = null
) : BasePartyRoomPatternViewModel(activity = activity) {
    /**
     * Null until the hosting view assigns itself; every UI update goes through
     * patternView?.binding, so calls made before then update LiveData or state but draw nothing.
     */
    var patternView: PartyRoomPatternView? = null
    /**
     * Returns the rank for a user id; buildMessage skips rank injection when this is unset or when
     * it returns null or -1.
     */
    var userRankProvider: ((userId: String) -> Int?)? = null
    var onPendantClose: (() -> Unit)? = null
    /**
     * Receives a click code: 1 from the subtitle, with no user data, and 4 from an
     * auditorium-widget item wrapped as LiveRoomMsgLinkDataUser.
     */
    var onUserClick: ((liveId: String?, click: Int, linkMsgData: LiveRoomMsgLinkDataUser?) -> Unit)? =
        null
    /**
     * Called on every setAuditors call with only the auditors whose rank is non-null.
     */
    var onAuditorListChanged: ((ArrayList<RoomUserInfo>) -> Unit)? = null
    var onTopEntryClick: ((type: String) -> Unit)? = null

    /**
     * Rendered by PatternLuckyBagContent through LuckyBagTipView.
     */
    val luckyBagState = MutableStateFlow(0)
    /**
     * Written by loadJoyGame; the init observer mirrors each value into gameAdapter and hides
     * bannerGame when the list is empty.
     */
    val gameBeanList = MutableLiveData<List<GameBean>>()
    val gameAdapter by lazy {
        GamePendantAdapter(activity, mutableListOf())
    }
    /**
     * Activity-scoped, so InitLivePendantGameClick reads the same game status that loadJoyGame's
     * click handlers start.
     */
    val gameStatusViewModel by lazy {
        ViewModelProvider(activity)[GameStatusViewModel::class.java]
    }
    /**
     * Holds at most one add-button item (isAddButton) from setNewUser plus promotion items from
     * setPromotionInfo; the init observer shows floatLayoutBannerNew only when the list is
     * non-empty.
     */
    val newUserList = MutableLiveData<MutableList<NewUserItemBean>>()
    internal val newUserAdapter: NewUserAdapter by lazy {
        NewUserAdapter(activity, mutableListOf())
    }

    /** 钻石 **/
    val diamondSelectViewModel by lazy {
        ViewModelProvider(activity)[DiamondSelectViewModel::class.java]
    }

    /**
     * Opened and cleared by the first loadJoyGame call, so it fires at most once.
     */
    var pendingGameId: String? = pendingGameId
    @get:JvmName("joyGameViewModelLazy")
    private val joyGameViewModel by lazy {
        ViewModelProvider(activity)[JoyGameViewModel::class.java]
    }

    // 广告事件
    var bannerItemClickListener =
        PendentItemClickListener {
            LogUtil.logger().d(TAG, "onPendentItemClick$it")
            if (!it?.url.isNullOrEmpty()) {
                try {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("title", it?.adName)
                    intent.putExtra("url", it?.url)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.logger().e(TAG, e.message)
                }
            }
        }
    /**
     * Filled by RequestPendantDataCallback with the sorted northeast and southeast ads
     * respectively.
     */
    var leftPendantAdapter = PendantPagerAdapter()
    var rightPendantAdapter = PendantPagerAdapter()
    val disposables = CompositeDisposable()


    /**
     * Observers are bound to the activity's lifecycle, so they deliver only while it is at least
     * started and are removed when it is destroyed.
     */
    init {
        gameBeanList.observe(activity) {
            patternView?.binding?.bannerGame?.setVisible(it.isNotEmpty())
            gameAdapter.setDatas(it)
            gameAdapter.notifyDataSetChanged()
        }

        newUserList.observe(activity) { list ->
            patternView?.binding?.floatLayoutBannerNew?.setVisible(list.isNotEmpty())
            newUserAdapter.setDatas(list)
            newUserAdapter.notifyDataSetChanged()
        }
        // Each emission re-reads FirstRechargeManager.popupExtra rather than using the emitted
        // value.
        FirstRechargeManager.popupShowLiveData.observe(activity) {
            val binding = patternView?.binding
            binding?.inputToolBar?.firstRechargeInfo = FirstRechargeManager.popupExtra
        }
    }

    /**
     * data is the count shown on the add-button item, and event runs when it is clicked. With no
     * add-button item present, a copy of the list with a new one appended is posted; otherwise the
     * item is either removed (decreaseOneCount) or updated in place. Example: [promo] with no
     * button becomes [promo, button(count=data)].
     */
    fun setNewUser(data: Int, decreaseOneCount: Boolean, event: () -> Unit) {
        val hasAddButton = newUserList.value?.find { it.isNewUser }
        if (hasAddButton == null) {
            val updatedList = mutableListOf<NewUserItemBean>()
            newUserList.value?.let { currentList ->
                updatedList.addAll(currentList)
            }
            updatedList.add(NewUserItemBean(true, data, null) { event.invoke() })
            newUserList.value = updatedList
        } else {
            if (decreaseOneCount) {
                newUserList.value?.remove(hasAddButton)
                // Re-posting the same mutated list is what notifies the observer, since removing
                // in place does not dispatch anything.
                newUserList.value = newUserList.value
            } else {
                hasAddButton.drawableId = data
                hasAddButton.event = { event.invoke() }
                newUserList.value = newUserList.value
            }
        }
    }

    /**
     * 打开游戏界面
     * @param gameId 游戏ID
     */
    fun openGame(gameId: String) {
        // Special ids: an empty string opens the joy-game dialog, and "-1" opens the lucky-spin
        // dialog, which shows nothing if creation returns null.
        if (gameId == "") {
            showJoyGameDialog()
            return
        } else if (gameId == "-1") {
            val dialog = GameWebViewManager.getOrCreateDialog(activity)
            dialog?.show()
            return
        }
        // Matches by string form, so id "12" finds a GameInfo whose gameId is 12; while gameList
        // is still unloaded this is null and the branch below is taken.
        val gameInfo =
            joyGameViewModel.gameList.value?.data?.find { it.gameId.toString() == gameId }
        if (gameInfo == null) {
            // An unknown id opens the joy-game dialog only when the room config enables it;
            // otherwise the user sees the locked-game error.
            if (searchRoomItem.config?.showJoyGame == true) {
                showJoyGameDialog()
            } else {
                ToastUtils.showError(StringsHelper.getString("game_unlocked"))
            }
            return
        }
        // 打开游戏
        gameInfo.openGame(activity, channelId)
    }

    /**
     * Passes the room's channelId and the broadcaster's user id as arguments under the keys
     * "channelId" and "roomUserId".
     */
    private fun showJoyGameDialog() {
        val dialog = PartyRoomJoyGameDialog()
        val bundle = Bundle()
        bundle.putString("channelId", searchRoomItem.channelId)
        bundle.putString("roomUserId", searchRoomItem.broadcasterInfo?.userId)
        dialog.arguments = bundle
        dialog.showDialogFragment(activity.supportFragmentManager, "GameDialog")
    }

    /**
     * Null removes every item carrying promotion info. Non-null appends a promotion item only when
     * the list has no non-add-button item, so an existing promotion entry keeps its original info.
     * The new item's click opens the first-recharge dialog with arguments null and 4.
     */
    fun setPromotionInfo(info: FirstRechargeTaskPopupExtra?) {
        if (null == info) {
            val mutable = newUserList.value.orEmpty().toMutableList()
            mutable.removeAll { !it.isNewUser }
            newUserList.value = mutable
        } else {
            val hasPromotionInfo = newUserList.value?.find { !it.isNewUser }
            if (hasPromotionInfo == null) {
                val updatedList = mutableListOf<NewUserItemBean>()
                newUserList.value?.let { currentList -> updatedList.addAll(currentList) }
                updatedList.add(NewUserItemBean(false, null, null) {
                    FirstRechargeManager.showDialog(activity, null, 4)
                })
                newUserList.value = updatedList
            }
        }
    }

    /**
     * Logs the click with the current user id and a timestamp before showing the dialog. A
     * play-games request is routed to openGame with its id only, and a send-gift request reaches
     * sendUserTask only when the activity is a MultiRoomActivity.
     */
    fun showUserTaskDialog() {
        LiveLogHelper.instance.logEvent(
            LiveLogType.ClickPartyTaskLeftup,
            BigRDialogEventData(AccountModel.instance.userId.toString(), System.currentTimeMillis())
        )
        UserTaskDialog().apply {
            onPlayGamesListener = { id, name ->
                openGame(id)
            }
            onSendGiftInRoomsListener = {
                (this@PartyRoomPatternViewModel.activity as? MultiRoomActivity)?.sendUserTask()
            }
        }.also {
            it.showDialogFragment(
                this@PartyRoomPatternViewModel.activity.supportFragmentManager,
                "UserTaskDialog"
            )
        }
    }

    /**
     * The shared room music controller is attached the first time the view is shown and is kept
     * when the view is hidden.
     */
    fun setMusicVisible(visible: Boolean) {
        patternView?.binding?.roomMusicView?.let { view ->
            view.setVisible(visible)
            if (visible && view.roomMusicController == null) {
                view.roomMusicController = PartyRoomManager.roomMusicController
            }
        }
    }

    /**
     * Builds through the base class, then edits only the link entries whose userId is the local
     * user's: the rank from userRankProvider, the activity label from LiveUserExtraInfoModel, and
     * the first room role (null if there is none). @-mentions from the input toolbar replace
     * message.atUsers when the toolbar exists.
     */
    override fun buildMessage(
        text: String,
        type: Int
    ): LiveRoomChatMessage<Any> {
        val message = super.buildMessage(text, type)
        //注入rank
        val myUserId = AccountModel.instance.userId
        // A null user id or an unset provider leaves rank null, so no entry is changed.
        val rank: Int? = myUserId?.let { userRankProvider?.invoke(it) }
        if (null != rank && rank != -1) {
            message.linkUserData?.filter { it.userId == myUserId }?.forEach { linkData ->
                linkData.rank = rank
            }
        }
        //set extra
        message.linkUserData?.filter { it.userId == myUserId }?.forEach { linkData ->
            val extraInfo = LiveUserExtraInfoModel.extraInfo
            linkData.rankActivityLabel = extraInfo?.rankActivityLabel
            linkData.roomUserRole = searchRoomItem.roomUserRole
        }
        val atUsers = patternView?.binding?.inputToolBar?.atHelper?.getDistinctAtUsers()
        atUsers?.let { message.atUsers = it }
        return message
    }

    /**
     * Every call refreshes the subtitle from gmtCreate, reattaches the click listeners, hands the
     * widget the list and reports ranked auditors. Decorators reload only when the set of user ids
     * differs from the cached one.
     */
    fun setAuditors(list: List<RoomUserInfo>, gmtCreate: Long?) {
        val binding = patternView?.binding
        binding?.tvSubtitle?.text = gmtCreate?.let { formatMillisToClock(System.currentTimeMillis() - it) }
        binding?.tvSubtitle?.setOnClickListener {
            //观众列表点击事件
            onUserClick?.invoke(channelId, 1, null)
        }
        binding?.topAuditoriumWidget?.auditorList = list
        binding?.topAuditoriumWidget?.onUserClick = { liveId, item ->
            onUserClick?.invoke(liveId, 4, LiveRoomMsgLinkDataUser(item))
        }
        val userIdList = mutableListOf<String>()
        val vipUserList = arrayListOf<RoomUserInfo>()
        list.forEach { item ->
            item.userId?.let { userIdList.add(it) }
            item.rank?.let { vipUserList.add(item) }
        }
        onAuditorListChanged?.invoke(vipUserList)
        // An empty cache always counts as a change. Otherwise order is ignored: cache [a, b] and
        // new [b, a] have equal size and full containment, so nothing reloads; [a, a] against [a,
        // b] also counts as unchanged.
        var hasChange = if (cachedUserIds.isEmpty()) {
            true
        } else {
            !(userIdList.size == cachedUserIds.size && userIdList.all { it in cachedUserIds })
        }

        // The cache is replaced before loading starts, so an identical call made while the load is
        // pending returns early.
        if (hasChange) {
            cachedUserIds.clear()
            cachedUserIds.addAll(userIdList)
        }
        LogUtil.logger().d(TAG, "getUserDecoratorByList hasChange=$hasChange")
        if (!hasChange) {
            return
        }
        // Success and failure both ask the widget to re-render its decorators.
        UserDecoratorManager.instance.getUserDecoratorByList(
            userIdList,
            object : UserDecoratorManager.GetDecoratorListCallBack {
                override fun onError() {
                    LogUtil.logger().d(TAG, "getUserDecoratorByList onError")
                    patternView?.binding?.topAuditoriumWidget?.renderUserDecorators()
                }

                override fun onSuccess(data: ArrayList<DecoratorItem>?) {
                    LogUtil.logger().d(TAG, "getUserDecoratorByList onSuccess")
                    patternView?.binding?.topAuditoriumWidget?.renderUserDecorators()
                }
            }
        )
    }

    /**
     * Clears the input field only after the base class has handled the submission.
     */
    override fun onInputSubmit(content: String?, type: Int?) {
        super.onInputSubmit(content, type)
        patternView?.binding?.inputToolBar?.binding?.input?.setText("")
    }

    /**
     * Does nothing when the toolbar is not bound or the user is null; otherwise it focuses the
     * input, shows the keyboard and inserts an @-mention.
     */
    fun insertAtUser(linkUserData: LiveRoomMsgLinkDataUser?) {
        val inputToolBar = patternView?.binding?.inputToolBar ?: return
        if (linkUserData != null) {
            inputToolBar.focusInputAndShowKeyboard()
            inputToolBar.atHelper.insertAtUser(AtUser(linkUserData))
        }
    }

    fun getJoyGameViewModel(): JoyGameViewModel = joyGameViewModel

    /**
     * The user ids last sent to decorator loading; setAuditors compares against them to skip
     * repeat loads.
     */
    private var cachedUserIds = arrayListOf<String>()

    /**
     * 加载JoyGame游戏列表
     * @param gameList 游戏列表
     */
    fun loadJoyGame(gameList: List<GameInfo>) {
        // Each game becomes a GameBean whose click opens the game and, when gamePendantEnable is
        // true, starts status tracking in gameStatusViewModel for this channel.
        gameBeanList.value = gameList.map { game ->
            GameBean(
                tag = game.gameName.toString(),
                image = null,
                imageUrl = game.icon
            ) {
                game.openGame(activity, channelId)
                if (
                    game.gamePendantEnable == true
                ) {
                    gameStatusViewModel.startGameStatusTask(
                        channelId,
                        game.gameId?.toString(),
                        game.gameName
                    )
                }
            }
        }.toList()
        // openGame resolves the pending id against joyGameViewModel's list, not the list passed
        // here, so an id missing there falls through to the dialog or the locked-game toast.
        pendingGameId?.let {
            openGame(it)
            pendingGameId = null
        }
    }

    companion object {
        /**
         * Log tag, also used by RequestPendantDataCallback.
         */
        const val TAG = "PartyRoomPatternViewModel"
    }
}
