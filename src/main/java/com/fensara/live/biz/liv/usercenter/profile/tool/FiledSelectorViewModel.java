package com.fensara.live.biz.liv.usercenter.profile.tool;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the value the user picked; observers get it on the main thread through LiveData.
 */
@StabilityInferred(parameters = 0)
public final class FiledSelectorViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<String> selectedValue = new MutableLiveData<>();
}
