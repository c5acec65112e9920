/*
 * Holds party wall state: an observable wall tag and a shared event flow.
 */
package com.fensara.live.biz.live.party;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.live.WallTag;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PartyWallVM extends ViewModel
{
    public final @NotNull MutableLiveData<WallTag> wallTag = new MutableLiveData<>();

    /**
     * The factory's result is cast to SharedFlowImpl, so this line depends on the factory
     * returning that class.
     */
    public final @NotNull SharedFlowImpl eventFlow = (SharedFlowImpl) SharedFlowKt.EVCzZv(0, 0, null, 7);
}
