/*
 * Holds the details of one game win tip: diamond count, game icon, id, name and animation address,
 * plus the user's id, name and icon. A MysteryProxy built from the user id and mysteryManSetting
 * can mask the user, so getUserName and getUserIcon return the proxy's nickname or avatar when it
 * has one and fall back to the stored values otherwise. The proxy is created on first use and then
 * cached, so the order of setter and getter calls matters.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.aristocrat.MysteryProxy;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PartyRoomGameLuckyTipMsgContent {
    @Nullable
    private Long diamondCount;
    @Nullable
    private String gameIcon;
    @Nullable
    private Integer gameId;
    @Nullable
    private String gameName;
    @Nullable
    private String gameSvgaAddr;
    /**
     * There is no setter, so this setting only arrives through direct field writes; it feeds the
     * proxy when the proxy is first built.
     */
    @Nullable
    private MysteryManSetting mysteryManSetting;
    /**
     * Marked transient, so Java serialization skips it, and Gson also leaves transient fields out
     * by default; a parsed or restored object therefore starts with no proxy and builds one on
     * demand.
     */
    @Nullable
    private transient MysteryProxy mysteryProxy;
    @Nullable
    private String userIcon;
    @Nullable
    private String userId;
    @Nullable
    private String userName;

    @Nullable
    public final Long getDiamondCount() {
        return this.diamondCount;
    }

    @Nullable
    public final String getGameIcon() {
        return this.gameIcon;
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
    public final String getGameSvgaAddr() {
        return this.gameSvgaAddr;
    }

    @Nullable
    public final MysteryManSetting getMysteryManSetting() {
        return this.mysteryManSetting;
    }

    /**
     * Lazily creates the proxy on the first call and returns the cached one after that. Within
     * this class the result is never null, because a null field is always replaced before
     * returning.
     */
    @Nullable
    public final MysteryProxy getMysteryProxy() {
        if (this.mysteryProxy == null) {
            // The proxy captures userId and mysteryManSetting as they are at this moment; a later
            // setUserId does not reach an already built proxy.
            this.mysteryProxy = new MysteryProxy(this.userId, this.mysteryManSetting, 0);
        }
        return this.mysteryProxy;
    }

    @Nullable
    public final String getUserIcon() {
        MysteryProxy mysteryProxy = getMysteryProxy();
        String mysteryAvatar;
        // Falls back to the stored userIcon only when the proxy gives no avatar; with an avatar,
        // the stored icon is hidden even though it is set.
        return (mysteryProxy == null || (mysteryAvatar = mysteryProxy.getMysteryAvatar()) == null) ? this.userIcon : mysteryAvatar;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUserName() {
        MysteryProxy mysteryProxy = getMysteryProxy();
        String mysteryNickname;
        // The same rule applies as for the icon: the proxy's nickname wins whenever it is
        // non-null, otherwise the stored userName is returned.
        return (mysteryProxy == null || (mysteryNickname = mysteryProxy.getMysteryNickname()) == null) ? this.userName : mysteryNickname;
    }

    public final void setDiamondCount(@Nullable Long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public final void setGameIcon(@Nullable String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public final void setGameId(@Nullable Integer gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(@Nullable String gameName) {
        this.gameName = gameName;
    }

    public final void setGameSvgaAddr(@Nullable String gameSvgaAddr) {
        this.gameSvgaAddr = gameSvgaAddr;
    }

    /**
     * Replaces the cached proxy. Passing null makes the next getMysteryProxy call rebuild one from
     * the current userId and setting.
     */
    public final void setMysteryProxy(@Nullable MysteryProxy mysteryProxy) {
        this.mysteryProxy = mysteryProxy;
    }

    /**
     * Changes only the fallback value; getUserIcon keeps returning the proxy's avatar while it has
     * one.
     */
    public final void setUserIcon(@Nullable String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * The cached proxy keeps the old id. To have it follow the new one, call setMysteryProxy(null)
     * before the next read.
     */
    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }
}
