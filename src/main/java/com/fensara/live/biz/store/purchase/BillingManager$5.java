package com.fensara.live.biz.store.purchase;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.zzu;
import com.fensara.live.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Looks up details for one product, caches them, then starts the purchase flow on a live
 * connection.
 */
class BillingManager$5 implements Runnable {
    public final String productId;
    public final boolean isSubscription;
    public final Activity activity;
    public final String sourceTag;
    public final BillingManager manager;

    public BillingManager$5(BillingManager manager, boolean isSubscription, String productId, Activity activity, String sourceTag) {
        this.manager = manager;
        this.isSubscription = isSubscription;
        this.productId = productId;
        this.activity = activity;
        this.sourceTag = sourceTag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type is subs or inapp, so the first_party check below can never throw.
        final String str = this.isSubscription ? "subs" : "inapp";
        ArrayList arrayList = new ArrayList();
        QueryProductDetailsParams.Product.Builder builderNewBuilder = new QueryProductDetailsParams.Product.Builder(null);
        builderNewBuilder.EVCzZv = str;
        builderNewBuilder.ATEcbd = this.productId;
        if ("first_party".equals(str)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (builderNewBuilder.ATEcbd == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (builderNewBuilder.EVCzZv == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        arrayList.add(new QueryProductDetailsParams.Product(builderNewBuilder));
        QueryProductDetailsParams.Builder builderNewBuilder2 = new QueryProductDetailsParams.Builder(null);
        // The list was just given one product, so the empty check and the same-type check always
        // pass.
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator<QueryProductDetailsParams.Product> it = arrayList.iterator();
        while (it.hasNext()) {
            QueryProductDetailsParams.Product next = it.next();
            // play_pass_subs products do not count when checking that all products share one type.
            if (!"play_pass_subs".equals(next.EVCzZv)) {
                hashSet.add(next.EVCzZv);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        builderNewBuilder2.ATEcbd = zzu.zzj(arrayList);
        final QueryProductDetailsParams queryProductDetailsParamsBuild = new QueryProductDetailsParams(builderNewBuilder2);
        this.manager.billingClient.queryProductDetailsAsync(queryProductDetailsParamsBuild, new ProductDetailsResponseListener() {
            @Override // com.android.billingclient.api.ProductDetailsResponseListener
            public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                // Only the first returned details object is launched, although the whole list is
                // cached. Cached details also trigger queryPurchases.
                if (billingResult.ATEcbd == 0 && list.size() >= 1) {
                    ProductDetails productDetails = list.get(0);
                    LiveLogHelper.getInstance().logStep("sku_detail", null, null);
                    manager.cacheProductDetails(list);
                    LiveLogHelper.getInstance().logStep("launch_gp", null, sourceTag);
                    // A connection is checked again before launch, because it may have dropped
                    // while the query was running.
                    manager.runWhenConnected(new BillingManager$4(manager, productDetails, sourceTag, activity));
                } else if (billingResult.ATEcbd == 0) {
                    manager.sceneListener.onError("sku_detail_error", "Didn't find ProductDetail.isSubscribe = " + str + ".Code = " + productId, null);
                } else {
                    // The message is the debug text joined directly to the numeric code, with no
                    // separator.
                    manager.sceneListener.onError("sku_detail_error", billingResult.EVCzZv + billingResult.ATEcbd, null);
                }
            }
        });
    }
}
