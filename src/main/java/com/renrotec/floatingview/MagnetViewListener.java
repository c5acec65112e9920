package com.renrotec.floatingview;

/**
 * Implementations receive the FloatingMagnetView that reported the change.
 */
public interface MagnetViewListener {

    /**
     * @param floatingView the affected floatingView
     */
    void onFloatingViewChanged(FloatingMagnetView floatingView);
}
