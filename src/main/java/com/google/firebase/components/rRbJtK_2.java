/*
 * Stateless class that acts both as a deferred handler, which passes the provider to
 * OptionalProvider, and as a registrar processor, which returns the registrar's components
 * unchanged.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class rRbJtK_2 implements Deferred.DeferredHandler, ComponentRegistrarProcessor {
    /**
     * The class has no state, so these two constant instances behave identically.
     */
    public static final rRbJtK_2 ATEcbd = new rRbJtK_2();
    public static final rRbJtK_2 EVCzZv = new rRbJtK_2();

    @Override
    public final void handle(Provider provider) {
        OptionalProvider.EVCzZv(provider);
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
