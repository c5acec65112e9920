/*
 * Acts as both an EventDispatcher.Event and a DefaultDrmSession.ReleaseCallback over one stored
 * object. As a release callback, it hands the released session to a DefaultDrmSessionManager. As
 * an event, it delivers an error to each DefaultDrmSessionEventListener it is sent to.
 */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.util.EventDispatcher;

public final class ATEcbd_2 implements EventDispatcher.Event, DefaultDrmSession.ReleaseCallback {

    public final Object HEO;
    // 0 sends a session error, any other value a missing scheme data error.
    public final int oMAttW;

    public ATEcbd_2(Object object, int index){
        oMAttW = index;
        HEO = object;
    }
    @Override
    public void onSessionReleased(DefaultDrmSession drmSession) {

        // This needs HEO to hold a DefaultDrmSessionManager; oMAttW is not consulted here.
        DefaultDrmSessionManager.ATEcbd((DefaultDrmSessionManager) HEO, drmSession);
    }

    @Override
    public void sendTo(Object listener) {
        switch (oMAttW){
            case 0:
                DefaultDrmSession.ATEcbd((Exception) HEO, (DefaultDrmSessionEventListener)listener);
                break;
            default:
                DefaultDrmSessionManager.EVCzZv((DefaultDrmSessionManager.MissingSchemeDataException) HEO, (DefaultDrmSessionEventListener) listener);
        }

    }
}
