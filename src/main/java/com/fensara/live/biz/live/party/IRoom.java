/*
 * Room contract that also listens for room changes and slide-to-clean-screen events. It exposes
 * flows that signal room closure and clean-screen, plus a per-index slot permission check.
 */
package com.fensara.live.biz.live.party;

import com.fensara.live.biz.live.manager.ChangeRoomController;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface IRoom extends
        ChangeRoomController.OnChangeRoomListener,
        ChangeRoomController.OnSlideCleanScreenListener
{
    @NotNull SharedFlow<Unit> roomClosedFlow();

    boolean isSlotAllowed(int i);

    @NotNull SharedFlow<Unit> cleanScreenFlow();

}
