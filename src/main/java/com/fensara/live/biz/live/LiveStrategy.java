/*
 * Server-driven settings for live-room features. Booleans switch entries on or off, nullable
 * objects group guide and PK settings, and several ints and lists carry values. Primitive booleans
 * default to false, the four int fields default to -1 and the boxed fields default to null, so
 * callers must treat -1 and null as unset. Only some fields have setters; the rest, such as the
 * party room switches, can only be filled reflectively, for example by JSON mapping, and otherwise
 * keep their defaults.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveStrategy {
    public static final int $stable = 8;
    private boolean clearScreenSwitch;

    /**
     * Boxed, so null means no limit was given, which is different from any numeric limit including
     * 0.
     */
    @Nullable
    private Integer liveCallPendentLimit;

    @Nullable
    private List<WallTag> liveWallTagList;

    @Nullable
    private String power;
    private boolean showSlideLive;
    /**
     * diamondSellerHomeEnabled, connectMicEnable and ispOff have getters but no setters, so they
     * stay false unless filled reflectively.
     */
    private boolean diamondSellerHomeEnabled;
    private boolean connectMicEnable;
    private boolean ispOff;
    private boolean showImPop;

    /**
     * null and an empty list both hold no accounts, but callers must check for null before
     * iterating.
     */
    @Nullable
    private List<String> officialAccount;
    /**
     * -1 marks unset. Code that scales an amount by this value must check for -1 first, or a scale
     * of -1 would flip the sign of the result.
     */
    private int moneyExchangeScale = -1;

    @Nullable
    private List<String> roomTypes;
    /**
     * coinsPopover, diamondPopover and promotionGoodsMoneyTrigger also start at -1, so 0 is a real
     * value and is not the same as unset.
     */
    private int coinsPopover = -1;
    private int diamondPopover = -1;
    private int promotionGoodsMoneyTrigger = -1;

    /**
     * Newcomer guide settings: the guide gift, the guide game item and the enter-room task code.
     */
    @Nullable
    private GuideConfig guideConfig;

    /**
     * Anchor room switches: PK entry, audience list on the connect bar and the room music entry.
     */
    @Nullable
    private PkConfig pkConfig;
    /**
     * Primitive, so it reads false both when sent false and when absent. barrageEnabled and
     * showInviteReward are boxed and keep null as a third, unset state.
     */
    private boolean audienceListSwitch;
    @Nullable
    private Boolean barrageEnabled;
    /**
     * A separate top-level flag. pkConfig also describes a room music entry, and this class does
     * not combine the two.
     */
    private boolean musicEnabled;
    @Nullable
    private Boolean showInviteReward;

    @Nullable
    public final Boolean getShowInviteReward() {
        return this.showInviteReward;
    }

    @Nullable
    public final PkConfig getPkConfig() {
        return this.pkConfig;
    }

    public final boolean getAudienceListSwitch() {
        return this.audienceListSwitch;
    }

    @Nullable
    public final Boolean getBarrageEnabled() {
        return this.barrageEnabled;
    }

    /**
     * Declared among the getters and has no setter, so it changes only through reflective filling.
     */
    private boolean giftPackEnabled;

    public final boolean getGiftPackEnabled() {
        return this.giftPackEnabled;
    }

    public final boolean getMusicEnabled() {
        return this.musicEnabled;
    }

    @Nullable
    public final GuideConfig getGuideConfig() {
        return this.guideConfig;
    }

    public final boolean getClearScreenSwitch() {
        return this.clearScreenSwitch;
    }

    public final int getCoinsPopover() {
        return this.coinsPopover;
    }

    public final int getDiamondPopover() {
        return this.diamondPopover;
    }

    @Nullable
    public final Integer getLiveCallPendentLimit() {
        return this.liveCallPendentLimit;
    }

    @Nullable
    public final List<WallTag> getLiveWallTagList() {
        return this.liveWallTagList;
    }

    public final int getMoneyExchangeScale() {
        return this.moneyExchangeScale;
    }

    @Nullable
    public final List<String> getOfficialAccount() {
        return this.officialAccount;
    }

    @Nullable
    public final String getPower() {
        return this.power;
    }

    public final int getPromotionGoodsMoneyTrigger() {
        return this.promotionGoodsMoneyTrigger;
    }

    @Nullable
    public final List<String> getRoomTypes() {
        return this.roomTypes;
    }

    public final boolean getShowImPop() {
        return this.showImPop;
    }

    public final boolean getShowSlideLive() {
        return this.showSlideLive;
    }

    public final boolean getDiamondSellerHomeEnabled() {
        return this.diamondSellerHomeEnabled;
    }

    public final boolean getIspOff() {
        return this.ispOff;
    }

    public final boolean getConnectMicEnable() {
        return this.connectMicEnable;
    }

    public final void setClearScreenSwitch(boolean clearScreenSwitch) {
        this.clearScreenSwitch = clearScreenSwitch;
    }

    public final void setCoinsPopover(int coinsPopover) {
        this.coinsPopover = coinsPopover;
    }

    public final void setDiamondPopover(int diamondPopover) {
        this.diamondPopover = diamondPopover;
    }

    public final void setLiveCallPendentLimit(@Nullable Integer liveCallPendentLimit) {
        this.liveCallPendentLimit = liveCallPendentLimit;
    }

    public final void setLiveWallTagList(@Nullable List<WallTag> liveWallTagList) {
        this.liveWallTagList = liveWallTagList;
    }

    public final void setMoneyExchangeScale(int moneyExchangeScale) {
        this.moneyExchangeScale = moneyExchangeScale;
    }

    public final void setOfficialAccount(@Nullable List<String> officialAccount) {
        this.officialAccount = officialAccount;
    }

    public final void setPower(@Nullable String power) {
        this.power = power;
    }

    public final void setPromotionGoodsMoneyTrigger(int promotionGoodsMoneyTrigger) {
        this.promotionGoodsMoneyTrigger = promotionGoodsMoneyTrigger;
    }

    public final void setRoomTypes(@Nullable List<String> roomTypes) {
        this.roomTypes = roomTypes;
    }

    public final void setShowImPop(boolean showImPop) {
        this.showImPop = showImPop;
    }

    public final void setShowSlideLive(boolean showSlideLive) {
        this.showSlideLive = showSlideLive;
    }

    /**
     * Party room switches; each is false unless the server sends true.
     */
    private boolean isMinimizeEnabled;
    private boolean isAudioMixingEnabled;
    private boolean emojiEnabled;
    private boolean backgroundEnabled;
    private boolean isGameKingEnabled;
    /**
     * Has the opposite sense to the enabled flags around it: true turns the feature off, and the
     * false default leaves it on.
     */
    private boolean isLuckySpinDisabled;
    private boolean isTargetRestricted;

    /**
     * Fields named isX keep the isX name in their getters, while emojiEnabled and
     * backgroundEnabled use getX; both styles return the field as it is.
     */
    public final boolean isMinimizeEnabled() {
        return this.isMinimizeEnabled;
    }

    public final boolean isAudioMixingEnabled() {
        return this.isAudioMixingEnabled;
    }

    public final boolean getEmojiEnabled() {
        return this.emojiEnabled;
    }

    public final boolean getBackgroundEnabled() {
        return this.backgroundEnabled;
    }

    public final boolean isGameKingEnabled() {
        return this.isGameKingEnabled;
    }

    public final boolean isLuckySpinDisabled() {
        return this.isLuckySpinDisabled;
    }

    public final boolean isTargetRestricted() {
        return this.isTargetRestricted;
    }
    /**
     * isTaskMode and isHostCenterEnabled have getters only and default to false.
     */
    private boolean isTaskMode;
    private boolean isHostCenterEnabled;

    public final boolean isTaskMode() {
        return this.isTaskMode;
    }

    public final boolean isHostCenterEnabled() {
        return this.isHostCenterEnabled;
    }
}
