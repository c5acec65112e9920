/*
 * Runnable that calls tryShowNext on the LiveReachDialogController it was built with.
 */
package com.fensara.live.biz.live.reach;

public final class LiveReachDialogTask implements Runnable {
    /**
     * Set once in the constructor; run() uses nothing else.
     */
    public final LiveReachDialogController controller;

    public LiveReachDialogTask(LiveReachDialogController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.tryShowNext();
    }
}
