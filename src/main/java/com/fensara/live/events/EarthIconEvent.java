package com.fensara.live.events;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Carries no fields; receivers rely on the event type alone.
 */
@StabilityInferred
public final class EarthIconEvent implements BaseEvent {
    public EarthIconEvent() {
    }
}
