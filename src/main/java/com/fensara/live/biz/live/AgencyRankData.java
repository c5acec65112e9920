/*
 * Holds one row of the agency ranking. Avatar and nickname reads go through a MysteryProxy built
 * lazily from userId and mysteryManSetting, and the proxy's values win over the stored ones when
 * non-null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.aristocrat.MysteryProxy;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgencyRankData {
    public static final int $stable = 8;
    /**
     * userId, rankCredit and rank start as "", 0 and 0; the other fields start null.
     */
    private String userId = "";
    private Long rankCredit = 0L;
    private Integer rank = 0;
    private String avatar;
    private String nickname;
    private Long preRankNeedCredit;
    private String guildId;
    private MysteryManSetting mysteryManSetting;
    /**
     * transient, so it is left out of the serialized form and stays null after deserialization
     * until getMysteryProxy rebuilds it.
     */
    private transient MysteryProxy mysteryProxy;

    /**
     * Returns the proxy's mystery avatar when non-null, otherwise the stored avatar, which may
     * itself be null. While the proxy supplies an avatar, setAvatar has no visible effect.
     */
    public final String getAvatar() {
        MysteryProxy mysteryProxy = this.getMysteryProxy();
        String avatar;
        if (mysteryProxy != null) {
            avatar = mysteryProxy.getMysteryAvatar();
            if (avatar != null) {
                return avatar;
            }
        }

        avatar = this.avatar;
        return avatar;
    }

    public final String getGuildId() {
        return this.guildId;
    }

    public final MysteryManSetting getMysteryManSetting() {
        return this.mysteryManSetting;
    }

    /**
     * Builds the proxy once, from the userId and mysteryManSetting present at the first call, and
     * caches it. A later setUserId does not rebuild it unless setMysteryProxy(null) clears the
     * cache first.
     */
    public final MysteryProxy getMysteryProxy() {
        if (this.mysteryProxy == null) {
            this.mysteryProxy = new MysteryProxy(this.userId, this.mysteryManSetting, 1);
        }
        return this.mysteryProxy;
    }

    /**
     * Same order as getAvatar: the mystery nickname first, the stored nickname otherwise.
     */
    public final String getNickname() {
        MysteryProxy mysteryProxy = this.getMysteryProxy();
        String nickname;
        if (mysteryProxy != null) {
            nickname = mysteryProxy.getMysteryNickname();
            if (nickname != null) {
                return nickname;
            }
        }

        nickname = this.nickname;
        return nickname;
    }

    public final Long getPreRankNeedCredit() {
        return this.preRankNeedCredit;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final Long getRankCredit() {
        return this.rankCredit;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public final void setMysteryProxy(@Nullable MysteryProxy mysteryProxy) {
        this.mysteryProxy = mysteryProxy;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPreRankNeedCredit(Long preRankNeedCredit) {
        this.preRankNeedCredit = preRankNeedCredit;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setRankCredit(Long rankCredit) {
        this.rankCredit = rankCredit;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
