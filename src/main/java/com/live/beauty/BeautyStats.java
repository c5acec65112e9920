/*
 * Immutable value holding frame cost statistics: minimum, maximum and average cost in milliseconds
 * plus a frame count. All four fields are public and final and are set once by the constructor.
 * equals, hashCode and toString all use the same four fields, so equal instances always hash
 * alike.
 */
package com.live.beauty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BeautyStats {
    public final long minCostMs;
    public final long maxCostMs;
    public final long averageCostMs;
    public final int frame;

    @Override
    @NotNull
    public final String toString() {
        return "BeautyStats(minCostMs=" + this.minCostMs + ", maxCostMs=" + this.maxCostMs + ", averageCostMs=" + this.averageCostMs + ", frame=" + this.frame + ')';
    }

    /**
     * Arguments map by position: min, max, average, then frame. Swapping two of the longs still
     * compiles, so callers must keep this order.
     */
    public BeautyStats(long minCostMs, long maxCostMs, long averageCostMs, int frame) {
        this.minCostMs = minCostMs;
        this.maxCostMs = maxCostMs;
        this.averageCostMs = averageCostMs;
        this.frame = frame;
    }

    /**
     * Compares all four fields by value. The instanceof test is enough because the class is final,
     * so no subclass can make equality asymmetric.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BeautyStats)) {
            return false;
        }
        BeautyStats stats = (BeautyStats) object;
        if (this.minCostMs != stats.minCostMs) {
            return false;
        }
        if (this.maxCostMs != stats.maxCostMs) {
            return false;
        }
        if (this.averageCostMs != stats.averageCostMs) {
            return false;
        }
        return this.frame == stats.frame;
    }

    /**
     * Hashes each long as Long.hashCode does, XOR-folding the high 32 bits into the low ones, then
     * combines them in field order with multiplier 31. For min 1, max 2, average 3 and frame 4 the
     * high halves are zero, so the result is ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public final int hashCode() {
        long l = this.minCostMs;
        int n = (int)(l ^ l >>> 32);
        l = this.maxCostMs;
        long n2 = this.averageCostMs;
        int n3 = n;
        n = (int)(n2 >>> 32 ^ n2);
        return ((n3 * 31 + (int)(l ^ l >>> 32)) * 31 + n) * 31 + this.frame;
    }
}
