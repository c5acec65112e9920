/*
 * Holds the process-wide state of the watched live room: channel id, room item and ended flag. It
 * also wires socket commands to their handlers. Building the single instance subscribes to
 * socketWorkerState, and each SocketWorker emitted there gets one handler registered per
 * SOCKET_CMD key. The handlers are fields created once with the manager, so every worker shares
 * the same instances. Handlers such as the gift one read currentChannelId back from this manager.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.socket.WebSocketEventCenter
import com.fensara.live.biz.live.socket.SocketWorker
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveRoomManager {

    /**
     * Keys passed to registerTaskHandler. The value is the command string matched, so
     * onCallTimeout listens for "estimatedHangUpTime", not its own name.
     */
    class SOCKET_CMD {
        companion object {
            const val onLiveProp = "onLiveProp"
            const val onGameFloat = "onGameFloat"
            const val onFloat = "onFloat"
            const val onLiveChat = "onLiveChat"
            const val onLiveChatEmoji = "onLiveChatEmoji"
            const val onLiveGiftCombo = "onLiveGiftCombo"
            const val onBroadcasterJoin = "onBroadcasterJoin"
            const val onBroadcasterLeave = "onBroadcasterLeave"
            const val onCall = "onCall"
            const val onLiveCall = "onLiveCall"
            const val onLiveDestroy = "onLiveDestroy"
            const val onDiamondChange = "onDiamondChange"
            const val onAskGift = "onAskGift"
            const val onLivePopup = "onLivePopup" //直播间弹窗，空降之类
            const val onCallTimeout = "estimatedHangUpTime" //通话分钟
            const val onUserUpdate = "onUserUpdate" //用户信息变更
            const val onWinGift = "onWinGift" // lucky label
            // Names chosen for the handlers the server names no command for (routed by messageType)
            const val onCallChat = "onCallChat"
            const val onBigRDialog = "onBigRDialog"
            const val onGameLuckyTip = "onGameLuckyTip"
            const val onGiftSustainEffect = "onGiftSustainEffect"
            const val onOptMic = "onOptMic"
            const val onUserBlock = "onUserBlock"
            const val onLuckyBag = "onLuckyBag"
            const val onPurchase = "onPurchase"
            const val onPartyRoom = "onPartyRoom"
            const val onPartySeatEmoji = "onPartySeatEmoji"
            const val onPartyRoomGift = "onPartyRoomGift"
            const val onFloatV2 = "onFloatV2"
            const val onCleanUp = "onCleanUp"
        }
    }

    /**
     * Owns the one manager. Constructing it runs the init block, so the socket subscription starts
     * as soon as this holder is initialised.
     */
    object SingletonHolder {
        @JvmField
        val manager = LiveRoomManager()
    }

    companion object {

        @JvmField
        val instance = SingletonHolder.manager

        @JvmStatic
        fun getInstance() = instance

        /**
         * Returns null while no channel is set.
         */
        @JvmStatic
        fun getCurrentRoomId() = instance.currentChannelId

        /**
         * Without JvmStatic, Java reaches this only through Companion.
         */
        fun currentRoomId() = instance.currentChannelId
    }

    // 当前频道信息
    @JvmField
    var currentChannelId: String? = null

    // 当前观看的直播间，进房和换房时设置，离开时清空
    @JvmField
    var roomInfo: SearchLiveRoomItem? = null

    // 当前直播间已结束（显示结束页）
    @JvmField
    var isEnded = false

    /**
     * The accessors from here down all read or write the same currentChannelId field.
     * setChannelId(null) clears it, after which the gift handler keeps only messages whose
     * channelId is also null.
     */
    fun getRoomInfo() = roomInfo

    fun getChannelId() = currentChannelId

    fun getCurrentChannelId() = currentChannelId

    fun setChannelId(channelId: String?) {
        currentChannelId = channelId
    }

    fun getRoomId() = currentChannelId

    fun currentRoomId() = currentChannelId

    /**
     * Each handler is built once here and reused for every worker and command it is registered
     * under.
     */
    @JvmField
    val giftCallMessageHandler = LiveGiftCallMessageHandler()
    @JvmField
    val chatMessageTaskHandler = LiveRoomChatMessageTaskHandler()
    @JvmField
    val giftMessageTaskHandler = LiveRoomGiftMessageTaskHandler()
    @JvmField
    val cmdTaskHandler = LiveRoomCmdTaskHandler()
    @JvmField
    val onFloatTaskHandler = LiveRoomOnFloatTaskHandler()
    @JvmField
    val onGameFloatTaskHandler = LiveRoomOnGameFloatTaskHandler()
    @JvmField
    val broadcastLeaveHandler = LiveRoomBroadcastLeaveHandler()
    @JvmField
    val callHandler = LiveCallHandler()
    @JvmField
    val callNoticeHandler = LiveRoomCallNoticeHandler()
    @JvmField
    val diamondBalanceHandler = DiamondBalanceHandler()
    @JvmField
    val dialogHandler = LiveDialogHandler()
    @JvmField
    val callTimeoutHandler = LiveCallTimeoutHandler()
    @JvmField
    val onAskGiftTaskHandler = LiveRoomOnAskGiftTaskHandler()
    @JvmField
    val userInfoChangeHandler = UserInfoChangeHandler()
    @JvmField
    val luckyWinLabelHandler = LuckyWinLabelHandler()
    @JvmField
    val callChatHandler = CallChatHandler()
    @JvmField
    val bigRDialogHandler = BigRDialogHandler()
    @JvmField
    val gameLuckyTipHandler = GameLuckyTipHandler()
    @JvmField
    val giftSustainEffectHandler = GiftSustainEffectHandler()
    @JvmField
    val optMicHandler = LiveOptMicHandler()
    @JvmField
    val userBlockHandler = LiveUserBlockHandler()
    @JvmField
    val luckyBagHandler = LuckyBagHandler()
    @JvmField
    val purchaseHandler = PurchaseHandler()
    @JvmField
    val partyRoomHandler = PartyRoomHandler()
    @JvmField
    val partySeatEmojiHandler = PartySeatEmojiHandler()
    @JvmField
    val partyRoomGiftMessageTaskHandler = PartyRoomGiftMessageTaskHandler()
    @JvmField
    val onFloatV2TaskHandler = LiveRoomOnFloatV2TaskHandler()
    @JvmField
    val cleanUpHandler = LiveCleanUpHandler()

    init {
        // Every emitted worker re-registers all handlers. The empty onError and onComplete mean
        // that once the stream errors or completes, later workers get no registration.
        WebSocketEventCenter.socketWorkerState.subscribe(object : Observer<Any> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Any) {
                // The stream is typed Any, so an emission that is not a SocketWorker throws
                // ClassCastException here.
                val worker = t as SocketWorker
                worker.registerTaskHandler(SOCKET_CMD.onLiveProp, giftCallMessageHandler)
                worker.registerTaskHandler(SOCKET_CMD.onLiveChat, chatMessageTaskHandler)
                // Chat and emoji-chat commands share one handler, which gets the command name as
                // cmd.
                worker.registerTaskHandler(SOCKET_CMD.onLiveChatEmoji, chatMessageTaskHandler)
                // Goes to the handler that filters gifts by the active call or by
                // currentChannelId.
                worker.registerTaskHandler(SOCKET_CMD.onLiveGiftCombo, giftMessageTaskHandler)
                worker.registerTaskHandler(SOCKET_CMD.onLiveDestroy, cmdTaskHandler)
                worker.registerTaskHandler(SOCKET_CMD.onFloat, onFloatTaskHandler)
                worker.registerTaskHandler(SOCKET_CMD.onGameFloat, onGameFloatTaskHandler)
                // Join and leave share one handler instance, told apart by the cmd argument.
                worker.registerTaskHandler(SOCKET_CMD.onBroadcasterJoin, broadcastLeaveHandler)
                worker.registerTaskHandler(SOCKET_CMD.onBroadcasterLeave, broadcastLeaveHandler)
                worker.registerTaskHandler(SOCKET_CMD.onCall, callNoticeHandler)
                worker.registerTaskHandler(SOCKET_CMD.onLiveCall, callHandler)
                worker.registerTaskHandler(SOCKET_CMD.onDiamondChange, diamondBalanceHandler)
                worker.registerTaskHandler(SOCKET_CMD.onAskGift, onAskGiftTaskHandler)
                worker.registerTaskHandler(SOCKET_CMD.onLivePopup, dialogHandler)
                // Registered under the server key "estimatedHangUpTime".
                worker.registerTaskHandler(SOCKET_CMD.onCallTimeout, callTimeoutHandler)
                worker.registerTaskHandler(SOCKET_CMD.onUserUpdate, userInfoChangeHandler)
                worker.registerTaskHandler(SOCKET_CMD.onWinGift, luckyWinLabelHandler)
                worker.registerTaskHandler(SOCKET_CMD.onCallChat, callChatHandler)
                worker.registerTaskHandler(SOCKET_CMD.onBigRDialog, bigRDialogHandler)
                worker.registerTaskHandler(SOCKET_CMD.onGameLuckyTip, gameLuckyTipHandler)
                worker.registerTaskHandler(SOCKET_CMD.onGiftSustainEffect, giftSustainEffectHandler)
                worker.registerTaskHandler(SOCKET_CMD.onOptMic, optMicHandler)
                worker.registerTaskHandler(SOCKET_CMD.onUserBlock, userBlockHandler)
                worker.registerTaskHandler(SOCKET_CMD.onLuckyBag, luckyBagHandler)
                worker.registerTaskHandler(SOCKET_CMD.onPurchase, purchaseHandler)
                worker.registerTaskHandler(SOCKET_CMD.onPartyRoom, partyRoomHandler)
                worker.registerTaskHandler(SOCKET_CMD.onPartySeatEmoji, partySeatEmojiHandler)
                worker.registerTaskHandler(SOCKET_CMD.onPartyRoomGift, partyRoomGiftMessageTaskHandler)
                worker.registerTaskHandler(SOCKET_CMD.onFloatV2, onFloatV2TaskHandler)
                // Closes the list. Any command without a registration here is not handled by this
                // manager.
                worker.registerTaskHandler(SOCKET_CMD.onCleanUp, cleanUpHandler)
            }

            override fun onError(e: Throwable) {
            }
        });
    }

}
