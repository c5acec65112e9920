/*
 * Exposes three public state flows for notice text, a visibility flag and call notice data. Each
 * starts as a Result with ResultCode.Null and no data, so collectors see an empty state before any
 * update, and writers set values on the flows directly.
 */
package com.fensara.live.biz.live.floating_screen;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.fensara.live.dialogs.activity_banner.Result;
import com.fensara.live.dialogs.activity_banner.ResultCode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class FloatingScreenViewModel extends ViewModel {

    @NotNull
    public final MutableStateFlow<Result<String>> noticeState = StateFlowKt.MutableStateFlow(new Result<>(null, ResultCode.Null, null));

    @NotNull
    public final MutableStateFlow<Result<Boolean>> visibilityState = StateFlowKt.MutableStateFlow(new Result<>(null, ResultCode.Null, null));

    /**
     * Even after a real value arrives, the CallNoticeEventData it carries may have a null caller
     * or callee.
     */
    @NotNull
    public final MutableStateFlow<Result<CallNoticeEventData>> callNoticeState = StateFlowKt.MutableStateFlow(new Result<>(null, ResultCode.Null, null));
}
