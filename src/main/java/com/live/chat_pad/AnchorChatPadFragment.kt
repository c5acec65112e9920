/*
 * Runs the anchor's chat pad: one ChatPadMessageAdapter holds the message list, and the view also
 * holds the combo, lucky-result, join-float and animation-queue widgets, all fed by socket event
 * streams. initListener subscribes to those streams on the main thread. The handlers change the
 * adapter's own lists (msgList, atMessageList, pendingReviewMessageList) directly and then send
 * RecyclerView notifications, so those lists and the notifications must stay in step. LiveData
 * from the activity-scoped AnchorChatPadViewModel changes the list's top margin, wipes the pad on
 * refresh and opens the leaderboard dialog. initView attaches the adapter and records the start
 * time that filters @-mentions, and onDestroyView releases the lucky-result views and detaches the
 * adapter.
 */
package com.live.chat_pad

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.live.AnchorLiveRoomViewModel
import com.live.bean.LiveRoomChatMessageExtra
import com.live.bean.LiveRoomOnFloatJoinMsgPkg
import com.live.chat_pad.widget.JoinFloatView
import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.debounceOnClick
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GiftSustainEffectMsg
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomGiftMsg
import com.fensara.live.biz.live.LiveRoomGiftMsgContent
import com.fensara.live.biz.live.LiveRoomLuckyTipMessageExtra
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.bean.AnimationVideo
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.popup.leaderboard.LeaderboardOptPopupDialog
import com.fensara.live.biz.live.rank.opt.LiveRankOptViewModel
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.databinding.FragmentAnchorChatPadBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Fragment whose view is built from FragmentAnchorChatPadBinding; the base class inflates the
 * layout returned by getLayoutId.
 */
class AnchorChatPadFragment : BindingBaseFragment<FragmentAnchorChatPadBinding>() {
    private var layoutId: Int = R.layout.fragment_anchor_chat_pad

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Scoped to the activity, so it is the same instance other fragments of this room see; lazy,
     * so it must first be read only after the fragment is attached, because requireActivity throws
     * before that.
     */
    private val anchorLiveRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AnchorLiveRoomViewModel::class.java)
    }
    internal val liveRoomViewModel get() = anchorLiveRoomViewModel

    /**
     * Also activity-scoped, so its LiveData and flows outlive this fragment's view.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(AnchorChatPadViewModel::class.java)
    }

    /**
     * Callbacks the adapter uses to reach the view models without holding the fragment.
     */
    private val liveRoomDelegate by lazy {
        object : LiveRoomDelegateImpl(this@AnchorChatPadFragment) {
            /**
             * The resend is launched in the room view model's scope, not the fragment's, so it
             * keeps running if the view is destroyed; a message with no channelId is not resent.
             */
            override fun onResendActLuckFail(message: LiveRoomChatMessage<Any>) {
                message.channelId?.let {
                    anchorLiveRoomViewModel.viewModelScope.launch {
                        viewModel.sendMessage(it, message, true)
                    }
                }
            }

            /**
             * The elvis also fires when actLuck has a value whose userId is null, so
             * setActLuckResult is used both when actLuck is empty and when its user is unknown.
             */
            override fun getActLuckNeedAtUserId(): String? {
                return anchorLiveRoomViewModel.actLuck.value?.let {
                    it.userId
                } ?: let {
                    anchorLiveRoomViewModel.setActLuckResult?.userId
                }

            }
        }
    }

    /**
     * Single adapter for the fragment's lifetime; it is reattached to each new view in initView
     * and detached in onDestroyView.
     */
    val msgAdapter by lazy {
        ChatPadMessageAdapter(liveRoomDelegate)
    }

    /**
     * Product-choice mode uses a fixed 200dp top margin; otherwise it is 370dp minus the status
     * bar height, e.g. 1110px - 72px = 1038px. Nothing changes if the container is not inside a
     * ConstraintLayout or the fragment has no context.
     */
    fun updateLayoutTopMargin(isChoiceProductMode: Boolean) {
        if (binding.chatPad.binding.contentLayout.layoutParams is ConstraintLayout.LayoutParams) {
            val params = binding.chatPad.binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            if (isChoiceProductMode) {
                context?.let {
                    params.topMargin = DisplayUtils.dp2px(it, 200F)
                }
            } else {
                context?.let {
                    params.topMargin = DisplayUtils.dp2px(it, 370F) - StatusBarHelper.getStatusBarHeight(requireActivity())
                }
            }
            // Reassigning the params triggers a new layout; the combo layout then repositions
            // itself against the moved container.
            binding.chatPad.binding.contentLayout.layoutParams = params
            binding.chatPad.binding.comboLayout.requestLayout()
        }
    }

    // Shows the lucky gift result on the result view that belongs to the event's combo item.
    private fun dispatchLuckyGiftEvent(event: LuckyGiftEvent) {
        // Events whose combo has no item view on screen are dropped.
        val comboItemView = binding.chatPad.binding.barrageView.findPlayingView(event.url) ?: return
        // The when compares the item view with each result view's targetContainView by equality,
        // so the event goes to the result view currently bound to that combo item, or is dropped
        // if none is.
        val luckyResultView = when (comboItemView) {
            binding.chatPad.binding.luckyResultView1.targetContainView -> binding.chatPad.binding.luckyResultView1
            binding.chatPad.binding.luckyResultView2.targetContainView -> binding.chatPad.binding.luckyResultView2
            binding.chatPad.binding.luckyResultView3.targetContainView -> binding.chatPad.binding.luckyResultView3
            else -> return
        }
        luckyResultView.startAnimation(event)
    }

    override fun initListener() {
        val chatPadView = binding.chatPad
        // The helper is not kept in a field; its only link here is the listener it is given.
        KeyboardHelper(chatPadView.context, chatPadView).layoutListener = chatPadView.keyboardListener
        // Null emissions are ignored, so the margin keeps its last value.
        viewModel.choiceProductMode.observe(viewLifecycleOwner) {
            it?.let {
                updateLayoutTopMargin(it)
            }
        }
        // Any emission, whatever its value, resets the pad: queued animations are released, all
        // three adapter lists are emptied, the scroll flag is reset and the three lucky-result
        // queues are cleared.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            SvgPlayQueueManager.getInstance().reset()
            val adapter = msgAdapter
            adapter.atMessageList.clear()
            adapter.pendingReviewMessageList.clear()
            adapter.msgList.clear()
            adapter.isScrollAtEnd = false
            adapter.notifyDataSetChanged()
            binding.chatPad.binding.luckyResultView1.reset2()
            binding.chatPad.binding.luckyResultView2.reset2()
            binding.chatPad.binding.luckyResultView3.reset2()
        }
        // Each emission opens a new dialog; nothing here stops two from being shown at once.
        viewModel.showLeaderboardOptPopupDialog.observe(viewLifecycleOwner) {
            LeaderboardOptPopupDialog(requireActivity(), this, LiveRankOptViewModel(), 1).show()
        }
        // Chat batches are handled on the main thread until the view's ON_DESTROY, so the
        // handler can touch the adapter and views directly.
        LiveRoomSocketEventCenter.chatMessages
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe { pkg: LiveRoomChatMessagePkg ->
                val msgList = ArrayList<LiveRoomChatMessage<Any>>()
                // A payload that is not a list becomes an empty batch.
                @Suppress("UNCHECKED_CAST")
                msgList.addAll((pkg.message as? List<LiveRoomChatMessage<Any>>) ?: emptyList())
                val adapter = msgAdapter
                // Bottom packages only look at their first message, and only when it has type 102.
                if (pkg.isShowBottom) {
                    if (msgList.isNotEmpty()) {
                        val firstMessage = msgList[0]
                        if (firstMessage.messageType == 102) {
                            // Takes the adapter's last item only if it is also type 102 and from
                            // another user.
                            val lastMessage = adapter.msgList.lastOrNull()?.takeIf {
                                it.messageType == 102 && !adapter.isSelfUser(it.fromUserId)
                            }
                            // When the list already ends with such a message, it is replaced
                            // and only a change notification is sent, so this branch never stacks
                            // two trailing type-102 messages from other users.
                            if (lastMessage == null) {
                                adapter.msgList.add(firstMessage)
                                adapter.notifyItemInserted(adapter.msgList.size - 1)
                            } else {
                                adapter.msgList[adapter.msgList.size - 1] = firstMessage
                                adapter.notifyItemChanged(adapter.msgList.size - 1)
                            }
                        }
                    }
                } else {
                    val list = ArrayList(msgList)
                    // merge messages of the same combo inside the incoming batch
                    val mergedList = ArrayList<LiveRoomChatMessage<Any>>()
                    // Each message i absorbs every later message j with the same non-empty
                    // comboId. Absorbed messages are recorded so they are neither merged twice nor
                    // kept. Example: [A(c1), B(c1), C(c2)] gives A the merged extra of B and A,
                    // marks B, and leaves [A, C]. With [A, B, C] all c1, A absorbs both and the i
                    // = 1 pass skips C because it is already recorded.
                    val size = list.size
                    for (i in 0 until size) {
                        for (j in i + 1 until list.size) {
                            if (list[j].contentObj != null && !mergedList.contains(list[j])
                                && list[j].contentObj is LiveRoomChatMessageExtra
                            ) {
                                val comboId = (list[j].contentObj as LiveRoomChatMessageExtra).comboId
                                if (!comboId.isNullOrEmpty()) {
                                    if ((list[j].contentObj as LiveRoomChatMessageExtra).comboId ==
                                        (list[i].contentObj as? LiveRoomChatMessageExtra)?.comboId
                                    ) {
                                        list[i].contentObj = adapter.mergeExtra(
                                            list[j].contentObj as LiveRoomChatMessageExtra,
                                            list[i].contentObj as LiveRoomChatMessageExtra
                                        )
                                        mergedList.add(list[j])
                                    }
                                }
                            }
                        }
                    }
                    // The set holds the absorbed messages, so only the batch's first message of
                    // each combo survives.
                    list.removeAll(mergedList.toSet())
                    // messages already shown locally are updated from the server copy
                    val iterator = list.listIterator()
                    while (iterator.hasNext()) {
                        val message = iterator.next()
                        for (i in 0 until adapter.msgList.size) {
                            if (message.clientIdentifier == adapter.msgList[i].clientIdentifier) {
                                adapter.msgList[i].updateFromServer(message)
                                adapter.notifyItemChanged(i)
                                iterator.remove()
                                break
                            }
                        }
                    }
                    // Second pass over the displayed list: a displayed combo message whose comboId
                    // appears in the incoming batch is removed, and its totals are folded into the
                    // incoming message, which is then appended at the end.
                    val localIterator = adapter.msgList.listIterator()
                    var insertStart = adapter.msgList.size
                    while (localIterator.hasNext()) {
                        val localMessage = localIterator.next()
                        for (message in list) {
                            // These three checks depend only on the local message, so a local
                            // message without a non-empty comboId never matches any incoming one.
                            if (localMessage.contentObj == null || localMessage.contentObj !is LiveRoomChatMessageExtra) {
                                continue
                            }
                            val comboId = (localMessage.contentObj as LiveRoomChatMessageExtra).comboId
                            if (comboId.isNullOrEmpty()) {
                                continue
                            }
                            if ((localMessage.contentObj as LiveRoomChatMessageExtra).comboId !=
                                (message.contentObj as? LiveRoomChatMessageExtra)?.comboId
                            ) {
                                continue
                            }
                            localIterator.remove()
                            // The incoming message takes the combined extra and keeps the local
                            // item's isNewMessage flag, so moving it to the end keeps its unread
                            // state.
                            message.contentObj = adapter.mergeExtra(
                                message.contentObj as LiveRoomChatMessageExtra,
                                localMessage.contentObj as LiveRoomChatMessageExtra
                            )
                            message.isNewMessage = localMessage.isNewMessage
                            // After remove, nextIndex equals the removed element's former
                            // position, which is the index the adapter is told about.
                            adapter.notifyItemRemoved(localIterator.nextIndex())
                            break
                        }
                        // Type-102 items from other users are dropped from the list each time a
                        // non-bottom batch arrives, so they only stay until the next batch.
                        if (localMessage.messageType == 102 && !adapter.isSelfUser(localMessage.fromUserId)) {
                            localIterator.remove()
                            adapter.notifyItemRemoved(localIterator.nextIndex())
                        }
                    }
                    if (list.size > 0) {
                        insertStart = adapter.msgList.size
                        adapter.msgList.addAll(list)
                        adapter.notifyItemRangeInserted(insertStart, list.size)
                        // The string forms of both lists are captured before the loop so the hint
                        // view is updated only when their contents actually change.
                        val oldAtMessages = adapter.atMessageList.toString()
                        val oldPendingMessages = adapter.pendingReviewMessageList.toString()
                        for (message in list) {
                            // A message counts as an @-mention only if it names the current user,
                            // comes from someone else and has a timestamp later than the
                            // startTimestamp set in initView. A null timestamp fails that test.
                            val atMe = message.atUsers?.firstOrNull { it.userId == AccountModel.userId() }
                            if (atMe != null && message.fromUserId != AccountModel.userId()) {
                                if (message.timestamp?.takeIf { it > adapter.startTimestamp } != null) {
                                    adapter.atMessageList.add(message)
                                }
                            }
                            // While isScrollAtEnd is true, type-301 messages from other users are
                            // flagged as new and queued for the review hint; all other messages
                            // and the user's own messages are skipped.
                            if (adapter.isScrollAtEnd) {
                                if (message.messageType != 301 || message.fromUserId == AccountModel.userId()) {
                                    continue
                                }
                                message.isNewMessage = true
                                adapter.pendingReviewMessageList.add(message)
                            }
                        }
                        // Sorting is by timestamp, and every entry added here has a non-null
                        // timestamp because of the check above.
                        if (adapter.atMessageList.size > 1) {
                            adapter.atMessageList.sortBy { it.timestamp }
                        }
                        if (oldAtMessages != adapter.atMessageList.toString()) {
                            binding.chatPad.binding.atMessageHint.atMessageList = adapter.atMessageList
                        }
                        if (oldPendingMessages != adapter.pendingReviewMessageList.toString()) {
                            binding.chatPad.binding.atMessageHint.newMessageList = adapter.pendingReviewMessageList
                        }
                    }
                }
                // Runs after both branches, so every batch scrolls the list to its last item.
                binding.chatPad.scrollToPositionIfIdle(msgAdapter.itemCount - 1)
                // Sender details are cached by userId in the adapter; a later entry for the same
                // user replaces the earlier one.
                pkg.linkUserData?.let { linkUserData ->
                    for (user in linkUserData) {
                        user.userId?.let { msgAdapter.linkUserMap[it] = user }
                    }
                }
            }
        // Gift packages from the socket feed the combo layout for gifts sent by other users.
        LiveRoomSocketEventCenter.giftMessages
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe { pkg ->
                var user: LiveRoomMsgLinkDataUser? = null
                val linkUserData = pkg?.linkUserData
                // Only the first message is used; the cast throws if it is not a LiveRoomGiftMsg.
                val msg = pkg.message?.let { msgList ->
                    if (msgList.isNotEmpty()) {
                        msgList[0]
                    } else {
                        null
                    }
                } as LiveRoomGiftMsg?
                val from: String?
                val bodyObj: LiveRoomGiftMsgContent?
                if (msg != null) {
                    from = msg.fromUserId
                    bodyObj = msg.contentObj as? LiveRoomGiftMsgContent
                    // If several entries share the sender's userId, the last one wins; with no
                    // match, user stays null and the package is ignored.
                    if (!linkUserData.isNullOrEmpty()) {
                        for (linkUserItem in linkUserData) {
                            if (linkUserItem.userId == msg.fromUserId) {
                                user = linkUserItem
                            }
                        }
                    }
                } else {
                    bodyObj = null
                    from = ""
                }
                user?.let {
                    if (bodyObj != null && bodyObj.liveGiftVO != null) {
                        // The current user's own combos are not handled here; they come in through
                        // giftComboItemObservable below, which fills the sender from AccountModel.
                        if (from != AccountModel.userId()) {
                            val comboEvent = ComboEvent()
                            if (comboEvent.giftBean == null) {
                                comboEvent.giftBean = GiftItemBean()
                            }
                            if (comboEvent.userGiftBean == null) {
                                comboEvent.userGiftBean = UserGiftBean()
                            }
                            comboEvent.userGiftBean!!.senderUrl = it.avatarUrl
                            comboEvent.userGiftBean!!.senderId = it.userId
                            comboEvent.userGiftBean!!.senderName = it.nickname
                            comboEvent.userGiftBean!!.receiverName = ""
                            comboEvent.giftBean!!.icon = bodyObj.liveGiftVO!!.icon
                            comboEvent.giftBean!!.type = bodyObj.liveGiftVO!!.type
                            comboEvent.giftBean!!.defaultBatch = bodyObj.liveGiftVO!!.step
                            comboEvent.comboId = bodyObj.comboId
                            comboEvent.finishTag = bodyObj.comboEnd
                            comboEvent.curNeedSendNum = bodyObj.amount.toLong()
                            comboEvent.lastDisplayNum = bodyObj.lastCount
                            comboEvent.lastComboTime = bodyObj.lastComboTime
                            // Total count to show after this step: e.g. lastCount 10 and amount 5
                            // give 15, of which 5 are new.
                            comboEvent.curNeedDisplayNum = bodyObj.lastCount + bodyObj.amount
                            comboEvent.luckWinList = bodyObj.luckWinList
                            binding.chatPad.binding.barrageView.addCombo(comboEvent)
                        }
                    }
                }
            }
        LiveRoomSocketEventCenter.giftMessages
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                InitEventGiftLambda(it)
            }
        com.fensara.live.biz.live.LiveRoomSocketEventCenter.giftSustainEffectRelay
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe { msg: GiftSustainEffectMsg ->
                    if (msg.channelId != anchorLiveRoomViewModel.roomInfo.value?.data?.channelId) {
                        return@subscribe
                    }
                    val bodyObj = msg.contentObj?.giftInfo
                    val sustainCount = bodyObj?.sustainCount
                    // A missing gift body, or a sustain count of zero or less, means there is no
                    // sustain effect to play.
                    if (bodyObj == null || sustainCount == null || sustainCount <= 0) {
                        return@subscribe
                    }
                    val from = msg.contentObj?.fromUserId
                    val giftInfo = bodyObj

                    //优先判断有无mp4长动效
                    if (!giftInfo.sustainEffectMp4Media?.mediaUrl.isNullOrEmpty() && !giftInfo.sustainEffectMp4Media?.md5.isNullOrEmpty()) {
                        // The mp4 branch returns even for the user's own gift, so an svga effect
                        // is never played in its place.
                        if (from != AccountModel.userId()) {
                            val bean = AnimatePlayBean()
                            val video = AnimationVideo()
                            video.url = giftInfo.sustainEffectMp4Media?.mediaUrl
                            video.md5 = giftInfo.sustainEffectMp4Media?.md5
                            bean.animationVideo = video
                            SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                        }
                        return@subscribe
                    }

                    //再判断svga长动效
                    giftInfo.sustainEffectSvgaMedia?.let {
                        val animationUrl = it.mediaUrl
                        if (animationUrl != null) {
                            // 不是自己才播放动画
                            if (from != AccountModel.userId()) {
                                // A null or empty svga URL queues nothing.
                                if (!animationUrl.isEmpty()) {
                                    val bean = AnimatePlayBean()
                                    bean.roomId = animationUrl
                                    SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                                }
                            }
                        }
                    }
                }
        // Combos the current user sends locally: both loggers record the send, the sender fields
        // are filled from AccountModel, the combo is shown, and the gift animations are queued.
        com.fensara.live.biz.live.LiveRoomSocketEventCenter.comboEventRelay
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe { event: ComboEvent ->
                    FacebookLog.postLog(FacebookLogEvent.SEND_GIFT, AccountModel.userId() ?: "", AccountModel.userLogTag(), Date().time)
                    FirebaseLog.postLog(FirebaseLogEvent.SEND_GIFT)
                    if (event.userGiftBean == null) {
                        event.userGiftBean = UserGiftBean()
                    }
                    event.userGiftBean!!.senderUrl = AccountModel.userAvatarUrl()
                    event.userGiftBean!!.senderId = AccountModel.userId()
                    event.userGiftBean!!.senderName = AccountModel.userNickName()
                    event.userGiftBean!!.receiverName = ""
                    binding.chatPad.binding.barrageView.addCombo(event)
                    //播放礼物动画。必须符合条件
                    var roomSustainCount = Long.MAX_VALUE
                    val curNeedDisplayNum = event.curNeedDisplayNum
                    val curNeedSendNum = event.curNeedSendNum
                    // roomSustainCount becomes the zero-based position in this batch where the
                    // running total hits the next multiple of sustainCount. Example: sustainCount
                    // 10, display 12 and send 5 give 7 already sent; 10 - 7 % 10 - 1 = 2, so the
                    // effect fires at i = 3, which is gift 10 overall.
                    event.giftBean?.sustainCount?.let {
                        if (it <= 0)
                            return@let null
                        else
                            return@let it
                    }?.let { sustainCount ->
                        roomSustainCount = sustainCount - (curNeedDisplayNum - curNeedSendNum) % sustainCount.toLong() - 1
                    }
                    // A big animation video wins over the plain animation string. One queue entry
                    // is added per gift in this batch, so sending 5 queues 5 plays.
                    val hasBigAnimation = event.giftBean?.animationVideo?.url != null
                    // A null giftBean has no animation.
                    val hasAnimation = !TextUtils.isEmpty(event.giftBean?.animation)
                    for (i in 1..curNeedSendNum) {
                        if (hasBigAnimation) {
                            val bean = AnimatePlayBean()
                            bean.animationVideo = event.giftBean?.animationVideo
                            SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                        } else if (hasAnimation) {
                            val bean = AnimatePlayBean()
                            bean.animationName = event.giftBean!!.animation
                            SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                        }
                        // At the threshold, the sustain count is checked again as a positive Int
                        // before an effect is chosen.
                        if (roomSustainCount + 1 == i) {
                            if (event.giftBean?.sustainCount?.toInt()?.let {
                                        if (it <= 0)
                                            return@let null
                                        return@let it
                                    } != null) {
                                //优先判断有无mp4长动效
                                if (!event.giftBean?.sustainEffectMp4Media?.mediaUrl.isNullOrEmpty() && !event.giftBean?.sustainEffectMp4Media?.md5.isNullOrEmpty()) {
                                    val bean = AnimatePlayBean()
                                    val video = AnimationVideo()
                                    video.url = event.giftBean?.sustainEffectMp4Media?.mediaUrl
                                    video.md5 = event.giftBean?.sustainEffectMp4Media?.md5
                                    bean.animationVideo = video
                                    SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                                } else {//再判断svga长动效
                                    event.giftBean?.sustainEffectSvgaMedia?.mediaUrl?.let {
                                        if (!it.isEmpty()) {
                                            val bean = AnimatePlayBean()
                                            bean.animationName = it
                                            SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                                        }
                                    }
                                }
                            }
                            // Moves the threshold forward by one full cycle, e.g. from 2 to 12, so
                            // with sustainCount 10 the next effect is at i = 13.
                            event.giftBean?.sustainCount?.let {
                                if (it <= 0)
                                    return@let null
                                else
                                    return@let it
                            }?.let {
                                roomSustainCount += it
                            }
                        }
                    }

                }
        // Lucky-gift results from the server go straight to the matching result view.
        LiveRoomSocketEventCenter.luckyGiftEvents
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe { event: LuckyGiftEvent ->
                dispatchLuckyGiftEvent(event)
            }
        // Local lucky-gift events are only shown for this room; the event's text holds its
        // channel id.
        com.fensara.live.biz.live.LiveRoomSocketEventCenter.luckyGiftRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe { event: LuckyGiftEvent ->
                if (event.text != anchorLiveRoomViewModel.roomInfo.value?.data?.channelId) {
                    return@subscribe
                }
                dispatchLuckyGiftEvent(event)
                // A win also sends a type-100000 tip message into chatMessageSubject, so it
                // reaches the chat list through the batch handler above like any socket message.
                event.luckyWin?.run {
                    //chatpad tip
                    val chatPadTipEvent = LiveRoomChatMessagePkg()
                    val chatPadTipMessage = LiveRoomChatMessage<Any>()
                    val tip = StringsHelper.getString("live_lucky_gift_chat_tip")
                    // The tip string's placeholders are filled with winPriceCount and then
                    // giftCode, in that order.
                    val message = String.format(tip, winPriceCount, giftCode)
                    chatPadTipMessage.content = message
                    chatPadTipMessage.messageType = 100000
                    chatPadTipMessage.channelId = anchorLiveRoomViewModel.roomInfo.value?.data?.channelId
                    // The extra wraps the win itself, so the adapter can read the win details from
                    // the message.
                    chatPadTipMessage.contentObj = LiveRoomLuckyTipMessageExtra(this)
                    chatPadTipEvent.message = mutableListOf(chatPadTipMessage)
                    LiveRoomSocketEventCenter.chatMessages.accept(chatPadTipEvent)
                }
            }
        LiveRoomSocketEventCenter.floatJoinMessages
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe { pkg: LiveRoomOnFloatJoinMsgPkg ->
                val joinFloatView: JoinFloatView = binding.chatPad.binding.joinFloatView
                // A package is queued only when it has sender data and the sender's customerType
                // is 1, 2 or 3.
                if (!pkg.linkUserData.isNullOrEmpty()) {
                    val customerType = joinFloatView.findLinkUser(pkg)?.customerType
                    if (customerType == 2 || customerType == 1 || customerType == 3) {
                        joinFloatView.pendingQueue.add(pkg)
                        // Posting runs submit4PlayAnimation on a later pass of the UI thread,
                        // after the current handler returns.
                        joinFloatView.post(Runnable(joinFloatView::submit4PlayAnimation))
                    }
                }
            }
        UserDecoratorManager.instance.fetchUserDecorators()
        // Every tenth second of the room the room's latest lines are fetched; each goes into the pad through chatMessages,
        // where a line already shown (the same clientIdentifier) is updated rather than added again.
        val refreshChannel = InitEventChannelRefreshLambda(this)
        lifecycleScope.launch { anchorLiveRoomViewModel.elapsedSeconds.collect { refreshChannel(it) } }
        val chatLatest = InitEventChatLatestLambda()
        lifecycleScope.launch { viewModel.latestChatMessages.collect { chatLatest(it) } }
        lifecycleScope.launch {
            viewModel.isShowHintAtMsgView.collectLatest {
            }
        }
        lifecycleScope.launch {
            anchorLiveRoomViewModel.firstLoadFirstMessagesStatus.collectLatest {
            }
        }
        // hide exposes the subject only as an Observable. This subscription ends with the
        // fragment's own lifecycle, not the view's ON_DESTROY like the socket streams.
        binding.chatPad.userScroll.hide()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ scrollAtEnd: Boolean ->
                if (!scrollAtEnd) {
                    // Leaving the end of the list empties the pending-review queue and its hint;
                    // the flag is then set to the new value in both cases.
                    msgAdapter.let { adapter ->
                        adapter.pendingReviewMessageList.clear()
                        binding.chatPad.binding.atMessageHint.newMessageList = adapter.pendingReviewMessageList
                        adapter.isScrollAtEnd = false
                    }
                }
                msgAdapter.isScrollAtEnd = scrollAtEnd
            }, {
            })
    }

    override fun initView() {
        // The adapter must be attached before socket batches arrive, because the handlers send
        // item notifications to it.
        binding.chatPad.binding.messageList.adapter = msgAdapter
        val noticeItemView = NoticeItemView(requireContext())
        binding.chatPad.binding.luckyGiftNoticeView.addNoticeView(noticeItemView)
        // Starts in normal mode; choiceProductMode changes the margin later.
        updateLayoutTopMargin(false)
        // Only @-mentions timestamped after this moment count, so older history does not raise the
        // hint.
        msgAdapter.startTimestamp = System.currentTimeMillis()
        // Tapping the hint empties the @-mention list, refreshes the whole list and hides the hint
        // until it is shown again.
        binding.chatPad.binding.atMessageHint.debounceOnClick {
            msgAdapter.atMessageList.clear()
            binding.chatPad.binding.atMessageHint.atMessageList = msgAdapter.atMessageList
            msgAdapter.notifyDataSetChanged()
            binding.chatPad.binding.atMessageHint.visibility = View.GONE
        }
        binding.chatPad.binding.atMessageHint.text = StringsHelper.getString("chatpad_at_message_hint")
    }

    override fun initData() {
        scheduleInduceLiveRoomChatMessages(1000L)
    }

    private fun scheduleInduceLiveRoomChatMessages(delayMillis: Long) {
        lifecycleScope.launch {
            delay(delayMillis)
        }
    }

    /**
     * The three lucky-result views are released before the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.chatPad.binding.luckyResultView2.reset2()
        binding.chatPad.binding.luckyResultView1.reset2()
        binding.chatPad.binding.luckyResultView3.reset2()
        // msgAdapter outlives the view, so detaching it makes the old RecyclerView unregister from
        // it instead of staying attached.
        binding.chatPad.binding.messageList.adapter = null
    }

}
