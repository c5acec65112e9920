/*
 * Payload describing an event by name and type, with an optional map of extra string pairs. It
 * does not extend BaseEventData, so it carries no channel id.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class LiveH5Log {
    public static final int $stable = 8;
    @Nullable
    private final String event_name;
    @Nullable
    private final String event_type;
    @Nullable
    private final Map<String, String> extraData;

    /**
     * The map reference is kept as given rather than copied, so later changes the caller makes to
     * it show through getExtraData.
     */
    public LiveH5Log(@Nullable String eventName, @Nullable String eventType, @Nullable Map<String, String> extraData) {
        this.event_name = eventName;
        this.event_type = eventType;
        this.extraData = extraData;
    }

    @Nullable
    public final String getEvent_name() {
        return this.event_name;
    }

    @Nullable
    public final String getEvent_type() {
        return this.event_type;
    }

    @Nullable
    public final Map<String, String> getExtraData() {
        return this.extraData;
    }
}
