/*
 * Holds a set of user-level on/off feature flags, each stored as a nullable Boolean with a plain
 * getter and setter and no other logic. A flag that was never set stays null, which is distinct
 * from false. Nothing here checks values, derives one flag from another or enforces an order of
 * calls, so every caller decides for itself how an absent flag is treated.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 用户配置相关
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class UserSwitch {
    public static final int $stable = 8;


    /**
     * As with every flag here, null means the value was never set, not that the feature is off.
     */
    @Nullable
    private Boolean agentNotice;

    @Nullable
    private Boolean broadcasterLogin;

    /**
     * user open live switcher
     */
    @Nullable
    private Boolean broadcasterOpenLive;

    @Nullable
    private Boolean callChat;


    /**
     * 弹幕消息开关
     */
    @Nullable
    private Boolean enableBarrageMessage;

    /**
     * emoji label开关
     */
    @Nullable
    private Boolean enableEmojiLabel;


    @Nullable
    private Boolean enableLocalMusic;

    @Nullable
    private Boolean enableMinimize;

    /**
     * 更新背景的功能开关
     */
    @Nullable
    private Boolean enableUpdateBg;

    /**
     * 是否允许东南亚主播开播入口
     */
    @Nullable
    private Boolean southAsiaBroadcasterOpenLive;


    /**
     * Each getter returns the stored Boolean unchanged, so an unset flag comes back as null;
     * unboxing it straight into a boolean, for example in an if condition, throws
     * NullPointerException, while Boolean.TRUE.equals(...) treats null as off.
     */
    @Nullable
    public final Boolean getAgentNotice() {
        return this.agentNotice;
    }

    @Nullable
    public final Boolean getBroadcasterLogin() {
        return this.broadcasterLogin;
    }

    @Nullable
    public final Boolean getBroadcasterOpenLive() {
        return this.broadcasterOpenLive;
    }

    @Nullable
    public final Boolean getCallChat() {
        return this.callChat;
    }

    @Nullable
    public final Boolean getEnableBarrageMessage() {
        return this.enableBarrageMessage;
    }

    @Nullable
    public final Boolean getEnableEmojiLabel() {
        return this.enableEmojiLabel;
    }

    @Nullable
    public final Boolean getEnableLocalMusic() {
        return this.enableLocalMusic;
    }

    @Nullable
    public final Boolean getEnableMinimize() {
        return this.enableMinimize;
    }

    @Nullable
    public final Boolean getEnableUpdateBg() {
        return this.enableUpdateBg;
    }

    /**
     * Like the other getters, this returns null until a value is set, even though its existing
     * comment describes an entry being allowed or not.
     */
    @Nullable
    public final Boolean getSouthAsiaBroadcasterOpenLive() {
        return this.southAsiaBroadcasterOpenLive;
    }


    /**
     * Setters store the argument as given with no checks, so passing null returns a flag to the
     * unset state rather than to false.
     */
    public final void setAgentNotice(@Nullable Boolean agentNotice) {
        this.agentNotice = agentNotice;
    }

    public final void setBroadcasterLogin(@Nullable Boolean broadcasterLogin) {
        this.broadcasterLogin = broadcasterLogin;
    }

    public final void setBroadcasterOpenLive(@Nullable Boolean broadcasterOpenLive) {
        this.broadcasterOpenLive = broadcasterOpenLive;
    }

    public final void setCallChat(@Nullable Boolean callChat) {
        this.callChat = callChat;
    }

    public final void setEnableBarrageMessage(@Nullable Boolean enableBarrageMessage) {
        this.enableBarrageMessage = enableBarrageMessage;
    }

    public final void setEnableEmojiLabel(@Nullable Boolean enableEmojiLabel) {
        this.enableEmojiLabel = enableEmojiLabel;
    }

    public final void setEnableLocalMusic(@Nullable Boolean enableLocalMusic) {
        this.enableLocalMusic = enableLocalMusic;
    }

    public final void setEnableMinimize(@Nullable Boolean enableMinimize) {
        this.enableMinimize = enableMinimize;
    }

    public final void setEnableUpdateBg(@Nullable Boolean enableUpdateBg) {
        this.enableUpdateBg = enableUpdateBg;
    }

    /**
     * This is the last setter; it behaves like the rest, and no setter ever changes any other
     * field.
     */
    public final void setSouthAsiaBroadcasterOpenLive(@Nullable Boolean southAsiaBroadcasterOpenLive) {
        this.southAsiaBroadcasterOpenLive = southAsiaBroadcasterOpenLive;
    }
}
