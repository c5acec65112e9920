/*
 * Describes one game as nullable fields: identifiers, display strings, links, a list of accepted
 * currency types and three nested config objects. ext, gameId, gameName, gameRule, gameUrl, icon,
 * openType and supportBanner have setters. hotGameConfig, sudConfig, currencyTypeList,
 * recommendConfig, miniGameUrl and gamePendantEnable expose only getters here. Because it is
 * Serializable, a GameInfo can be written out whole with Java serialization.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * GameInfo：游戏信息
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GameInfo implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String ext;
    /**
     * A boxed Integer that reads null when absent. Comparing two game ids with == compares object
     * identity and only matches reliably for small cached values, so use equals.
     */
    @Nullable
    private Integer gameId;
    @Nullable
    private String gameName;
    @Nullable
    private String gameRule;
    @Nullable
    private String gameUrl;
    @Nullable
    private String icon;
    @Nullable
    private String openType;
    /**
     * Java serialization of a GameInfo fails with NotSerializableException if this field,
     * sudConfig or recommendConfig holds an object whose class is not serializable, or if
     * currencyTypeList holds a list implementation that is not serializable.
     */
    @Nullable
    private HotGameConfig hotGameConfig;
    @Nullable
    private SudConfig sudConfig;
    /** The game-diamond currencies the game takes, e.g. "gameDiamond". */
    @Nullable
    private List<String> currencyTypeList;

    @Nullable
    public final String getExt() {
        return this.ext;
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
    public final String getGameRule() {
        return this.gameRule;
    }

    @Nullable
    public final String getGameUrl() {
        return this.gameUrl;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getOpenType() {
        return this.openType;
    }

    @Nullable
    public final HotGameConfig getHotGameConfig() {
        return this.hotGameConfig;
    }

    @Nullable
    public final SudConfig getSudConfig() {
        return this.sudConfig;
    }

    @Nullable
    public final List<String> getCurrencyTypeList() {
        return this.currencyTypeList;
    }

    public final void setExt(@Nullable String ext) {
        this.ext = ext;
    }

    public final void setGameId(@Nullable Integer gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(@Nullable String gameName) {
        this.gameName = gameName;
    }

    public final void setGameRule(@Nullable String gameRule) {
        this.gameRule = gameRule;
    }

    public final void setGameUrl(@Nullable String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setOpenType(@Nullable String openType) {
        this.openType = openType;
    }

    @Nullable
    private RecommendGameConfig recommendConfig;

    @Nullable
    public final RecommendGameConfig getRecommendConfig() {
        return this.recommendConfig;
    }

    /**
     * A boxed Boolean with no default, so it can be true, false or null, and the setter accepts
     * null too; gamePendantEnable below is likewise null until assigned.
     */
    @Nullable
    private Boolean supportBanner;
    @Nullable
    public final Boolean getSupportBanner() {
        return this.supportBanner;
    }

    public final void setSupportBanner(@Nullable Boolean value) {
        this.supportBanner = value;
    }
    @Nullable
    private String miniGameUrl;
    @Nullable
    public final String getMiniGameUrl() {
        return this.miniGameUrl;
    }
    @Nullable
    private Boolean gamePendantEnable;
    @Nullable
    public final Boolean getGamePendantEnable() {
        return this.gamePendantEnable;
    }

}
