/*
 * Plain mutable holder for a user's level standing: the level number, the coins still needed, the
 * coins already recharged, and an optional list of IblVipLevelItem rows. Each field has a matching
 * getter and setter with no checks, so negative or inconsistent counts are stored exactly as
 * given.
 */
package com.fensara.live.biz.level;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LevelInfo {
    @NotNull
    public static final Companion Companion = new Companion();
    public static final int TOPIC_LEVEL = 10;
    public static final int $stable = 8;
    private int level;
    private int needRechargeCoins;
    private int rechargedCoins;
    @Nullable
    private ArrayList<IblVipLevelItem> userLevelList;

    public final int getLevel() {
        return this.level;
    }

    public final int getNeedRechargeCoins() {
        return this.needRechargeCoins;
    }

    public final int getRechargedCoins() {
        return this.rechargedCoins;
    }

    @Nullable
    public final ArrayList<IblVipLevelItem> getUserLevelList() {
        return this.userLevelList;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setNeedRechargeCoins(int needRechargeCoins) {
        this.needRechargeCoins = needRechargeCoins;
    }

    public final void setRechargedCoins(int rechargedCoins) {
        this.rechargedCoins = rechargedCoins;
    }

    public final void setUserLevelList(@Nullable ArrayList<IblVipLevelItem> userLevelList) {
        this.userLevelList = userLevelList;
    }

    public static final class Companion {
    }
}
