/*
 * Holds three public MutableLiveData values: a message string, a UserInfo and a list of strings.
 * Because they live in a ViewModel, they survive configuration changes, and an observer that
 * attaches again receives the last value set.
 */
package com.fensara.live.biz.liv.usercenter.setting.v2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.entity.UserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SettingV2ViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<String>> itemListLiveData = new MutableLiveData<>();
}
