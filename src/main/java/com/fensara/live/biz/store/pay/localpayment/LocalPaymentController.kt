/*
 * Runs a local third-party payment: createOrder asks the server for an order, keeps its orderNo
 * and opens the returned payment URL either through the in-app page route or an external app, and
 * startOrderPolling later queries that order's status on a short timer. Both steps go through
 * LiveApiService when purchaseItem.presentInCoin is true and through ApiService otherwise, so the
 * same callback objects are cast to differing generic types, which is why unchecked-cast warnings
 * are suppressed for the whole file. The shared singleton keeps orderNo, the loading dialog and
 * the timer between calls, so purchaseItem must be assigned and createOrder must succeed before
 * polling can query a real order. On a successful status the controller fires analytics events and
 * refreshes balances, store goods and offers.
 */
@file:Suppress("UNCHECKED_CAST")

package com.fensara.live.biz.store.pay.localpayment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.appevents.AppEventsLogger
import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.entity.BillingOrderInfo
import com.fensara.live.biz.entity.IblPPOrderInfo
import com.fensara.live.biz.entity.OrderRespone
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.store.StoreGoodsModel
import com.fensara.live.biz.store.pay.info.Channel
import com.fensara.live.biz.store.pay.mvp.TPPDialogActivity
import com.fensara.live.biz.store.pay.provider.PurchaseItem
import com.fensara.live.biz.store.specialoffer.SpecialOfferController
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.CreateOrderArgs
import com.fensara.live.network.IblCreatePPArgs
import com.fensara.live.network.SearchOrderArgs
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.AFEventUtil
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.ThirdPartyPaymentEventLog
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap

/**
 * Holds one payment attempt at a time: orderNo and loadingDialog are overwritten by each
 * createOrder call, so a second order started before polling makes every later poll query only the
 * newer order.
 */
class LocalPaymentController {
    /**
     * Set from the create-order response and read on each poll tick; stays null until an order
     * request succeeds.
     */
    private var orderNo: String? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Must be assigned before createOrder's non-PP branch runs or any poll response arrives,
     * because both read it and reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseItem: PurchaseItem

    fun createOrder(
        activity: Activity,
        goodsCode: String,
        autoCreate: Boolean,
        source: String,
        channel: Channel
    ) {
        // A dialog left showing by an earlier call is dismissed before being replaced; one that is
        // no longer showing is simply dropped when the new one is assigned.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismissDialog()
                loadingDialog = null
            }
        }
        loadingDialog = LoadingDialog(activity)
        loadingDialog?.showDialog()

        // Records that a local payment was started, with the goods code and source, before the
        // server has answered.
        StatHelper.getInstance().log(
            LogType.ThirdPartyPaymentEvent,
            ThirdPartyPaymentEventLog(
                "pay_lp", goodsCode,
                "",
                "",
                "",
                source,
                ""
            )
        )

        // 如果是PP通道
        if (TextUtils.equals("PP", channel.payChannel)) {
            // The PP channel uses its own request type, which also carries the current user id and
            // an app flag that the other channel's request omits.
            val iblCreatePPArgs = IblCreatePPArgs().apply {
                this.goodsCode = goodsCode
                this.payChannel = channel.payChannel
                this.source = source
                this.isApp = true
                this.userId = AccountModel.getInstance().userId
            }
            ApiService.getInstance()
                .createPPChannel(iblCreatePPArgs, object : Callback<BaseResponse<IblPPOrderInfo?>?>() {
                    // A network failure shows a generic error string, dismisses the dialog and
                    // logs the message; no retry is made.
                    override fun onError(throwable: Throwable) {
                        ToastUtils.show(StringsHelper.get("something_error"))
                        dismissLoadingDialog()
                        LiveLogHelper.getInstance()
                            .logStep("create_order", null, "throwable:" + throwable.message)
                    }

                    override fun onSuccess(orderInfoBaseResponse: BaseResponse<IblPPOrderInfo?>?) {
                        // A null body dismisses the dialog and logs, with no toast shown.
                        if (orderInfoBaseResponse == null) {
                            dismissLoadingDialog()
                            LiveLogHelper.getInstance().logStep("create_order", null, "data is null")
                            return
                        }
                        // A non-zero code or missing data counts as failure; the server message is
                        // shown and the dialog dismissed only when a message is present, and the
                        // code and message are logged either way.
                        if (orderInfoBaseResponse.code != 0 || orderInfoBaseResponse.data == null) {
                            if (null != orderInfoBaseResponse.msg) {
                                ToastUtils.show(orderInfoBaseResponse.msg)
                                dismissLoadingDialog()
                            }
                            LiveLogHelper.getInstance().logStep(
                                "create_order", null,
                                "code : " + orderInfoBaseResponse.code + ",msg : " + orderInfoBaseResponse.msg
                            )
                            return
                        }
                        // orderNo is stored before the URL is opened so a later startOrderPolling
                        // call queries this order.
                        orderNo = orderInfoBaseResponse.data!!.orderNo
                        LiveLogHelper.getInstance().logStep("create_order", null, orderNo)
                        val url: String = orderInfoBaseResponse.data!!.url
                        openPaymentUrl(activity, channel, url)
                        // orderCreated is set only after the payment page has been launched;
                        // nothing in this class sets it back to false.
                        orderCreated = true

                        loadingDialog!!.dismissDialog()
                    }
                })
        } else {
            // Non-PP channels send only goods code, channel and source.
            val createOrderArgs = CreateOrderArgs()
            createOrderArgs.goodsCode = goodsCode
            createOrderArgs.payChannel = channel.payChannel
            createOrderArgs.source = source

            val createOrderCallback = object : Callback<BaseResponse<BillingOrderInfo?>?>() {
                override fun onSuccess(orderInfoBaseResponse: BaseResponse<BillingOrderInfo?>?) {
                    if (orderInfoBaseResponse == null) {
                        dismissLoadingDialog()
                        LiveLogHelper.getInstance().logStep("create_order", null, "data is null")
                        return
                    }
                    if (orderInfoBaseResponse.code == 0
                        && orderInfoBaseResponse.data != null
                    ) {
                        orderNo = orderInfoBaseResponse.data!!.orderNo
                        LiveLogHelper.getInstance().logStep("create_order", null, orderNo)

                        // Unlike the PP response, requestUrl is nullable; openPaymentUrl then
                        // passes null to the in-app route or skips the external launch.
                        val url: String? = orderInfoBaseResponse.data!!.requestUrl
                        openPaymentUrl(activity, channel, url)

                        orderCreated = true

                        loadingDialog!!.dismissDialog()
                    } else {
                        if (null != orderInfoBaseResponse.msg) {
                            ToastUtils.show(orderInfoBaseResponse.msg)
                            dismissLoadingDialog()
                        }
                        LiveLogHelper.getInstance().logStep(
                            "create_order", null,
                            "code : " + orderInfoBaseResponse.code + ",msg : " + orderInfoBaseResponse.msg
                        )
                    }
                }

                override fun onError(throwable: Throwable) {
                    ToastUtils.show(StringsHelper.get("something_error"))
                    dismissLoadingDialog()
                    LiveLogHelper.getInstance()
                        .logStep("create_order", null, "throwable:" + throwable.message)
                }
            }
            // presentInCoin picks the backend, and startOrderPolling makes the same choice so
            // status is queried where the order was made; LiveApiService takes a non-null generic
            // type, hence the unchecked cast of the same callback object.
            if (purchaseItem.presentInCoin) {
                LiveApiService.getInstance().createOrder(createOrderArgs, createOrderCallback as Callback<BaseResponse<BillingOrderInfo>>)
            } else {
                ApiService.getInstance().createOrder(createOrderArgs, createOrderCallback)
            }
        }
    }

    /**
     * Non-null only while polling runs; startOrderPolling uses it to refuse a second poller.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Exposed as a plain field so Java callers can read whether an order was created.
     */
    @JvmField
    var orderCreated = false

    /**
     * Returns at once while a poll is already running.
     */
    fun startOrderPolling() {
        if (countDownTimer != null) {
            return
        }
        if (null != loadingDialog) {
            loadingDialog!!.dismissDialog()
            loadingDialog = null
        }
        // No activity is passed in, so the dialog attaches to whichever activity App reports as
        // resumed; enableCancel lets the user close it while polling continues.
        loadingDialog = LoadingDialog(App.resumedActivity)
        loadingDialog!!.enableCancel()
        loadingDialog!!.showDialog()
        // With 5000 ms total and a 2000 ms interval, Android's CountDownTimer calls onTick at
        // about 5000, 3000 and 1000 ms remaining, so about three status queries go out before
        // onFinish unless a final status ends polling early.
        countDownTimer = object : CountDownTimer(5000, 2000) {
            // Called by the timer at the end and also directly on status 2 or 3; it dismisses the
            // dialog, cancels the timer and clears countDownTimer so polling can be started again,
            // but it leaves loadingDialog set.
            override fun onFinish() {
                if (loadingDialog != null) {
                    loadingDialog!!.dismissDialog()
                }
                if (null != countDownTimer) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val queryOrderStatusArgs = SearchOrderArgs()
                queryOrderStatusArgs.orderNo = orderNo

                val queryOrderStatusCallback =
                    object : Callback<BaseResponse<OrderRespone?>?>() {
                        override fun onSuccess(response: BaseResponse<OrderRespone?>?) {
                            // A null body stops the spinner but, unlike onFinish, leaves the timer
                            // ticking so later ticks still query.
                            if (null == response) {
                                dismissLoadingDialog()
                                return
                            }
                            // A failed response with no message returns silently, keeping the
                            // dialog and timer running so the next tick tries again.
                            if (response.code != 0 || response.data == null) {
                                if (response.msg == null) {
                                    return
                                }
                                ToastUtils.show(response.msg)
                                dismissLoadingDialog()
                                return
                            }
                            // Only used as a prefix in the log lines below.
                            val coinsName = if ((purchaseItem.presentInCoin)) "Diamonds " else "Coins "
                            // Status 2 and 3 end polling; any other status is ignored and the next
                            // tick queries again.
                            when (response.data!!.status) {
                                2 -> {
                                    //支付成功
                                    if (null != countDownTimer) {
                                        // Calling onFinish directly cancels and clears the timer
                                        // first, so no further tick starts another query while
                                        // success is handled.
                                        countDownTimer!!.onFinish()
                                    }
                                    LogUtil.getInstance().debug("log2", "支付成功（本地）")
                                    ToastUtils.show("Pay Successful")
                                    val params = HashMap<String, Any?>()
                                    params["product_id"] = purchaseItem.code
                                    params["product_price"] = purchaseItem.price
                                    // Tracks pay_success with the product code and price through
                                    // AFEventUtil.
                                    AFEventUtil.trackEvent(
                                        App.Companion.instance!!,
                                        "pay_success",
                                        params
                                    )
                                    // Analytics failures are caught and printed so the balance and
                                    // store refresh steps below still run.
                                    try {
                                        //fancebook
                                        val logger: AppEventsLogger? =
                                            AppEventsLogger.newLogger(App.Companion.instance!!)
                                        logger?.logEvent("purchase_success")
                                        // BigDecimal.valueOf uses the double's decimal string, so
                                        // a price of 4.99 is logged as 4.99 rather than its binary
                                        // approximation, and the currency is always USD here.
                                        logger?.logPurchase(
                                            BigDecimal.valueOf(purchaseItem.price),
                                            Currency.getInstance("USD")
                                        )

                                        //谷歌
                                        FirebaseLog.logEvent(
                                            FirebaseLogEvent.PURCHASE_SUCCESS,
                                            AccountModel.getInstance().userId.let {
                                                // A null user id is sent as an empty string.
                                                it
                                                    ?: ""
                                            },
                                            AccountModel.getInstance().userToken,
                                            System.currentTimeMillis()
                                        )
                                    } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                    }
                                    // Items with bonusEnabled get an extra updateAccount(true,
                                    // null) call in addition to the updateAccount(false, null)
                                    // refresh below.
                                    if (purchaseItem.bonusEnabled) AccountModel.getInstance()
                                        .updateAccount(true, null)
                                    //刷新道具商城
                                    StoreGoodsModel.getInstance().refreshGoods()
                                    //更新充值计算器内容
                                    GoodsStrategyModel.getGoodsList(false, true)
                                    //优惠商品
                                    SpecialOfferController.getInstance().reset()
                                    SpecialOfferController.getInstance().queryOffer(null)
                                    //刷新金币列表
                                    CoinModel.getInstance().fetchCoins()
                                    //刷新金币
                                    AccountModel.getInstance().updateAccount(false, null)
                                    //刷新钻石余额
                                    if (purchaseItem.presentInCoin) {
                                        //重置支付渠道
                                        GoodsStrategyModel.updateDiamondsPayChannel(null, null)
                                        //刷新钻石数量显示
                                        DiamondsModel.updateDiamondAccount()
                                    }

                                    //支付完成之后关闭webView
                                    try {
                                        // Finishes the resumed activity only when it is a
                                        // TPPDialogActivity; any exception while finishing is
                                        // swallowed.
                                        if (null != App.Companion.resumedActivity) {
                                            if (App.Companion.resumedActivity is TPPDialogActivity) App.Companion.resumedActivity?.finish()
                                        }
                                    } catch (e: Exception) {
                                    }

                                    // Logged last, after all refresh calls have been issued.
                                    LiveLogHelper.getInstance().logStep(
                                        "query_order_status", null,
                                        coinsName + response.data!!.orderNo + " , status success"
                                    )
                                }

                                3 -> {
                                    //支付失败
                                    if (null != countDownTimer) {
                                        countDownTimer!!.onFinish()
                                    }
                                    ToastUtils.show("Pay Failed")
                                    // A failed payment only toasts and logs; no balances are
                                    // refreshed.
                                    LiveLogHelper.getInstance().logStep(
                                        "query_order_status", null,
                                        coinsName + response.data!!.orderNo + " , status failed"
                                    )
                                }

                                else -> {}
                            }
                        }

                        // A network error dismisses the dialog but does not cancel the timer, so
                        // remaining ticks still query.
                        override fun onError(throwable: Throwable) {
                            dismissLoadingDialog()
                        }
                    }

                // Same backend choice as in createOrder; each service expects a different generic
                // type, so the callback is cast for each call.
                if (purchaseItem.presentInCoin) {
                    LiveApiService.getInstance()
                        .queryOrderStatus(queryOrderStatusArgs, queryOrderStatusCallback as Callback<BaseResponse<OrderRespone>>)
                } else {
                    ApiService.getInstance()
                        .queryOrderStatus(queryOrderStatusArgs, queryOrderStatusCallback as Callback<BaseResponse<OrderRespone?>>)
                }
            }
        }
        // Starting the timer sends the first query right away rather than after the first
        // interval.
        countDownTimer!!.start()
    }

    /**
     * Kotlin creates this object on first access, giving one shared controller that callers reach
     * through instance.
     */
    public object Holder {
        val instance: LocalPaymentController = LocalPaymentController()
    }

    /**
     * Nulling the field after dismissing makes repeated calls no-ops.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismissDialog()
            loadingDialog = null
        }
    }

    companion object {
        @JvmStatic
        val instance: LocalPaymentController
            get() = Holder.instance

        /**
         * Kept in the companion so it needs no controller state; jumpType 0 opens the in-app page
         * through the ARouter route, passing url even when null plus two fixed extras, and any
         * other value hands the URL to an external app with ACTION_VIEW.
         */
        fun openPaymentUrl(
            activity: Activity?,
            channel: Channel,
            url: String?
        ) {
            // 0 打开内置webView， 1 直接拉跳转到第三方帐户
            if (channel.jumpType == 0) {
                ARouter.getInstance().build("/reader/open").withString("url", url)
                    .withString("ims", "1")
                    .withString("chd", "1").navigation()
                LiveLogHelper.getInstance().logStep("to_h5", null, "to web view: $url")
            } else {
                // The external launch needs both an activity and a non-empty URL; otherwise
                // nothing happens and nothing is logged.
                if (activity != null && !TextUtils.isEmpty(url)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // NEW_TASK starts the handling app in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        LiveLogHelper.getInstance().logStep("to_h5", null, "to browser: $url")
                    } catch (e: Exception) {
                        // A missing handler app or bad URI is logged here instead of crashing the
                        // payment flow.
                        LiveLogHelper.getInstance().logStep(
                            "to_h5",
                            null,
                            "to browser error:" + e.message
                        )
                    }
                }
            }
        }
    }
}
