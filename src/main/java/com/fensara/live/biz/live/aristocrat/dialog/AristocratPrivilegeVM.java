/*
 * Keeps screen state in public fields: a nullable list of AristocratEquityDesc, a selected index
 * flow that starts at 0, and a description text flow that starts at null. The class has no methods
 * that update them, so callers write the fields and flows directly.
 */
package com.fensara.live.biz.live.aristocrat.dialog;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.live.AristocratEquityDesc;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AristocratPrivilegeVM extends ViewModel {

    @Nullable
    public List<AristocratEquityDesc> equityDescList;

    @NotNull
    public final MutableStateFlow<Integer> selectedIndex = StateFlowKt.MutableStateFlow(0);

    @NotNull
    public final MutableStateFlow<String> descriptionText = StateFlowKt.MutableStateFlow(null);

    public AristocratPrivilegeVM() {
    }
}
