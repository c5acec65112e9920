/*
 * Scene-tagged payload recording the direction of a recharge tab switch as free text. Scenes and
 * channel id come through ScenesEventLog and BaseEventData.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class RechargeTabSwitchEventLog extends ScenesEventLog {
    public static final int $stable = 0;
    @Nullable
    private final String switch_direction;

    /**
     * The direction is not checked, so any string or null is stored.
     */
    public RechargeTabSwitchEventLog(@Nullable String scenes, @Nullable String switchDirection) {
        super(scenes);
        this.switch_direction = switchDirection;
    }

    @Nullable
    public final String getSwitch_direction() {
        return this.switch_direction;
    }
}
