/*
 * Immutable event whose actionType is set to 1 by its only constructor, so every instance holds
 * the same content.
 */
package com.fensara.live.framework.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LoadingActionEvent {

    public final int actionType;

    public LoadingActionEvent() {
        actionType = 1;
    }

    public static final class Companion {
    }
}
