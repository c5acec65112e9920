/*
 * ViewModel holding two boolean LiveData flags, loading and refreshing; both stay unset until
 * something posts or sets a value.
 */
package com.fensara.live.biz.live.home;

import androidx.lifecycle.MutableLiveData;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class HomeSharedModel extends androidx.lifecycle.ViewModel {
    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
}
