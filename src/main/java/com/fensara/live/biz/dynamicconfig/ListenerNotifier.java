/*
 * Runnable that fetchConfig posts to the main thread to deliver one outcome to its Listener: kind
 * 0 after a network error, 1 after a reply with data, 2 after an empty reply.
 */
package com.fensara.live.biz.dynamicconfig;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final DynamicConfigManager.Listener listener;

    public ListenerNotifier(DynamicConfigManager.Listener listener, int n) {
        this.kind = n;
        this.listener = listener;
    }

    // kind 1 reports success, every other kind reports failure
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A null listener is allowed, and the outcome is then dropped.
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }
            case 1: {
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
            default: {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }
        }
    }
}
