/*
 * Acts as a Continuation that hands a finished task, an AtomicBoolean and a TaskCompletionSource
 * to one of two Task.Companion helpers, chosen by the stored kind.
 */
package com.facebook.bolts;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FQtfp implements Continuation {
    public final AtomicBoolean EVCzZv;
    public final TaskCompletionSource Iil;
    public final int ATEcbd;

    public FQtfp(AtomicBoolean cancelled, TaskCompletionSource completionSource, int kind) {
        this.ATEcbd = kind;
        this.EVCzZv = cancelled;
        this.Iil = completionSource;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 goes to Iil, and any other value goes to rRbJtK.
        switch (ATEcbd) {
            case 0:
                return Task.Companion.Iil(EVCzZv, Iil, task);
            default:
                return Task.Companion.rRbJtK(EVCzZv, Iil, task);
        }
    }
}
