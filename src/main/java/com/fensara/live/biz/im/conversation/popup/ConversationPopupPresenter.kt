/*
 * Drives a gift popup for a private chat with one peer: it shows gift requests that this peer
 * sends and handles the user's taps to send a gift. Relay messages from the peer are parsed as
 * GiftSend and shown as an ask card, and the container hides itself after 5 seconds. A tap checks
 * the balance, plays a sound, shows a floating gift and calls giveUserGifts. When the server
 * answers with code 0, coins are updated on the main thread and a gift IM message goes to the
 * peer. The view must stay set until onDestroy, because the callbacks dereference it with !!.
 */
package com.fensara.live.biz.im.conversation.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.util.ColorParser
import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.gift.GiftAskModel
import com.fensara.live.biz.gift.GiftModel
import com.fensara.live.biz.gift.GiftReceive
import com.fensara.live.biz.gift.GiftSend
import com.fensara.live.biz.gift.ResultCallback
import com.fensara.live.biz.im.message.SingleJsonMsg
import com.fensara.live.biz.liv.VideoCallEventCenter
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.SoundManager
import com.fensara.live.utils.logger.GiftLog
import com.fensara.live.utils.logger.LogType
import com.uc.common.util.os.ApplicationContext
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class ConversationPopupPresenter(
    private var context: Context,
    internal var view: Contract.View?,
    private val peerUserId: String,
    private var userName: String
) : Contract.Presenter {

    // 用于记录上一次收到的礼物的code
    private var lastGiftCode: String? = ""
    // 用于记录上一次收到礼物的时间
    private var lastGiftShowTime: Long = 0
    /**
     * Set on tap and cleared in network callbacks that may run on another thread, so Volatile
     * makes the cleared value visible to the next tap. It is set true only just before
     * giveUserGifts, so earlier returns cannot leave it stuck.
     */
    @Volatile
    private var sendingGift = false
    private val disposables = CompositeDisposable()
    /**
     * Held in disposables so onDestroy also cancels a pending hide. Setting a SerialDisposable
     * disposes the previous task, so each new ask restarts the countdown.
     */
    private val hideTimer = SerialDisposable().also { disposables.add(it) }

    init {
        disposables.add(
            VideoCallEventCenter.messageRelay.subscribe {
                // Only messages from this conversation's peer can become ask cards.
                if (it.fromUserId == peerUserId) {
                    val giftSend = GsonHolder.instance.fromJson(it.content, GiftSend::class.java)
                    // Messages without both a code and a uuid are not treated as gift asks and are
                    // ignored.
                    if (!TextUtils.isEmpty(giftSend.code) && !TextUtils.isEmpty(giftSend.uuid)) {
                        val text = userName + " " + StringsModel.getInstance().lookup("chat_ask_gift")
                        val background = DrawableMachine.createRoundedDrawable(context, ColorParser.parseCssColor("#3C3C3C"), 30)

                        // A gift code with no display entry produces nothing, not even the
                        // container.
                        val model = GiftModel.giftDisplays[giftSend.code]
                        if (model != null) {
                            val (file) = model
                            // The first component of the display entry is used as a mipmap
                            // resource name; getIdentifier returns 0 when no such resource exists.
                            val resId = ApplicationContext.getInstance().getResources().getIdentifier(file, "mipmap", ApplicationContext.getInstance().getPackageName())

                            view!!.showGift(GiftAskModel("", null, text, resId, giftSend, background, giftSend.uuid!!))
                            view!!.setContainerVisibility(View.VISIBLE)
                            // For example, asks at 0 s and 3 s hide the container at 8 s, because
                            // the second schedule replaces the first.
                            hideTimer.set(AndroidSchedulers.mainThread().scheduleDirect({
                                view!!.setContainerVisibility(View.GONE)
                            }, 5000, TimeUnit.MILLISECONDS))
                        }
                    }
                }
            }
        )
    }

    override fun onClickGiftSend(giftSend: GiftSend) {
        LogUtil.getInstance().debug("log2", "点击了礼物，onClickGiftAskModelSend")
        val uuid = giftSend.uuid
        // Taps made while a request is still outstanding are dropped.
        if (sendingGift) {
            return
        }

        val giftCode = giftSend.code
        val giftPrice = giftSend.coinPrice

        // A gift without a code or price skips everything, including the stat log.
        if (giftCode != null && giftPrice != null) {
            val giftLog = GiftLog("gift", "im", uuid!!)
            giftLog.extData1 = "send"
            giftLog.extData2 = giftCode
            giftLog.extData3 = if (TextUtils.isEmpty(giftSend.name)) "" else giftSend.name!!
            StatHelper.getInstance().log(LogType.ClientEvent, giftLog)

            // 判断余额
            if (AccountModel.coinBalance < giftPrice) {
                RechargeDialogHolder.show2(context as FragmentActivity, false, "click_home")
                return
            }
            // 显示礼物
            val giftReceive = GiftReceive(null)
            giftReceive.fromUserId = AccountModel.userId
            giftReceive.giftCode = giftSend.code
            giftReceive.num = 1

            // 播放声音
            SoundManager.getInstance().play(context, SoundManager.giftSoundPath)
            // 同一礼物3秒内只显示一次
            if (lastGiftCode != giftReceive.giftCode || System.currentTimeMillis() - lastGiftShowTime > 3000) {
                view!!.showFloatGift(giftReceive)
                lastGiftShowTime = System.currentTimeMillis()
            }
            lastGiftCode = giftReceive.giftCode

            // Runs only after the server returns code 0 with data.
            val resultCallback = object : ResultCallback<JsonObject> {
                override fun onResult(jsonObject: JsonObject) {
                    if (jsonObject.has("coins") && giftSend.coinPrice != null) {
                        val coins = jsonObject.get("coins").asInt
                        // A negative coins value stops both the coin update and the IM message.
                        if (coins < 0) return
                        CoinModel.getInstance().updateCoins(coins)

                        // 发送礼物IM消息
                        val msgJson = JSONObject()
                        try {
                            msgJson.put("giftCode", giftReceive.giftCode)
                            msgJson.put("fromUserName", AccountModel.userName)
                            msgJson.put("toUserName", userName)
                        } catch (e: Exception) {
                            return
                        }
                        val content = msgJson.toString()
                        // The JSON text is the message body and is also passed as push content and
                        // push data.
                        val msg = SingleJsonMsg.obtain(content, "gift", AccountModel.userId, peerUserId, "")
                        val imMessage = Message.obtain(peerUserId, Conversation.ConversationType.PRIVATE, msg)
                        RongIM.getInstance().sendMessage(imMessage, content, content, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(message: Message) {
                            }

                            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                            }

                            override fun onSuccess(message: Message) {
                            }
                        })
                    }
                }
            }
            if (TextUtils.isEmpty(giftSend.code)) return
            // Set only when a request is really about to be made, so an empty code never locks
            // further taps.
            sendingGift = true
            ApiService.giveUserGifts(peerUserId, giftSend.code!!, 1, object : Callback<BaseResponse<JsonObject>>() {
                override fun onSuccess(baseResponse: BaseResponse<JsonObject>?) {
                    sendingGift = false
                    if (baseResponse != null) {
                        // Every non-null response is recorded against the ask's uuid, whatever its
                        // code.
                        GiftModel.recordGiftResult(
                            uuid!!,
                            baseResponse.code.toString(),
                            giftSend.code!!
                        )

                        if (baseResponse.code == 0 && baseResponse.data != null) {
                            // The result is handled on the main thread, where the coin update and
                            // message send run.
                            AndroidSchedulers.mainThread().scheduleDirect {
                                resultCallback.onResult(baseResponse.data!!)
                            }
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    // Clearing the flag on failure lets the user tap again.
                    sendingGift = false
                    AndroidSchedulers.mainThread().scheduleDirect {
                    }
                }
            })
        }
    }
    override fun onDestroy() {
        // Disposes the relay subscription and any pending hide, so no further asks reach the view.
        disposables.clear()
    }
}
