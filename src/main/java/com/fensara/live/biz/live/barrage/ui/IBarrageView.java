/*
 * Contract for a view that is told when a ChatMessageLatest is added or removed, and that reports
 * a floating offset and duration.
 */
package com.fensara.live.biz.live.barrage.ui;

import com.fensara.live.biz.live.ChatMessageLatest;

import org.jetbrains.annotations.NotNull;

public interface IBarrageView {

    void onBarrageAdded(@NotNull ChatMessageLatest message);

    void onBarrageRemoved();

    float getFloatingOffset();

    long getFloatingDuration();
}
