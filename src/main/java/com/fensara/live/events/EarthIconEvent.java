/*
 * Data-free BaseEvent whose only information is its own class.
 */
package com.fensara.live.events;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class EarthIconEvent implements BaseEvent {
    public EarthIconEvent() {
    }
}
