/*
 * Runnable that binds a DelegatingScheduledExecutorService, a task and a completer so that one of
 * three static routines on that service runs later. The integer chooses the routine. All three
 * routines receive the same three arguments in the same order.
 */
package com.google.firebase.concurrent;

public final class FQtfp implements Runnable {
    public final int oMAttW;
    public final DelegatingScheduledExecutorService HEO;
    public final Runnable LNsDYr;
    public final DelegatingScheduledFuture.Completer xtr;

    public FQtfp(DelegatingScheduledExecutorService delegatingScheduledExecutorService, Runnable runnable, DelegatingScheduledFuture.Completer completer, int i) {
        this.oMAttW = i;
        this.HEO = delegatingScheduledExecutorService;
        this.LNsDYr = runnable;
        this.xtr = completer;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 select specific routines, while 2 and any other value fall to the default
        // routine.
        switch (this.oMAttW) {
            case 0:
                DelegatingScheduledExecutorService.IcObJ(this.HEO, this.LNsDYr, this.xtr);
                return;
            case 1:
                DelegatingScheduledExecutorService.JsIFW(this.HEO, this.LNsDYr, this.xtr);
                return;
            default:
                DelegatingScheduledExecutorService.Iil(this.HEO, this.LNsDYr, this.xtr);
                return;
        }
    }
}
