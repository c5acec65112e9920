/*
 * Runnable that carries two untyped objects and an integer. On run it casts the objects to the
 * types needed by one of three callbacks: two ComponentRuntime routines or an EventBus dispatch.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class IcObJ_2 implements Runnable {
    public final int oMAttW;
    public final Object LNsDYr;
    public final Object HEO;

    public IcObJ_2(Object obj, Object obj2, int i) {
        this.oMAttW = i;
        this.LNsDYr = obj;
        this.HEO = obj2;
    }

    @Override
    public final void run() {
        // The casts happen only when run executes, so arguments that don't match the chosen kind
        // surface as ClassCastException on the executing thread.
        switch (oMAttW) {
            case 0:
                ComponentRuntime.FQtfp((OptionalProvider) LNsDYr, (Provider) HEO);
                return;
            case 1:
                ComponentRuntime.Iil((LazySet) LNsDYr, (Provider) HEO);
                return;
            default:
                EventBus.ATEcbd((Map.Entry) LNsDYr, (Event) HEO);
                return;
        }
    }
}
