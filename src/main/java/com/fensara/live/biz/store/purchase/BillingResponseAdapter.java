/*
 * Forwards consume and acknowledge results from the billing client to BillingManager's own
 * handlers, so the deferred consume and acknowledge runnables pass a listener that reaches the
 * same code as the manager's direct callbacks.
 */
package com.fensara.live.biz.store.purchase;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class BillingResponseAdapter implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    public final BillingManager manager;


    public BillingResponseAdapter(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult handler) {
        manager.onAcknowledgePurchaseResponse(handler);
    }

    @Override
        public final void onConsumeResponse(BillingResult handler, String result) {
        manager.onConsumeResponse(handler, result);
    }
}
