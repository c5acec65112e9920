/*
 * Static helpers that look up dependencies in a ComponentContainer, keyed either by a Qualified or
 * by a plain class. Depending on the helper they return a single instance, a provider, a deferred
 * handle or a set.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public final class EVCzZv {

    public static Object ATEcbd(ComponentContainer componentContainer, Qualified qualified) {
        Provider provider = componentContainer.getProvider(qualified);
        // A missing provider yields null rather than an exception, so callers must handle an
        // absent dependency themselves.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Set Aek(ComponentContainer componentContainer, Qualified qualified) {
        // Resolves the set provider right away and casts its value, so the result is whatever set
        // that provider returns at call time.
        return (Set) componentContainer.setOfProvider(qualified).get();
    }

    public static Object EVCzZv(ComponentContainer componentContainer, Class cls) {
        // The class-based helpers wrap the class with Qualified.unqualified and then call the same
        // container methods that a Qualified key would use.
        return componentContainer.get(Qualified.unqualified(cls));
    }

    public static Provider FQtfp(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getProvider(Qualified.unqualified(cls));
    }

    public static Set IcObJ(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOf(Qualified.unqualified(cls));
    }

    public static Deferred Iil(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider MGGa(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOfProvider(Qualified.unqualified(cls));
    }
}
