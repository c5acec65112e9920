/*
 * Holds call settings: a face-time length in seconds and two flags for showing call tickets.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveCallStrategy {
    public static final int $stable = 8;
    /**
     * Defaults to 50 when never set; setFaceSecond accepts any int, including zero or a negative
     * number.
     */
    private int faceSecond = 50;
    /**
     * Primitive booleans default to false. This flag's getter is isShowCallTicket, while
     * showAskCallTicket uses getShowAskCallTicket, so the two accessors are named differently.
     */
    private boolean isShowCallTicket;
    private boolean showAskCallTicket;

    public final int getFaceSecond() {
        return this.faceSecond;
    }

    public final boolean getShowAskCallTicket() {
        return this.showAskCallTicket;
    }

    public final boolean isShowCallTicket() {
        return this.isShowCallTicket;
    }

    public final void setFaceSecond(int faceSecond) {
        this.faceSecond = faceSecond;
    }

    public final void setShowAskCallTicket(boolean showAskCallTicket) {
        this.showAskCallTicket = showAskCallTicket;
    }

    public final void setShowCallTicket(boolean isShowCallTicket) {
        this.isShowCallTicket = isShowCallTicket;
    }
}
