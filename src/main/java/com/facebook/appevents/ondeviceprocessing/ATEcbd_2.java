/*
 * Runs one of three setup calls on whichever thread runs it. The kind given at construction
 * decides whether the context and two strings go to OnDeviceProcessingManager,
 * FetchedAppGateKeepersManager or FetchedAppSettingsManager.
 */
package com.facebook.appevents.ondeviceprocessing;

import android.content.Context;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;

public final class ATEcbd_2 implements Runnable {
    public final Context LNsDYr;
    public final String HEO;
    public final String xtr;
    public final int oMAttW;

    public ATEcbd_2(Context context, String appId, String appToken, int kind) {
        this.oMAttW = kind;
        this.LNsDYr = context;
        this.HEO = appId;
        this.xtr = appToken;
    }

    /**
     * Fixes the kind at 1, so run always calls FetchedAppGateKeepersManager.EVCzZv.
     */
    public ATEcbd_2(String appId, Context context, String appToken) {
        this.oMAttW = 1;
        this.HEO = appId;
        this.LNsDYr = context;
        this.xtr = appToken;
    }

    @Override
    public final void run() {
        switch (oMAttW) {
            case 0:
                OnDeviceProcessingManager.ATEcbd(LNsDYr, HEO, xtr);
                return;
            case 1:
                // The gatekeeper call takes the first string before the context, unlike the other
                // two calls, which take the context first.
                FetchedAppGateKeepersManager.EVCzZv(HEO, LNsDYr, xtr);
                return;
            // Any kind other than 0 or 1 reaches the settings manager.
            default:
                FetchedAppSettingsManager.ATEcbd(LNsDYr, HEO, xtr);
                return;
        }
    }
}
