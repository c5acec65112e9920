/*
 * Holds party wall state: an observable wall tag and a shared event flow.
 */
package com.fensara.live.biz.live.party;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.live.WallTag;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PartyWallVM extends ViewModel
{
    public final @NotNull MutableLiveData<WallTag> wallTag = new MutableLiveData<>();

    /**
     * Title animation events from the wall pages: true slides the start button away, false back.
     */
    public final @NotNull MutableSharedFlow<Boolean> eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
}
