/*
 * Provider with two shared instances: one returns a value from OptionalProvider, the other an
 * empty set.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class iONjB_2 implements Provider {
    /**
     * Instances hold only the kind, so these two constants cover both branches and can be reused
     * instead of building new ones.
     */
    public static final iONjB_2 EVCzZv = new iONjB_2(0);
    public static final iONjB_2 Iil = new iONjB_2(1);
    public final int ATEcbd;

    public iONjB_2(int i) {
        this.ATEcbd = i;
    }

    @Override
    public final Object get() {
        switch (this.ATEcbd) {
            case 0:
                return OptionalProvider.ATEcbd();
            default:
                // Collections.emptySet is immutable, so callers cannot add to the returned set.
                return Collections.emptySet();
        }
    }
}
