/*
 * Holds a charm count as observable state for a screen, starting at 0, so collectors of charmValue
 * receive each new value set on it.
 */
package com.live.user_center.wallet.charm_v2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AnchorCharmsViewModel extends ViewModel {

    @NotNull
    public final MutableStateFlow<Integer> charmValue = StateFlowKt.MutableStateFlow(0);

}
