/*
 * Runnable that hands a strategy load result to a StrategyManager.Listener.
 * StrategyManager.fetchStrategy posts it to the main thread.
 */
package com.fensara.live.biz.strategy;

public final class ListenerNotifier implements Runnable {
    public final int mode;
    public final StrategyManager.Listener listener;

    public ListenerNotifier(StrategyManager.Listener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Mode 1 calls onSuccess. Modes 0 and 2, and any other value, call onFailure. A null
        // listener makes the run do nothing.
        switch (this.mode) {
            case 0:
                if (listener != null) {
                    listener.onFailure();
                    return;
                }
                return;
            case 1:
                if (listener != null) {
                    listener.onSuccess();
                    return;
                }
                return;
            default:
                if (listener != null) {
                    listener.onFailure();
                    return;
                }
                return;
        }
    }
}
