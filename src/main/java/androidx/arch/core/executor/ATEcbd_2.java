/*
 * Executor whose routing is fixed by the kind given at construction. The five shared constants
 * hold kinds 1 to 5, so HEO is the only constant that forwards to ArchTaskExecutor; the others run
 * the task before execute returns.
 */
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class ATEcbd_2 implements Executor {
    public static final ATEcbd_2 HEO = new ATEcbd_2(1);
    public static final ATEcbd_2 LNsDYr = new ATEcbd_2(2);
    public static final ATEcbd_2 xtr = new ATEcbd_2(3);
    public static final ATEcbd_2 BiNzm = new ATEcbd_2(4);
    public static final ATEcbd_2 NDU = new ATEcbd_2(5);
    // 0 and 1 hand the task to the task executor, all other values run it directly
    public final int oMAttW;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.oMAttW) {
            case 0:
                // Kind 0 calls Iil on the instance returned by ArchTaskExecutor.FQtfp().
                ArchTaskExecutor.FQtfp().Iil(runnable);
                return;
            case 1:
                // Kind 1 skips that method and hands the task to the object in the same instance's
                // ATEcbd field.
                ArchTaskExecutor.FQtfp().ATEcbd.ATEcbd(runnable);
                return;
            case 2:
                // Runs on the caller's thread, so an exception thrown by the task propagates out
                // of execute.
                runnable.run();
                return;
            case 3:
                runnable.run();
                return;
            case 4:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    public ATEcbd_2(int i) {
        this.oMAttW = i;
    }
}
