/*
 * Runnable that captures a FirebaseInstallations instance and a boolean flag. On run it passes
 * both to one of two static FirebaseInstallations routines.
 */
package com.google.firebase.installations;

public final class ATEcbd_2 implements Runnable {
    public final int oMAttW;
    public final FirebaseInstallations HEO;
    public final boolean LNsDYr;

    public ATEcbd_2(FirebaseInstallations firebaseInstallations, boolean z, int i) {
        this.oMAttW = i;
        this.HEO = firebaseInstallations;
        this.LNsDYr = z;
    }

    @Override
    public final void run() {
        // Kind 0 picks the first routine, and any other value takes the second.
        switch (this.oMAttW) {
            case 0:
                FirebaseInstallations.Iil(this.HEO, this.LNsDYr);
                return;
            default:
                FirebaseInstallations.FQtfp(this.HEO, this.LNsDYr);
                return;
        }
    }
}
