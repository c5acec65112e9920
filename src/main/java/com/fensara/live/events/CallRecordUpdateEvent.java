/*
 * Field-less BaseEvent: an instance carries no data, so only its type tells receivers anything.
 */
package com.fensara.live.events;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CallRecordUpdateEvent implements BaseEvent {
    public CallRecordUpdateEvent() {
    }
}
