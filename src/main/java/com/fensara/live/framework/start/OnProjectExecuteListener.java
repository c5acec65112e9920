/*
 * Listener with three hooks; only the middle one receives data, a non-null step string.
 */
package com.fensara.live.framework.start;

import org.jetbrains.annotations.NotNull;

public interface OnProjectExecuteListener {
    public abstract void onProjectStart();

    public abstract void onStepStart(@NotNull String step);

    public abstract void onProjectFinish();
}
