/*
 * Packs a product-details query and its listener into a Runnable, so the query can be handed to
 * code that runs it later instead of running at once. The params and listener are fixed when the
 * task is built.
 */
package com.fensara.live.biz.store.purchase;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

/**
 * Queries product details on a connected client; the listener gets the result.
 */
class QueryDetailsTask implements Runnable {
    /**
     * The manager's billingClient is read only when run() executes, so the query uses whatever
     * client the manager holds at that moment.
     */
    public final BillingManager manager;

    public final QueryProductDetailsParams params;

    public final ProductDetailsResponseListener listener;


    public QueryDetailsTask(BillingManager manager, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.manager = manager;
        this.params = params;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The call returns at once and run() reports nothing itself; success and failure reach the
        // caller only through listener.
        manager.billingClient.queryProductDetailsAsync(params, listener);
    }
}
