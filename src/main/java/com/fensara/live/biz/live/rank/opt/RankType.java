/*
 * Enumerates the rank kinds, each pairing a lowercase key with a numeric code held as a string.
 */
package com.fensara.live.biz.live.rank.opt;

import org.jetbrains.annotations.NotNull;

public enum RankType {
    /**
     * The codes run 4, 2, 1, 0 and do not follow declaration order, so callers need getMap rather
     * than ordinal().
     */
    AGENCY_RANK("agency_rank", "4"),
    CP_RANK("cp_rank", "2"),
    USER_CONTRIBUTE_RANK("user_contribute_rank", "1"),
    BROADCASTER_INCOME_RANK("broadcaster_income_rank", "0");
    @NotNull
    private final String value;
    @NotNull
    private final String map;

    RankType(String value, String map) {
        this.value = value;
        this.map = map;
    }

    @NotNull
    public final String getMap() {
        return map;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
