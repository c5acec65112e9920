/*
 * Keeps the selected WallTag and a loading flag as LiveData in a ViewModel; both start with no
 * value, so getValue returns null until something sets or posts one.
 */
package com.fensara.live.biz.live.walls;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.live.WallTag;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LivesViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<WallTag> selectedWall = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
}
