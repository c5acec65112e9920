/*
 * Runnable that defers one of three concurrency callbacks chosen by an integer. They are a thread
 * factory routine, a scheduled-executor routine taking a Callable and a completer, and a
 * limited-concurrency executor routine.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Callable;

public final class ATEcbd_2 implements Runnable {
    public final int oMAttW;
    public final Object HEO;
    public final Object LNsDYr;

    public ATEcbd_2(Object obj, Object obj2, int i) {
        this.oMAttW = i;
        // In case 1 the first object is the Callable rather than an executor, so the argument
        // order must match the kind.
        this.HEO = obj;
        this.LNsDYr = obj2;
    }

    @Override
    public final void run() {
        switch (oMAttW) {
            case 0:
                CustomThreadFactory.ATEcbd((CustomThreadFactory) HEO, (Runnable) LNsDYr);
                return;
            case 1:
                DelegatingScheduledExecutorService.JBztGi((Callable) HEO, (DelegatingScheduledFuture.Completer) LNsDYr);
                return;
            default:
                LimitedConcurrencyExecutor.ATEcbd((LimitedConcurrencyExecutor) HEO, (Runnable) LNsDYr);
                return;
        }
    }
}
