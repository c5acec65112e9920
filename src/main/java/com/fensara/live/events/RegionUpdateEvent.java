/*
 * Field-less BaseEvent; every instance is interchangeable, since none holds state.
 */
package com.fensara.live.events;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RegionUpdateEvent implements BaseEvent {
    public RegionUpdateEvent() {
    }
}
