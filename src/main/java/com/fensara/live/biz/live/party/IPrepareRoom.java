/*
 * Extends the room contract with a shared flow that emits search result items.
 */
package com.fensara.live.biz.live.party;

import com.fensara.live.biz.live.SearchLiveRoomItem;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface IPrepareRoom extends IRoom
{
    @NotNull SharedFlow<SearchLiveRoomItem> getSearchItemFlow();
}
