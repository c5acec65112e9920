/*
 * Public mutable holder for two long timestamps and a map from string keys to long values; it does
 * no timing itself.
 */
package com.fensara.live.framework.start;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class ExecuteMonitor {
    public long startTime;
    public long endTime;
    @NotNull
    public final HashMap<String, Long> stepTimes = new HashMap<>();
}
