/*
 * Serves two unrelated callbacks, and the constructor used to build an instance decides which one
 * can run. The first constructor stores an Uploader, persisted events and a TransportContext,
 * which execute passes with the long to Uploader.Aek under a SynchronizationGuard. The second
 * stores two strings and StaticSessionData, which handle forwards with the Provider to
 * CrashlyticsNativeComponentDeferredProxy.EVCzZv.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

// Shared holder: used either as an upload critical section or as a Crashlytics deferred handler.
public final class FQtfp implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {

    public final Object HEO;
    public final Object LNsDYr;
    public final Object xtr;
    public final long oMAttW;

    public FQtfp (Uploader uploader, Iterable persistedEvents, TransportContext transportContext, long j){
        this.HEO = uploader;
        this.LNsDYr = persistedEvents;
        this.xtr = transportContext;
        this.oMAttW = j;
    }
    public FQtfp (String str, String str2, long j, StaticSessionData staticSessionData){
        this.HEO = str;
        this.LNsDYr = str2;
        this.oMAttW = j;
        this.xtr = staticSessionData;
    }

    @Override
    public void handle(Provider provider) {

        // This works only for an instance from the string constructor. If the Uploader constructor
        // built it, HEO holds an Uploader and the String cast throws ClassCastException.
        CrashlyticsNativeComponentDeferredProxy.EVCzZv((String) HEO, (String) LNsDYr, oMAttW, (StaticSessionData) xtr, provider);
    }

    @Override
    public Object execute() {
        // This requires the Uploader constructor, because its casts expect HEO, LNsDYr and xtr in
        // that layout.
        return Uploader.Aek((Uploader) HEO, (Iterable) LNsDYr, (TransportContext) xtr, oMAttW);
    }
}
