/*
 * Defers an acknowledge call so BillingManager.runWhenConnected can run it once connected; the
 * adapter routes the result back to the manager's onAcknowledgePurchaseResponse handler.
 */
package com.fensara.live.biz.store.purchase;

import com.android.billingclient.api.AcknowledgePurchaseParams;

class BillingManager$7 implements Runnable {
    public final BillingManager manager;

    public final AcknowledgePurchaseParams params;


    public BillingManager$7(BillingManager manager, AcknowledgePurchaseParams params) {
        this.manager = manager;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        manager.billingClient.acknowledgePurchase(params, new BillingResponseAdapter(manager));
    }
}
