/*
 * Runnable whose run() always ends in a NullPointerException, either from the check on val$oMAttW
 * or from the throw.
 */
package androidx.core.provider;

import java.util.Objects;

class SelfDestructiveThread$2$1 implements Runnable {
    public SelfDestructiveThread$2 val$oMAttW;

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(this.val$oMAttW);
        throw null;
    }
}
