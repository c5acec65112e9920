/*
 * Drives Google Play purchases from order creation to delivery. launchPurchase shows a loading
 * dialog, records the price and creates an order on one of two servers, then hands a launch task
 * to BillingManager once the billing client is connected. BillingManager reports back through the
 * BillingSceneListener methods: onPurchasesReceived sends each receipt to the server that issued
 * its order and, on approval, either acknowledges a subscription or consumes a one-time product.
 * onProductConsumed and onAcknowledgeSuccess then refresh balances, report events and notify the
 * finish callbacks, while onError closes the dialog and logs. The single shared instance keeps the
 * dialog, price cache, approved receipts and pending subscription between these calls, and
 * billingManager must be assigned before any of them uses it.
 */
@file:Suppress("UNCHECKED_CAST")

package com.fensara.live.biz.store.purchase

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.entity.BillingOrderInfo
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveRechargeTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.store.StoreGoodsModel
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.CreateOrderArgs
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import java.util.LinkedList

/**
 * The constructor is private, so getInstance returns the only instance, built through Holder.
 */
class PurchaseManager private constructor(): BillingManager.BillingSceneListener {
    private var loadingDialog: LoadingDialog? = null
    /**
     * Must be assigned before the order callback in launchPurchase, onBillingReady or the
     * send-order callback in onPurchasesReceived reads it, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingManager: BillingManager
    /**
     * Set just before acknowledgePurchase; onAcknowledgeSuccess reads it to get the subscription's
     * order id and price.
     */
    private var pendingPurchase: Purchase? = null
    /**
     * Receipts the server approved; onProductConsumed searches it by purchase token. Entries are
     * added here but never removed.
     */
    private var purchases: ArrayList<Purchase> = ArrayList()
    /**
     * Product id to price, filled by launchPurchase. The first price stored for an id is kept, so
     * a later launch with another price for the same id leaves it unchanged. Missing ids log as
     * 0.0.
     */
    private var prices: HashMap<String, Double> = HashMap()
    /**
     * Run in insertion order after a consumed purchase; null entries are skipped by the safe call.
     */
    @JvmField val purchaseCallbacks: LinkedList<PurchaseFinishCallBack?> = LinkedList()
    @JvmField val subscribeCallbacks: LinkedList<SubscribeFinishCallBack?> = LinkedList()
    /**
     * Monitor held by removeSubscribeCallBack while it searches and removes.
     */
    @JvmField val lock = Any()

    companion object {
        private const val CREATE_ORDER_ERROR = "create_order_error"
        private const val SEND_ORDER_ERROR = "send_order_error"

        // The instance is created during Holder's class initialisation and copied here when the
        // companion initialises.
        private val instance = Holder.instance

        @JvmStatic
        fun getInstance(): PurchaseManager {
            return instance
        }
    }

    private object Holder {
        val instance = PurchaseManager()
    }

    interface PurchaseErrorType

    /**
     * Called after a one-time product is consumed. Balances and the goods strategy refresh
     * regardless of the result; the event log, goods refresh and purchase callbacks run only when
     * the token matches a receipt stored by onPurchasesReceived. The dialog is dismissed in every
     * case.
     */
    override fun onProductConsumed(billingResult: BillingResult, purchaseToken: String?) {
        run {
            // 刷新钻石账户
            AccountModel.getInstance().refreshAccount(null)
            DiamondsModel.updateDiamondAccount()
        }
        run {
            // 刷新金币账户
            CoinModel.getInstance().fetchCoins()
        }
        run {
            // 更新充值开关，更新渠道
            val goodsStrategyModel = GoodsStrategyModel
            goodsStrategyModel.getGoodsList(false, true)
            goodsStrategyModel.updateDiamondsPayChannel(null, null)
        }

        // A null purchaseToken equals no stored token, so p stays null and only the refreshes and
        // dismissal happen.
        var p: Purchase? = null
        for (purchase in purchases) {
            if (purchase.purchaseToken.equals(purchaseToken)) {
                p = purchase
                break
            }
        }
        if (p != null) {
            // The price key is the receipt's first product id; an unknown id or a receipt with no
            // products logs 0.0.
            val pric = prices[getProductId(p)] ?: 0.0
            PurchaseLogManager.getInstance().logPurchase(pric)
            val orderId = if (p.accountIdentifiers != null) p.accountIdentifiers?.obfuscatedAccountId else ""
            // 打点
            run {
                val logManager = PurchaseLogManager.getInstance()
                logManager.createEventLog()
                logManager.eventLog.event = "consume"
                logManager.eventLog.orderId = orderId
                logManager.eventLog.code = billingResult.responseCode.toString()
                logManager.eventLog.ext = billingResult.debugMessage
                logManager.reportEvent()
            }

            StoreGoodsModel.getInstance().refreshGoods()

            LogUtil.getInstance().debug("log2", "GP支付成功（购买），通知各监听器")
            for (callback in purchaseCallbacks) {
                callback?.onFinish()
            }
        }
        loadingDialog?.dismissDialog()
    }

    override fun onPurchasesReceived(purchases: MutableList<Purchase>, productType: String?) {
        LiveLogHelper.getInstance().logStep("pay_success", null, purchases)
        for (index in purchases.indices) {
            val purchase = purchases[index]
            val purchaseInfo = purchase.accountIdentifiers
            if (purchaseInfo == null) {
                LiveLogHelper.getInstance().logStep("step_purchase_info_empty", null, purchases)
                continue
            }

            val profileId = purchaseInfo.obfuscatedProfileId
            val orderId = purchaseInfo.obfuscatedAccountId   //订单号

            if (TextUtils.isEmpty(orderId)) {
                LiveLogHelper.getInstance().logStep("step_purchase_order_code_empty", null, purchases)
                continue
            }
            LiveLogHelper.getInstance().logStep("pay_success", profileId, orderId)
            LiveLogHelper.getInstance().logTrace(TraceLogType.RechargePaySuccess,
                LiveRechargeTraceLog(0,"pay_success",orderId,"GP"))
            // One callback per receipt; it captures purchase and orderId so each asynchronous
            // answer acts on its own receipt.
            val callback = object : Callback<Any?>() {
                override fun onError(throwable: Throwable) {
                    val profileId1 = purchase.accountIdentifiers?.obfuscatedProfileId
                    this@PurchaseManager.onError(SEND_ORDER_ERROR, throwable.message, profileId1)
                }

                override fun onSuccess(data: Any?) {
                    // Three outcomes stop before consuming: no response, a non-zero code, or data
                    // that is not exactly true. Only code 0 with data true continues.
                    val response = data as BaseResponse<*>?
                    val profileId1 = purchase.accountIdentifiers?.obfuscatedProfileId
                    if (response == null) {
                        this@PurchaseManager.onError(SEND_ORDER_ERROR, "SendOrder Error!", profileId1)
                        LiveLogHelper.getInstance().logTrace(TraceLogType.RechargePayFailed,
                            LiveRechargeTraceLog(-100,"send order purchase failed",orderId,"GP"))
                        return
                    } else if (response.code != 0) {
                        val msgStr = response.msg
                        this@PurchaseManager.onError(SEND_ORDER_ERROR, response.msg, profileId1)
                        val newMsgStr = msgStr ?: "empty failed msg : ${response.code}"
                        LiveLogHelper.getInstance().logTrace(TraceLogType.RechargePayFailed,
                            LiveRechargeTraceLog(response.code,newMsgStr,orderId,"GP"))
                        return
                    }
                    LiveLogHelper.getInstance().logStep("notify_server_purchase", profileId1, response.data)
                    if (response.data != true) {
                        LiveLogHelper.getInstance().logTrace(TraceLogType.RechargePayFailed,
                            LiveRechargeTraceLog(-100,"return data is false",orderId,"GP"))
                        return
                    }
                    // Order ids with the live_ prefix count as diamond goods; the value only feeds
                    // the log line below.
                    val isDiamondGoods = orderId != null && orderId.startsWith("live_")
                    // 支付成功的收据
                    this@PurchaseManager.purchases.add(purchase)
                    val isSubscribe: Boolean
                    // With no product type, the kind is inferred. If details for the first product
                    // are cached, the else branch compares SUBS with the empty productType, which
                    // yields false. Otherwise the product is a subscription only when it is in
                    // neither StoreGoodsModel.goodsInfos nor GoodsStrategyModel.goodsList but is
                    // listed in StoreGoodsModel.codes. Example: an id in codes and absent from
                    // both lists gives true.
                    if (TextUtils.isEmpty(productType)) {
                        val m = billingManager.productDetailsMap
                        val products = purchase.products
                        // A receipt with no products stops here after being added to purchases,
                        // and is neither acknowledged nor consumed.
                        if (products.isEmpty()) return
                        val pId = products[0]
                        val productInfo : ProductDetails? = m[pId] as ProductDetails?
                        if (productInfo == null) {
                            var isInStoreGoods = false
                            for (item in StoreGoodsModel.getInstance().goodsInfos) {
                                if (TextUtils.equals(pId, item.code)) {
                                    isInStoreGoods = true
                                    break
                                }
                            }
                            var isDiamond = false
                            if (!isInStoreGoods) {
                                val res = GoodsStrategyModel.goodsList.firstOrNull { it.code == pId }
                                isDiamond = res != null
                            }
                            isSubscribe = !isInStoreGoods && !isDiamond &&
                                StoreGoodsModel.getInstance().codes.contains(pId)
                        } else {
                            isSubscribe = TextUtils.equals(BillingClient.ProductType.SUBS, productType)
                        }
                    } else {
                        isSubscribe = TextUtils.equals(BillingClient.ProductType.SUBS, productType)
                    }
                    LiveLogHelper.getInstance().logStep("handle_consume", profileId1, "consume : isDiamondGoods = ${isDiamondGoods}isSubscribe = $isSubscribe")
                    // 订阅商品
                    if (isSubscribe) {
                        // An acknowledged subscription needs no further step; otherwise the order
                        // id goes to billingManager before acknowledgement and the receipt is kept
                        // for onAcknowledgeSuccess.
                        val acknowledged = purchase.isAcknowledged   //是否已经确认
                        LiveLogHelper.getInstance().logStep("handle_consume", profileId1, "subscribe is acknowledged : $acknowledged")
                        if (!acknowledged) {
                            pendingPurchase = purchase
                            billingManager.orderId = orderId
                            billingManager.acknowledgePurchase(purchase)
                        }
                    } else {   //普通商品
                        LiveLogHelper.getInstance().logStep("handle_consume", profileId1, "consume product${purchase.products}")
                        // Consuming lets the product be bought again; the result arrives in
                        // onProductConsumed.
                        billingManager.consume(purchase, orderId)
                    }
                }
            }
            // Routing uses the same live_ prefix as isDiamondGoods. The shared Callback<Any?> is
            // cast to each service's parameter type, and both deliver a BaseResponse.
            if (orderId != null && orderId.startsWith("live_")) {
                LiveLogHelper.getInstance().logStep("step_send_order", profileId, "send order to live server : $orderId")
                LiveApiService.getInstance().sendOrder(orderId, purchase.originalJson, purchase.signature, callback as Callback<BaseResponse<Boolean>>)
            } else {
                LiveLogHelper.getInstance().logStep("step_send_order", profileId, "send order to livchat server : $orderId")
                ApiService.getInstance().sendOrder(orderId, purchase.originalJson, purchase.signature, callback as Callback<BaseResponse<Boolean?>?>)
            }
        }
    }

    // 订阅产品后的属性变化
    override fun onAcknowledgeSuccess(billingResult: BillingResult) {
        // Runs after a subscription acknowledgement. Coins refresh first; the remaining steps sit
        // in a try block whose exceptions are discarded, so the dialog is still dismissed at the
        // end.
        CoinModel.getInstance().fetchCoins() // 刷新金币

        val pendPur = pendingPurchase
        try {
            ToastUtils.showToast("Successfully subscribed")
            LogUtil.getInstance().debug("log2", "GP支付成功（订阅），通知各监听器")
            // 刷新个人信息
            AccountModel.getInstance().refreshAccount(object : Callback<AccountInfo>() {
                override fun onSuccess(t: AccountInfo?) {
                }
            })
            for (callback in subscribeCallbacks) {
                callback?.onFinish()
            }
            val orderId =
        if (pendPur!!.accountIdentifiers != null) pendPur.accountIdentifiers?.obfuscatedAccountId else ""

            // 支付成功的打点
            PurchaseLogManager.getInstance().run {
                createEventLog()
                eventLog.event = "acknowledge"
                eventLog.orderId = orderId
                eventLog.code = billingResult.responseCode.toString()
                eventLog.ext = billingResult.debugMessage
                reportEvent()
            }
            // Same price lookup as in onProductConsumed; 0.0 when launchPurchase never stored the
            // product id.
            val pric = prices[getProductId(pendPur)] ?: 0.0
            PurchaseLogManager.getInstance().logPurchase(pric)
            val map = HashMap<String,String?>()
            map["price"] = pric.toString()
            map["orderId"] = orderId
            LiveLogHelper.getInstance().logStep("consume_subscribe", null, map)
        } catch (e: Exception) {
        }
        loadingDialog?.dismissDialog()
    }

    /**
     * Receipts can list several products; only the first is used as the price key, and an empty
     * list gives an empty id.
     */
    private fun getProductId(purchase: Purchase) : String {
        var pId = ""
        if (purchase.products.isNotEmpty()) {
            pId = purchase.products[0]
        }
        return pId
    }

    /**
     * Shared failure path for order creation and order sending: closes the dialog, logs the step
     * with funcName as its type and reports an event. content carries the profile id when one is
     * known.
     */
    override fun onError(funcName: String?, msg: String?, content: String?) {
        loadingDialog?.dismissDialog()
        val map = HashMap<String,String?>()
        map["type"] = funcName
        map["msg"] = msg
        LiveLogHelper.getInstance().logStep("failed", content, map)

        PurchaseLogManager.getInstance().run {
            createEventLog()
            eventLog.event = funcName
            eventLog.ext = msg
            reportEvent()
        }
    }

    /**
     * Always takes the subscription path, with no marketing channel, and orders through
     * ApiService.
     */
    fun purchase(activity: Activity, goodsCode: String, price: Double) {
        launchPurchase(activity, goodsCode, price, true, "", false)
    }

    /**
     * isLive 为 true 时向直播服务下单，否则走 ApiService
     */
    fun launchPurchase(activity: Activity?,
                              productId: String,
                              price: Double,
                              isSubscribe: Boolean,
                              marketingChannel: String?,
                              isLive : Boolean) {
        // Without an activity nothing is shown or ordered.
        if (activity == null) {
            return
        }
        // Overwrites any earlier dialog reference, so later callbacks dismiss only the newest
        // dialog.
        loadingDialog = LoadingDialog(activity)
        loadingDialog!!.showDialog()
        loadingDialog!!.enableCancel()

        if (!prices.containsKey(productId)) {
            prices[productId] = price
        }

        // Order request for the Google Play channel; source is the marketing channel and may be
        // null.
        val createOrderArgs = CreateOrderArgs()
        createOrderArgs.payChannel = "GP"
        createOrderArgs.goodsCode = productId
        createOrderArgs.source = marketingChannel
        LiveLogHelper.getInstance().logStep("start_google", null, productId)
        val callback: Callback<Any?> = object : Callback<Any?>() {
            override fun onSuccess(data: Any?) {
                // The trace is written before the response is checked, with code -100 when the
                // response is missing.
                val baseResponse = data as BaseResponse<*>?
                val msgStr = baseResponse?.msg
                val numCode = baseResponse?.code ?: -100
                val orderNo = (baseResponse?.data as BillingOrderInfo?)?.orderNo
                LiveLogHelper.getInstance().logTrace(TraceLogType.RechargeOrder,
                    LiveRechargeTraceLog(numCode,msgStr,orderNo,"GP"))
                if (baseResponse == null) {
                    this@PurchaseManager.onError(CREATE_ORDER_ERROR, "CreateOrder Error!", null)
                    return
                } else if (baseResponse.code != 0 || baseResponse.data == null) {
                    val msgStr = baseResponse.msg ?: return
                    this@PurchaseManager.onError(CREATE_ORDER_ERROR, msgStr, null)
                    return
                }
                LiveLogHelper.getInstance().logStep("create_order", null, orderNo)

                // Cached details launch directly; otherwise LaunchPurchaseTask gets the product id
                // and subscription flag. Both tasks wait for a connected client through
                // runWhenConnected.
                val findGoodsInfo = billingManager.productDetailsMap[productId]

                if (findGoodsInfo == null) {
                    billingManager.runWhenConnected(LaunchPurchaseTask(billingManager,isSubscribe,productId,activity,orderNo))
                } else {
                    LiveLogHelper.getInstance().logStep("launch_gp", null, orderNo)
                    billingManager.runWhenConnected(LaunchDetailsTask(billingManager,findGoodsInfo,orderNo,activity))
                }
            }

            override fun onError(throwable: Throwable) {
                this@PurchaseManager.onError(CREATE_ORDER_ERROR, throwable.message, null)
                LiveLogHelper.getInstance().logTrace(TraceLogType.RechargeOrder,
                    LiveRechargeTraceLog(-100,throwable.message,null,"GP"))
            }
        }
        // isLive chooses the server; the callback is cast to each service's expected type.
        if (isLive) {
            LiveApiService.getInstance().createOrder(createOrderArgs, callback as Callback<BaseResponse<BillingOrderInfo>>)
        } else {
            ApiService.getInstance().createOrder(createOrderArgs, callback as Callback<BaseResponse<BillingOrderInfo?>?>)
        }
    }

    override fun onBillingReady() {
        // The query is built with no products. The billing library refuses to build a query
        // without products, which ends here the same way as an empty answer.
        val queryProductDetailsParams = try {
            QueryProductDetailsParams.newBuilder().build()
        } catch (e: IllegalArgumentException) {
            LiveLogHelper.getInstance().logStep("step_cache_product", null, "Init,query product is empty.")
            return
        }

        billingManager.runWhenConnected(QueryDetailsTask(billingManager,queryProductDetailsParams,
            object : ProductDetailsResponseListener {
            override fun onProductDetailsResponse(
                billingResult: BillingResult,
                productDetailsList: MutableList<ProductDetails>
            ) {
                // Details are cached only for an OK code with a non-empty list; anything else is
                // only logged.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    productDetailsList.isNotEmpty()) {
                    LiveLogHelper.getInstance().logStep("step_cache_product", null, productDetailsList)
                    billingManager.cacheProductDetails(productDetailsList)
                } else {
                    LiveLogHelper.getInstance().logStep(
                        "step_cache_product", null,
                        "Code = ${billingResult.responseCode}.Init,query product is empty."
                    )
                }
            }
        }))
    }

    open interface PurchaseFinishCallBack {
        fun onFinish()
    }
    open interface SubscribeFinishCallBack {
        fun onFinish()
    }

    /**
     * Removes the first entry identical by reference; the break right after remove stops the loop
     * before it reads the list again. A null argument is ignored, so null entries cannot be
     * removed this way.
     */
    fun removeSubscribeCallBack(callBack: SubscribeFinishCallBack?) {
        if (callBack == null) {
            return
        }
        synchronized(lock) {
            for (callback in subscribeCallbacks) {
                if (callback === callBack) {
                    subscribeCallbacks.remove(callback)
                    break
                }
            }
        }
    }
}
