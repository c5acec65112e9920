/*
 * Provider that holds a ComponentRegistrar and does no work until get is called. An integer then
 * picks one of two ComponentRuntime routines.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class FQtfp implements Provider {
    public final int ATEcbd;
    public final ComponentRegistrar EVCzZv;

    public FQtfp(ComponentRegistrar registrar, int kind) {
        this.ATEcbd = kind;
        this.EVCzZv = registrar;
    }

    @Override
    public final Object get() {
        // Kind 0 selects the first routine, and every other value, not only 1, goes to the Builder
        // routine.
        switch (this.ATEcbd) {
            case 0:
                return ComponentRuntime.EVCzZv(this.EVCzZv);
            default:
                return ComponentRuntime.Builder.ATEcbd(this.EVCzZv);
        }
    }
}
