/*
 * Holds a single observable flag, exchangeDone, in a ViewModel, so it survives configuration
 * changes and is shared by all observers scoped to the same owner.
 */
package com.fensara.live.biz.live.recharge;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ExchangeDiamondDialogVM extends ViewModel {
    @NotNull
    public final UnPeekLiveData<Boolean> exchangeDone = new UnPeekLiveData<>();
}
