/*
 * Common base for scene-tagged payloads, storing a nullable scenes string. The recharge, exchange
 * and tab-switch event classes extend it with their own fields.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class ScenesEventLog extends BaseEventData {
    public static final int $stable = 0;
    @Nullable
    private final String scenes;

    public ScenesEventLog(@Nullable String scenes) {
        this.scenes = scenes;
    }

    @Nullable
    public final String getScenes() {
        return this.scenes;
    }
}
