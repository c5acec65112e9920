/*
 * Adds a state flow of party background info to the regulations view model. It starts as null, so
 * readers must handle an empty value until one is set.
 */
package com.fensara.live.biz.live.party.prepare;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.PartyBgInfo;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PartyRoomPrepareViewModel extends LiveRegulationsViewModel
{
    public @NotNull MutableStateFlow<PartyBgInfo> bgInfo = StateFlowKt.MutableStateFlow(null);
}
