package com.fensara.live.biz.store.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.fensara.live.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the billing flow parameters for a single product and launches the purchase screen on the
 * given activity.
 */
class LaunchDetailsTask implements Runnable {
    public final BillingManager manager;

    public final String productCode;

    public final ProductDetails productDetails;

    public final Activity activity;


    public LaunchDetailsTask(BillingManager manager, ProductDetails productDetails, String str, Activity activity) {
        this.manager = manager;
        this.productDetails = productDetails;
        this.productCode = str;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList arrayList = new ArrayList();
        BillingFlowParams.ProductDetailsParams.Builder builderNewBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        ProductDetails productDetails = this.productDetails;
        // setProductDetails takes the offer token of a one-time product; a subscription takes the
        // token of its first offer. build() throws when neither gives one.
        builderNewBuilder.setProductDetails(productDetails);
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            builderNewBuilder.setOfferToken(offers.get(0).getOfferToken());
        }
        arrayList.add(builderNewBuilder.build());
        BillingFlowParams.Builder builderNewBuilder2 = BillingFlowParams.newBuilder();
        builderNewBuilder2.setProductDetailsParamsList(arrayList);
        // The recharge log id is attached to the billing flow so that later logs can be matched to
        // this purchase.
        builderNewBuilder2.setObfuscatedProfileId(LiveLogHelper.rechargeLogId);
        // The order number goes into the account id, where PurchaseManager reads it back from the
        // purchase.
        builderNewBuilder2.setObfuscatedAccountId(productCode);
        BillingFlowParams billingFlowParams = builderNewBuilder2.build();
        BillingResult launchResult = this.manager.billingClient.launchBillingFlow(this.activity, billingFlowParams);
        LiveLogHelper.getInstance().logStep("pay_response", null, this.productCode + "--" + launchResult.getResponseCode() + "--" + launchResult.getDebugMessage());
        // Only a failed launch is reported here. Purchase results arrive later through
        // onPurchasesUpdated.
        if (launchResult.getResponseCode() != 0) {
            this.manager.sceneListener.onError("launcher_buy_flow_error", launchResult.getDebugMessage(), null);
        }
    }
}
