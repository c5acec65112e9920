package com.fensara.live.biz.store.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.fensara.live.biz.live.logger.LiveLogHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds the billing flow parameters for a single product and launches the purchase screen on the
 * given activity.
 */
class BillingManager$4 implements Runnable {
    public final BillingManager manager;

    public final String productCode;

    public final ProductDetails productDetails;

    public final Activity activity;


    public BillingManager$4(BillingManager manager, ProductDetails productDetails, String str, Activity activity) {
        this.manager = manager;
        this.productDetails = productDetails;
        this.productCode = str;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList arrayList = new ArrayList();
        BillingFlowParams.ProductDetailsParams.Builder builderNewBuilder = new BillingFlowParams.ProductDetailsParams.Builder(null);
        ProductDetails productDetails = this.productDetails;
        builderNewBuilder.ATEcbd = productDetails;
        // The offer token is taken only when the details have one. If it is missing, the check
        // below throws.
        if (productDetails.ATEcbd() != null) {
            productDetails.ATEcbd().getClass();
            builderNewBuilder.EVCzZv = productDetails.ATEcbd().ATEcbd;
        }
        // Both checks throw if a value is null, so a product without an offer token cannot be
        // launched.
        zzm.zzc(builderNewBuilder.ATEcbd, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(builderNewBuilder.EVCzZv, "offerToken is required for constructing ProductDetailsParams.");
        arrayList.add(new BillingFlowParams.ProductDetailsParams(builderNewBuilder));
        BillingFlowParams.Builder builderNewBuilder2 = new BillingFlowParams.Builder(null);
        builderNewBuilder2.Iil = new ArrayList(arrayList);
        // The recharge log id is attached to the billing flow so that later logs can be matched to
        // this purchase.
        builderNewBuilder2.EVCzZv = LiveLogHelper.rechargeLogId;
        // The productCode field receives the caller's source tag, not the product id.
        builderNewBuilder2.ATEcbd = productCode;
        // The list always holds exactly one entry here, so this check and the type and package
        // loops below always pass.
        boolean z = !builderNewBuilder2.Iil.isEmpty();
        if (!z) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) builderNewBuilder2.Iil.get(0);
        for (int i = 0; i < builderNewBuilder2.Iil.size(); i++) {
            BillingFlowParams.ProductDetailsParams productDetailsParams2 = (BillingFlowParams.ProductDetailsParams) builderNewBuilder2.Iil.get(i);
            if (productDetailsParams2 == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                if (!productDetailsParams2.ATEcbd.FQtfp.equals(productDetailsParams.ATEcbd.FQtfp) && !productDetailsParams2.ATEcbd.FQtfp.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        String packageName = productDetailsParams.ATEcbd.EVCzZv();
        for (BillingFlowParams.ProductDetailsParams productDetailsParams3 : (ArrayList<BillingFlowParams.ProductDetailsParams>) builderNewBuilder2.Iil) {
            if (!productDetailsParams.ATEcbd.FQtfp.equals("play_pass_subs") && !productDetailsParams3.ATEcbd.FQtfp.equals("play_pass_subs") && !packageName.equals(productDetailsParams3.ATEcbd.EVCzZv())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        BillingFlowParams billingFlowParams = new BillingFlowParams(null);
        // This flag is true only when the first product's package name is non-empty.
        billingFlowParams.ATEcbd = z && !((BillingFlowParams.ProductDetailsParams) builderNewBuilder2.Iil.get(0)).ATEcbd.EVCzZv().isEmpty();
        billingFlowParams.EVCzZv = builderNewBuilder2.ATEcbd;
        billingFlowParams.Iil = builderNewBuilder2.EVCzZv;
        BillingFlowParams.SubscriptionUpdateParams.Builder builder = builderNewBuilder2.FQtfp;
        // Throws if no subscription update builder is present.
        Objects.requireNonNull(builder);
        // Both strings are literally null, so z2 and z3 are always false. This step throws only
        // when builder.ATEcbd is false.
        boolean z2 = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
        boolean z3 = !TextUtils.isEmpty(null);
        if (z2 && z3) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!builder.ATEcbd && !z2 && !z3) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        // The subscription update params are left empty, so no previous purchase is replaced.
        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams(null);
        subscriptionUpdateParams.ATEcbd = null;
        subscriptionUpdateParams.Iil = 0;
        subscriptionUpdateParams.EVCzZv = null;
        billingFlowParams.FQtfp = subscriptionUpdateParams;
        billingFlowParams.IcObJ = new ArrayList();
        billingFlowParams.MGGa = false;
        ArrayList arrayList2 = builderNewBuilder2.Iil;
        billingFlowParams.Aek = arrayList2 != null ? zzu.zzj(arrayList2) : zzu.zzk();
        BillingResult launchResult = this.manager.billingClient.launchBillingFlow(this.activity, billingFlowParams);
        LiveLogHelper.getInstance().logStep("pay_response", null, this.productCode + "--" + launchResult.ATEcbd + "--" + launchResult.EVCzZv);
        // Only a failed launch is reported here. Purchase results arrive later through
        // onPurchasesUpdated.
        if (launchResult.ATEcbd != 0) {
            this.manager.sceneListener.onError("launcher_buy_flow_error", launchResult.EVCzZv, null);
        }
    }
}
