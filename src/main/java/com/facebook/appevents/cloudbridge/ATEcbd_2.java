/*
 * Routes a finished Graph request to a handler chosen by the kind given at construction, with one
 * shared instance for each of kinds 0 and 1.
 */
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.codeless.ViewIndexer;

public final class ATEcbd_2 implements GraphRequest.Callback {
    public final int ATEcbd;
    /**
     * Shared instance for kind 0, which passes the response to AppEventsCAPIManager.
     */
    public static final ATEcbd_2 EVCzZv = new ATEcbd_2(0);
    public static final ATEcbd_2 Iil = new ATEcbd_2(1);

    public ATEcbd_2(int kind) {
        this.ATEcbd = kind;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (ATEcbd) {
            case 0:
                AppEventsCAPIManager.ATEcbd(response);
                return;
            default:
                ((ViewIndexer.Companion) null).ATEcbd(response);
                return;
        }
    }
}
