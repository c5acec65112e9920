/*
 * Defines the contract for a feature behind a lock: state queries, lock, unlock and refresh calls,
 * a click hook, and the texts and numbers shown for the lock.
 */
package com.fensara.live.biz.live.utils.locked;

import org.jetbrains.annotations.NotNull;

public interface ILockedFeature {
    boolean isLocked();

    boolean isUnlocked();

    void lock();

    void refreshLockState();

    void unlock();

    @NotNull
    String getLockTip();

    void onUnlockClicked();

    @NotNull
    String getLockTitle();

    @NotNull
    String getLockMessage();

    int getRequiredLevel();

    int getUnlockCount();
}
