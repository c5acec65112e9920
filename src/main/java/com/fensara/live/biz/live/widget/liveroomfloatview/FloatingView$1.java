package com.fensara.live.biz.live.widget.liveroomfloatview;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.lang.ref.Reference;

/**
 * Runnable bound to one FloatingView; it acts on that owner's current fields when run.
 */
class FloatingView$1 implements Runnable {
    public final FloatingView owner;

    @Override
    public final void run() {
        FloatingMagnetView magnetView = this.owner.magnetView;
        if (magnetView == null) {
            return;
        }
        if (ViewCompat.SPF(magnetView)) {
            Reference<FrameLayout> containerRef = this.owner.containerRef;
            if ((containerRef != null ? containerRef.get() : null) != null) {
                containerRef = this.owner.containerRef;
                (containerRef != null ? containerRef.get() : null).removeView(this.owner.magnetView);
            }
        }

        // Cleared even when no removal happened, so the owner always drops its view reference
        // after a run.
        this.owner.magnetView = null;
    }

    public FloatingView$1(FloatingView owner) {
        this.owner = owner;
    }
}
