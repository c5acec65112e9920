package com.fensara.live.biz.store.purchase;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.fensara.live.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up details for one product, caches them, then starts the purchase flow on a live
 * connection.
 */
class LaunchPurchaseTask implements Runnable {
    public final String productId;
    public final boolean isSubscription;
    public final Activity activity;
    public final String sourceTag;
    public final BillingManager manager;

    public LaunchPurchaseTask(BillingManager manager, boolean isSubscription, String productId, Activity activity, String sourceTag) {
        this.manager = manager;
        this.isSubscription = isSubscription;
        this.productId = productId;
        this.activity = activity;
        this.sourceTag = sourceTag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final String str = this.isSubscription ? "subs" : "inapp";
        ArrayList arrayList = new ArrayList();
        QueryProductDetailsParams.Product.Builder builderNewBuilder = QueryProductDetailsParams.Product.newBuilder();
        builderNewBuilder.setProductType(str);
        builderNewBuilder.setProductId(this.productId);
        arrayList.add(builderNewBuilder.build());
        QueryProductDetailsParams.Builder builderNewBuilder2 = QueryProductDetailsParams.newBuilder();
        builderNewBuilder2.setProductList(arrayList);
        final QueryProductDetailsParams queryProductDetailsParamsBuild = builderNewBuilder2.build();
        this.manager.billingClient.queryProductDetailsAsync(queryProductDetailsParamsBuild, new ProductDetailsResponseListener() {
            @Override // com.android.billingclient.api.ProductDetailsResponseListener
            public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                // Only the first returned details object is launched, although the whole list is
                // cached. Cached details also trigger queryPurchases.
                if (billingResult.getResponseCode() == 0 && list.size() >= 1) {
                    ProductDetails productDetails = list.get(0);
                    LiveLogHelper.getInstance().logStep("sku_detail", null, null);
                    manager.cacheProductDetails(list);
                    LiveLogHelper.getInstance().logStep("launch_gp", null, sourceTag);
                    // A connection is checked again before launch, because it may have dropped
                    // while the query was running.
                    manager.runWhenConnected(new LaunchDetailsTask(manager, productDetails, sourceTag, activity));
                } else if (billingResult.getResponseCode() == 0) {
                    manager.sceneListener.onError("sku_detail_error", "Didn't find ProductDetail.isSubscribe = " + str + ".Code = " + productId, null);
                } else {
                    // The message is the debug text joined directly to the numeric code, with no
                    // separator.
                    manager.sceneListener.onError("sku_detail_error", billingResult.getDebugMessage() + billingResult.getResponseCode(), null);
                }
            }
        });
    }
}
