/*
 * Listens for the outcome of a billing client connection on behalf of BillingManager, updating its
 * connectionState flag and running a deferred action once the connection is up.
 */
package com.fensara.live.biz.store.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.fensara.live.biz.live.logger.LiveLogHelper;

class BillingManager$2 implements BillingClientStateListener {
    public final BillingManager manager;
    public final Runnable onConnected;

    public BillingManager$2(BillingManager manager, Runnable runnable) {
        this.manager = manager;
        this.onConnected = runnable;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(@NonNull BillingResult result) {
        LiveLogHelper.getInstance().logStep("connect_google", null, "connect google result:" + result);
        // Only the OK response code (0) marks the manager connected and runs the deferred action;
        // any other code leaves connectionState and the action untouched.
        if (result.getResponseCode() != 0) {
        } else {
            this.manager.connectionState = 1;
            if (this.onConnected != null) {
                this.onConnected.run();
            }
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
        LiveLogHelper.getInstance().logStep("connect_google", null, "disconnect.");
        // Resetting to 0 makes the next runWhenConnected call reconnect first.
        this.manager.connectionState = 0;
    }
}
