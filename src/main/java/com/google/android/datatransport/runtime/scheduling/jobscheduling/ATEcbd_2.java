/*
 * Wraps an Uploader and a TransportContext as a SynchronizationGuard critical section. When the
 * guard calls execute, one of two static Uploader methods runs on that pair.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ATEcbd_2 implements SynchronizationGuard.CriticalSection {
    public final Uploader HEO;

    public final TransportContext LNsDYr;

    // Selects which Uploader callback runs: 0 or any other value.
    public final int oMAttW;

    public ATEcbd_2(Uploader uploader, TransportContext transportContext, int kind){
        oMAttW = kind;
        this.HEO = uploader;
        this.LNsDYr = transportContext;
    }

    @Override
    public Object execute() {
        // Only 0 is matched, so a kind of 1 or -1 goes to Uploader.FQtfp.
        switch (oMAttW){
            case 0:
                return Uploader.EVCzZv(HEO, LNsDYr);
            default:
                return Uploader.FQtfp(HEO, LNsDYr);
        }
    }
}
