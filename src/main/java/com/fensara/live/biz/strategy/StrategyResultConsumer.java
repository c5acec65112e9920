/*
 * Receives the outcome of the binder step that StrategyManager.loadStrategy runs when no strategy
 * is in memory. In every mode it then starts the network fetch, so the listener hears only the
 * fetch result.
 */
package com.fensara.live.biz.strategy;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class StrategyResultConsumer implements Consumer {
    public final int mode;
    public final StrategyManager manager;
    public final StrategyManager.Listener listener;

    public StrategyResultConsumer(StrategyManager manager, StrategyManager.Listener listener, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0 serves as onNext. A non-null Strategy replaces the manager's in-memory one, while
        // null keeps the current value.
        switch (this.mode) {
            case 0:
                Strategy strategy = (Strategy) obj;
                Objects.requireNonNull(manager);
                if (strategy != null) {
                    strategy.toString();
                    manager.strategy = strategy;
                }
                manager.fetchStrategy(listener);
                return;
            // Any other mode serves as onError. The throwable is ignored and fetchStrategy still
            // runs, so a failed binder step does not block the network load.
            default:
                Throwable throwable = (Throwable) obj;
                manager.fetchStrategy(listener);
                return;
        }
    }
}
