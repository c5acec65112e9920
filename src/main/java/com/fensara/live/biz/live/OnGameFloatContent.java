/*
 * Content of a game float message: the channel and user, the game by id and name, an income and an
 * outlay, and a type with a subtype. Every field is nullable with no default, so any value absent
 * from the source reads as null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class OnGameFloatContent {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    @Nullable
    private String gameName;

    /**
     * income is a Long but outlay is an Integer, so code comparing the two must check both for
     * null and widen outlay first.
     */
    @Nullable
    private Long income;

    @Nullable
    private Integer outlay;

    /**
     * type and subType are raw Integers; this class maps neither to any meaning.
     */
    @Nullable
    private Integer type;

    @Nullable
    private String userId;

    /**
     * A numeric id kept beside the gameName string. The two are set separately, and nothing keeps
     * them in agreement.
     */
    @Nullable
    private Integer gameId;

    @Nullable
    private Integer subType;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Integer getGameId() {
        return this.gameId;
    }

    @Nullable
    public final String getGameName() {
        return this.gameName;
    }

    @Nullable
    public final Long getIncome() {
        return this.income;
    }

    @Nullable
    public final Integer getOutlay() {
        return this.outlay;
    }

    @Nullable
    public final Integer getSubType() {
        return this.subType;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setGameId(@Nullable Integer gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(@Nullable String gameName) {
        this.gameName = gameName;
    }

    public final void setIncome(@Nullable Long income) {
        this.income = income;
    }

    public final void setOutlay(@Nullable Integer outlay) {
        this.outlay = outlay;
    }

    public final void setSubType(@Nullable Integer subType) {
        this.subType = subType;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
