package com.fensara.live.biz.live.patrol;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * 用于缓存巡逻数量和标识的ViewModel
 */
@StabilityInferred(parameters = 0)
public final class PatrolRecordViewModel extends ViewModel
{
    // 缓存巡逻数量
    public final @NotNull MutableStateFlow<Integer> count = StateFlowKt.MutableStateFlow(0);

    // 缓存巡逻状态标识
    public final @NotNull MutableStateFlow<Boolean> enabled = StateFlowKt.MutableStateFlow(false);
}
