package androidx.appcompat.widget;

/**
 * Posted to a Toolbar, so invalidateMenu or collapseActionView runs later on that view's own
 * thread rather than in the caller's frame.
 */
public final class ATEcbd_2 implements Runnable {
    // 0 invalidates the toolbar menu, any other value collapses the action view
    public final int oMAttW;
    public final Toolbar HEO;

    public ATEcbd_2(Toolbar toolbar, int i) {
        this.oMAttW = i;
        this.HEO = toolbar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.oMAttW) {
            case 0:
                this.HEO.invalidateMenu();
                return;
            // Any nonzero kind, not only 1, collapses the action view.
            default:
                this.HEO.collapseActionView();
                return;
        }
    }
}
