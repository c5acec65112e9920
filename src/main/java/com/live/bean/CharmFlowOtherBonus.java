/*
 * Groups other income movements: exchange to diamonds, system punishment, system reward,
 * transform-all, withdrawal and failed withdrawal. Each is a nullable Long with its own getter and
 * setter, and no field is worked out from the others.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 其它收入
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowOtherBonus {
    public static final int $stable = 8;

    /**
     * Named exchangeToDiamonds here but exchangedToDiamonds in CharmFlowData, so copy between the
     * two by hand.
     */
    @Nullable
    private Long exchangeToDiamonds;

    /**
     * Nothing here fixes the sign of systemPunish or systemReward, so the class does not say
     * whether a penalty is stored as a negative number.
     */
    @Nullable
    private Long systemPunish;

    @Nullable
    private Long systemReward;

    @Nullable
    private Long transformAll;

    @Nullable
    private Long withdraw;

    /**
     * withdrawFailed and withdraw are set separately; changing one does not change the other.
     */
    @Nullable
    private Long withdrawFailed;

    public final @Nullable Long getExchangeToDiamonds() {
        return this.exchangeToDiamonds;
    }

    public final void setExchangeToDiamonds(@Nullable Long exchangeToDiamonds) {
        this.exchangeToDiamonds = exchangeToDiamonds;
    }

    public final @Nullable Long getSystemPunish() {
        return this.systemPunish;
    }

    public final void setSystemPunish(@Nullable Long systemPunish) {
        this.systemPunish = systemPunish;
    }

    public final @Nullable Long getSystemReward() {
        return this.systemReward;
    }

    public final void setSystemReward(@Nullable Long systemReward) {
        this.systemReward = systemReward;
    }

    public final @Nullable Long getTransformAll() {
        return this.transformAll;
    }

    public final void setTransformAll(@Nullable Long transformAll) {
        this.transformAll = transformAll;
    }

    public final @Nullable Long getWithdraw() {
        return this.withdraw;
    }

    public final void setWithdraw(@Nullable Long withdraw) {
        this.withdraw = withdraw;
    }



    public final @Nullable Long getWithdrawFailed() {
        return this.withdrawFailed;
    }

    public final void setWithdrawFailed(@Nullable Long withdrawFailed) {
        this.withdrawFailed = withdrawFailed;
    }
}
