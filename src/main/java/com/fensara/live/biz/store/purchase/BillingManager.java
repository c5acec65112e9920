/*
 * Wraps the Play Billing client for in-app products and subscriptions and reports outcomes through
 * a single BillingSceneListener. The constructor starts a connection whose success fires
 * onBillingReady and then a purchase query. Later work such as consume, acknowledgePurchase and
 * queryPurchases goes through runWhenConnected, which runs at once when connectionState is 1 and
 * otherwise reconnects first. Purchase lists from live updates and from queries meet in
 * handlePurchases, while consume and acknowledge results return via BillingResponseAdapter to
 * onConsumeResponse and onAcknowledgePurchaseResponse. sceneListener must be set before any of
 * these callbacks arrive.
 */
package com.fensara.live.biz.store.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveRechargeTraceLog;
import com.fensara.live.biz.live.logger.TraceLogType;
import com.fensara.live.biz.live.promotion.MingLivePromotionManager;
import com.fensara.live.biz.live.utils.LiveActionTask;
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel;
import com.fensara.live.biz.strategy.StrategyManager;

import java.util.HashMap;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener, ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * 0 means not connected and 1 connected; it is written by the connection listener and read
     * only by runWhenConnected.
     */
    public int connectionState;

    public BillingClient billingClient;

    /**
     * Receives every callback this class emits; it is used without a null check, so it must be
     * assigned before the connection completes.
     */
    public BillingSceneListener sceneListener;

    /**
     * Maps product id to details and is filled by cacheProductDetails; a later entry with the same
     * id replaces the earlier one.
     */
    public HashMap<String, ProductDetails> productDetailsMap;
    /**
     * Maps purchase tokens to order ids so a consume callback can report its order. consume fills
     * it.
     */
    public final HashMap pendingOrderIds;

    /**
     * Order id included in the trace log written after a successful acknowledge.
     */
    public String orderId;


    public interface BillingErrorType {
    }

    /**
     * Single sink for billing outcomes; errorType is a short tag such as "consume_error", and the
     * type passed to onPurchasesReceived is "subs", "inapp" or null for live purchase updates.
     */
    public interface BillingSceneListener {
        void onBillingReady();

        void onError(String errorType, String message, String extraJson);

        void onProductConsumed(BillingResult handler, String result);

        void onAcknowledgeSuccess(BillingResult handler);

        void onPurchasesReceived(List<Purchase> list, @Nullable String type);
    }

    public BillingManager(Context context) {
        this.connectionState = 0;
        this.pendingOrderIds = new HashMap();
        HashMap<String, ProductDetails> hashMap = new HashMap<>();
        this.productDetailsMap = hashMap;
        BillingClient.Builder newBuilder = BillingClient.newBuilder(context);
        newBuilder.setListener(this);
        // Enables pending-purchase support for one-time products, which the billing client
        // requires before build.
        newBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        BillingClient client = newBuilder.build();
        this.billingClient = client;
        // Runs once the first connection succeeds: it tells the listener billing is ready, then
        // queries owned subscriptions and in-app purchases.
        Runnable runnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                BillingManager.this.sceneListener.onBillingReady();
                BillingManager.this.queryPurchases();
            }
        };
        client.startConnection(new BillingManager$2(this, runnable));
    }

    /**
     * Stores each product's details, then re-queries owned purchases; an empty list only triggers
     * the query.
     */
    public final void cacheProductDetails(List<ProductDetails> productDetails) {
        for (ProductDetails details : productDetails) {
            this.productDetailsMap.put(details.getProductId(), details);
        }
        queryPurchases();
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        LiveLogHelper.getInstance().logStep("consume_subscribe", null, "onAcknowledgePurchaseResponse : " + billingResult.getResponseCode());
        // Response code 0 is OK; success notifies the listener and logs a consume trace with
        // orderId, while any other code is reported as "acknowledge_error" with the debug message.
        if (billingResult.getResponseCode() == 0) {
            this.sceneListener.onAcknowledgeSuccess(billingResult);
            LiveLogHelper.getInstance().logTrace(TraceLogType.RechargeConsume, new LiveRechargeTraceLog(0, "consume success", this.orderId, "GP"));
        } else {
            this.sceneListener.onError("acknowledge_error", billingResult.getDebugMessage(), null);
        }
    }

    public final void handlePurchases(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases, @Nullable String type) {
        // A non-OK code, a null list and an empty list are all treated as an error whose message
        // is the response code as text, e.g. code 7 gives "7".
        if (billingResult.getResponseCode() != 0 || purchases == null || purchases.isEmpty()) {
            this.sceneListener.onError("purchases_updated_error", billingResult.getResponseCode() + "", null);
        } else {
            this.sceneListener.onPurchasesReceived(purchases, type);
        }
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, @NonNull String outToken) {
        // On success the steps run in order: listener callback, step log, order id lookup by
        // token, trace log, server report, promotion refresh, then user info refresh.
        if (billingResult.getResponseCode() == 0) {
            this.sceneListener.onProductConsumed(billingResult, outToken);
            LiveLogHelper.getInstance().logStep("consume_product", null, outToken);
            // Yields null if consume was not called with this token, so the trace log and the
            // server report then carry a null order id.
            String consumedOrderId = (String) this.pendingOrderIds.get(outToken);
            LiveLogHelper.getInstance().logTrace(TraceLogType.RechargeConsume, new LiveRechargeTraceLog(0, "consume product success", consumedOrderId, "GP"));
            // The server report is skipped for the review package; the logs and refreshes still
            // run.
            if (!StrategyManager.getInstance().isReviewPkg()) {
                LiveApiService.INSTANCE.reportConsumeProduct(consumedOrderId, null);
            }
            MingLivePromotionManager.refreshPromotionExtraInfo();
            // Refresh the user's extra info now and once more after a delay.
            LiveUserExtraInfoModel.INSTANCE.fetchExtraUserInfo();
            // The second refresh is posted to the main looper and runs 8000 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(LiveActionTask.userInfoTask, 8000L);
        } else {
            this.sceneListener.onError("consume_error", billingResult.getDebugMessage(), null);
        }
    }

    /**
     * Queries owned subscriptions and in-app purchases as two independent async calls, so their
     * results may arrive in either order; each non-empty OK result goes to handlePurchases with
     * its type, while failures and empty lists produce no callback at all.
     */
    public final void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                QueryPurchasesParams.Builder builderNewBuilder = QueryPurchasesParams.newBuilder();
                builderNewBuilder.setProductType("subs");
                final QueryPurchasesParams queryPurchasesParamsBuild = builderNewBuilder.build();
                BillingManager.this.billingClient.queryPurchasesAsync(queryPurchasesParamsBuild, new PurchasesResponseListener() {
                    @Override // com.android.billingclient.api.PurchasesResponseListener
                    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == 0) {
                            LiveLogHelper.getInstance().logStep("step_get_subs_purchase_list", null, list);
                            if (!list.isEmpty()) {
                                BillingManager.this.handlePurchases(billingResult, list, "subs");
                            }
                        }
                    }
                });
                QueryPurchasesParams.Builder builderNewBuilder2 = QueryPurchasesParams.newBuilder();
                builderNewBuilder2.setProductType("inapp");
                final QueryPurchasesParams queryPurchasesParamsBuild2 = builderNewBuilder2.build();
                BillingManager.this.billingClient.queryPurchasesAsync(queryPurchasesParamsBuild2, new PurchasesResponseListener() {
                    @Override // com.android.billingclient.api.PurchasesResponseListener
                    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == 0) {
                            LiveLogHelper.getInstance().logStep("step_get_purchase_list", null, list);
                            if (!list.isEmpty()) {
                                BillingManager.this.handlePurchases(billingResult, list, "inapp");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Consumes a verified in-app purchase; the order id is kept for the consume callback.
     */
    public final void consume(Purchase purchase, String orderId) {
        // Registered before the consume runs so onConsumeResponse can find the order id; the same
        // token passed again overwrites the earlier id.
        this.pendingOrderIds.put(purchase.getPurchaseToken(), orderId);
        runWhenConnected(new BillingManager$6(this, ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build()));
    }

    /**
     * Acknowledges a verified subscription.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        runWhenConnected(new BillingManager$7(this, AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build()));
    }

    /**
     * If setup fails the runnable never runs and no error reaches the listener; each call made
     * while disconnected starts its own connection attempt.
     */
    public final void runWhenConnected(Runnable runnable) {
        if (this.connectionState == 1) {
            runnable.run();
        } else {
            this.billingClient.startConnection(new BillingManager$2(this, runnable));
        }
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Live purchase updates carry no type, so listeners receive null.
        handlePurchases(billingResult, list, null);
    }
}
