/*
 * Defers a consume call so BillingManager.runWhenConnected can run it once connected; the adapter
 * routes the result back to the manager's onConsumeResponse.
 */
package com.fensara.live.biz.store.purchase;

import com.android.billingclient.api.ConsumeParams;

class BillingManager$6 implements Runnable {
    public final BillingManager manager;

    public final ConsumeParams params;


    public BillingManager$6(BillingManager manager, ConsumeParams params) {
        this.manager = manager;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        manager.billingClient.consumeAsync(params, new BillingResponseAdapter(manager));
    }
}
