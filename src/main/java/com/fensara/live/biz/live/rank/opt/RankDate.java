/*
 * Enumerates the rank time spans, each pairing a display label with two integer codes; in every
 * constant both codes equal the constant's declaration position: 0, 1 and 2.
 */
package com.fensara.live.biz.live.rank.opt;

import org.jetbrains.annotations.NotNull;

public enum RankDate {
    DAY("Day", 0, 0),
    WEEK("Week", 1, 1),
    MONTH("Month", 2, 2);

    @NotNull
    private final String value;
    private final int map;
    private final int cpMap;

    RankDate(String value, int map, int cpMap) {
        this.value = value;
        this.map = map;
        this.cpMap = cpMap;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public final int getMap() {
        return this.map;
    }

    public final int getCpMap() {
        return this.cpMap;
    }
}
