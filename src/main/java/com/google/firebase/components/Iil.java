/*
 * Provider whose get defers one of two lookups. Kind 0 treats the stored object as a String for
 * ComponentDiscovery, and any other kind treats it as a FirebaseApp for FirebaseInstallations.
 */
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class Iil implements Provider {
    public final int ATEcbd;
    public final Object EVCzZv;

    public Iil(Object obj, int i) {
        this.ATEcbd = i;
        this.EVCzZv = obj;
    }

    @Override
    public final Object get() {
        switch (this.ATEcbd) {
            case 0:
                return ComponentDiscovery.ATEcbd((String) this.EVCzZv);
            default:
                return FirebaseInstallations.ATEcbd((FirebaseApp) this.EVCzZv);
        }
    }
}
