/*
 * Room contract the host activity talks to: a room passes on room changes and slide-to-clean-screen
 * results, and exposes flows that signal room closure and clean-screen, plus a per-index slot
 * permission check and whether room swapping is allowed.
 */
package com.fensara.live.biz.live.party;

import com.fensara.live.biz.live.SearchLiveRoomItem;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface IRoom
{
    @NotNull SharedFlow<Unit> getRoomClosedFlow();

    boolean isSlotAllowed(int i);

    @NotNull SharedFlow<Unit> getCleanScreenFlow();

    void onRoomItemChanged(@NotNull SearchLiveRoomItem item);

    void setClearScreen(boolean isClear);

    boolean isFloatingEnabled();

}
