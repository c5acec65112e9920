/*
 * Supplies one ComponentFactory whose create call sends the stored target object and the
 * requesting container to one of six static creators. An integer fixed at construction picks the
 * creator.
 */
package com.google.firebase.components;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

// Component factory that dispatches on the stored kind to the matching creator.
public final class ATEcbd_2 implements ComponentFactory {
    /**
     * Selects the branch in create. Values 0 to 4 pick a Component helper, and any other value,
     * such as 5 or -1, falls to the heartbeat controller.
     */
    public final int ATEcbd;
    public final Object EVCzZv;

    public ATEcbd_2(Object target, int kind) {
        this.ATEcbd = kind;
        this.EVCzZv = target;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.ATEcbd) {
            case 0:
                return Component.FQtfp(this.EVCzZv, container);
            case 1:
                return Component.ATEcbd(this.EVCzZv, container);
            case 2:
                return Component.EVCzZv(this.EVCzZv, container);
            case 3:
                return Component.Aek(this.EVCzZv, container);
            case 4:
                return Component.Iil(this.EVCzZv, container);
            default:
                // On this path the target must be a Qualified, or the cast throws
                // ClassCastException when create runs.
                return DefaultHeartBeatController.FQtfp((Qualified) this.EVCzZv, container);
        }
    }
}
