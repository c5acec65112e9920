/*
 * Holds a nullable list of user ids, given as strings, under defaultJoinUserId. With only a
 * getter, the list stays null unless something outside the class's methods fills it.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GroupConfig {
    public static final int $stable = 8;
    @Nullable
    private List<String> defaultJoinUserId;

    @Nullable
    public final List<String> getDefaultJoinUserId() {
        return this.defaultJoinUserId;
    }
}
