/*
 * Runs the client side of a gift-triggered call as a singleton state machine on callState.
 * SendGiftCallback moves it to 2, a matching notice or an "Init" poll result moves it to 3, and
 * readiness moves it to 4, while 0 means no call. In state 3, requestChannelTokenAndPlay fetches
 * an RTC token for channelName, retrying through retryJoinChannel. checkCallReady ends the wait
 * once animationEnded and infoReady are both set. Delayed work runs on mainHandler, and finishCall
 * reports a reason code to callFinishLiveData and resets the shared flags and retryCount.
 */
package com.fensara.live.biz.live.call.gift

import android.os.Handler
import android.os.Looper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GetRtcTokenResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveGiftCallNotice
import com.fensara.live.biz.live.LiveGiftCallStatus
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import java.util.concurrent.atomic.AtomicBoolean

object GiftCallConnectManager {

    val callFinishLiveData = UnPeekLiveData<Int>()
    val giftCallNoticeLiveData = UnPeekLiveData<LiveGiftCallNotice>()
    var rtcToken: String? = null
    var currentRoom: SearchLiveRoomItem? = null
    var channelName: String? = null
    /**
     * Shared counter: status polling gives up at 10 and token fetching gives up at 5. finishCall,
     * a new call and requestChannelTokenAndPlay set it back to 0.
     */
    var retryCount = 0

    //当前通话状态
    var callState = 0

    /**
     * Per-attempt flags; finishCall clears all four, so each attempt starts from false.
     */
    val notified = AtomicBoolean(false)
    val infoReady = AtomicBoolean(false)
    val callFinished = AtomicBoolean(false)   // finishCall 调用保护
    val animationEnded = AtomicBoolean(false)

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The task fields are lazy, so the same instance is both posted and later passed to
     * removeCallbacks, which matches by identity.
     */
    val callStatusTask by lazy { GiftCallTask.CALL_STATUS }
    val resetTask by lazy { GiftCallTask.RESET }
    val toChatPageTask by lazy { GiftCallTask.TO_CHAT_PAGE }

    /**
     * Each follow-up status check runs 3 s after the previous result.
     */
    fun scheduleStatusCheck() {
        mainHandler.postDelayed(callStatusTask, 3000L)
    }

    fun retryJoinChannel(channelName: String) {
        // 仅在接通状态下重试
        if (this.callState != 3) return

        // Example: with retryCount 4, a failure posts a fifth attempt after 1.5 s; the next
        // failure sees 5 and ends the call with -2.
        if (this.retryCount < 5) {
            this.retryCount++
            mainHandler.postDelayed({
                getCallChannelRtcToken(channelName)
            }, 1500L)
        } else {
            // 重试次数用完
            finishCall(-2)
        }
    }

    val giftStatusCallback by lazy {

        object : Callback<BaseResponse<LiveGiftCallStatus>?>() {

            override fun onSuccess(response: BaseResponse<LiveGiftCallStatus>?) {
                // Every response counts toward the 10-attempt polling limit, including failed
                // ones. A response that is not a success schedules another check, as an error
                // does.
                retryCount++
                val status = response?.data?.status
                if (response.isSuccess) {
                    // Example: the tenth response sees retryCount 10 and ends the call with -2
                    // instead of posting another check.
                    when (status) {
                        "Wait" -> {
                            // 重试次数没用完
                            if (retryCount < 10) scheduleStatusCheck()
                            else finishCall(-2)
                        }

                        "Chatting" -> {
                            callState = 4

                            // 尚未结束时检查是否可进入通话
                            if (!callFinished.get()) {
                                checkCallReady()
                            }
                        }

                        "Init" -> {
                            callState = 3
                            // firstOrNull() gives null if contentObj is empty.
                            val notice = response?.data?.contentObj?.firstOrNull()
                            requestChannelTokenAndPlay(notice)
                        }

                        else -> {
                            finishCall(-2)
                        }
                    }
                } else {
                    if (retryCount < 10) scheduleStatusCheck()
                    else finishCall(-2)
                }
            }

            /**
             * Errors do not increment retryCount.
             */
            override fun onError(t: Throwable) {
                if (retryCount < 10) scheduleStatusCheck()
                else finishCall(-2)
            }
        }
    }

    /**
     * Reason 0 means ready and leaves callState for checkCallReady to set to 4. -1 and -2 come
     * from auth and other failures and drop the state to 0. Pending reset and chat-page tasks are
     * removed before the flags are cleared.
     */
    fun finishCall(reason: Int) {
        if (!callFinished.get()) {
            GiftCallManager.log("onCallFinish $reason")
            callFinished.set(true)
            callFinishLiveData.emit(reason)
            mainHandler.removeCallbacks(resetTask)
            mainHandler.removeCallbacks(toChatPageTask)
        }
        if (reason != 0) {
            callState = 0
        }
        // 重置状态
        retryCount = 0
        // Clearing notified lets requestChannelTokenAndPlay start again on the next attempt.
        notified.set(false)
        callFinished.set(false)
        animationEnded.set(false)
        infoReady.set(false)
    }

    fun isCallActive(): Boolean {
        return callState != 0
    }

    // 当且仅当 状态=接通 且 动画结束 且 Token好了 时，结束等待并切换到通话状态
    fun checkCallReady() {
        GiftCallManager.log("check status.$callState , animate end = ${animationEnded.get()}, info ready = ${infoReady.get()}")
        // Called from the token callback and the "Chatting" poll branch, since any of the three
        // conditions may be the last to become true.
        if (callState == 3 && animationEnded.get() && infoReady.get()) {
            // 满足条件
            finishCall(0)
            // 切换状态到 4
            callState = 4
        }
    }

    // 收到通话通知：自己的通话则获取 token，否则转发通知
    fun onGiftCallNotice(notice: LiveGiftCallNotice) {
        GiftCallManager.log("onGiftCallNotice,is self = ${notice.userId == AccountModel.currentUserId()} and status${callState}")
        //是自己就走流程
        if (notice.userId == AccountModel.currentUserId() && callState == 2) {
            callState = 3
            requestChannelTokenAndPlay(notice)
        } else {
            giftCallNoticeLiveData.emit(notice)
        }
    }

    fun requestChannelTokenAndPlay(notice: LiveGiftCallNotice?) {
        // Locked so that two triggers, such as a notice and an "Init" poll, cannot both start the
        // token request.
        synchronized(this) {
            GiftCallManager.log("toGetChannelTokenAndPlayAnimate status = $callState, notify = ${notified.get()}")
            // notified is set by the first caller and cleared again by finishCall.
            if (callState == 3 && !notified.getAndSet(true)) {
                val channelName = channelName
                // Without a channel there is nothing to join, so the attempt fails with -2.
                if (channelName.isNullOrEmpty()) {
                    finishCall(-2)
                    return
                }
                // 重置状态
                callFinished.set(false)
                infoReady.set(false)
                animationEnded.set(false)
                retryCount = 0

                getCallChannelRtcToken(channelName)

                // Observers always get a notice, an empty LiveGiftCallNotice when the trigger
                // carried none.
                giftCallNoticeLiveData.emit(notice ?: LiveGiftCallNotice())
                // toChatPageTask fires 8 s later unless finishCall removes it first.
                mainHandler.postDelayed(toChatPageTask, 8_000)
            }
        }
    }

    private fun getCallChannelRtcToken(channelName: String) {
        LiveApiService.getRtcToken(
            channelName, 2,
            object : Callback<BaseResponse<GetRtcTokenResp>>() {
                override fun onSuccess(response: BaseResponse<GetRtcTokenResp>?) {
                    // Results arriving after the call has left state 3 are dropped.
                    if (callState == 3) {
                        val token = response?.data?.token

                        if (response.isSuccess && !token.isNullOrEmpty()) {
                            rtcToken = token
                            infoReady.set(true)
                            checkCallReady()
                        } else {
                            // Token 获取失败，重试
                            retryJoinChannel(channelName)
                        }
                    }
                }

                // Network errors retry in any state; retryJoinChannel itself stops outside state
                // 3.
                override fun onError(t: Throwable) {
                    retryJoinChannel(channelName)
                }
            })
    }
}
