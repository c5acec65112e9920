/*
 * Wraps a cancellation token and a target as a Continuation, so that then forwards the finished
 * task to one of three Task helpers chosen by the stored kind.
 */
package com.facebook.bolts;

public final class ATEcbd_2 implements Continuation {
    public final CancellationToken EVCzZv;
    public final Object Iil;
    public final int ATEcbd;

    public ATEcbd_2(CancellationToken cancellationToken, Object target, int kind) {
        this.ATEcbd = kind;
        this.EVCzZv = cancellationToken;
        this.Iil = target;
    }

    @Override
    public final Object then(Task task) {
        switch (ATEcbd) {
            case 0:
                return Task.ATEcbd(EVCzZv, (Continuation) Iil, task);
            case 1:
                return Task.Iil(EVCzZv, (Continuation) Iil, task);
            // Any kind other than 0 or 1 treats the target as a TaskCompletionSource instead of a
            // Continuation.
            default:
                return Task.Companion.FQtfp(EVCzZv, (TaskCompletionSource) Iil, task);
        }
    }
}
