/*
 * Keeps the UI state for a party-room game dialog in a ViewModel, so it outlives configuration
 * changes. That state is a LiveData list of GameBean entries and a StateFlow holding the typed
 * text.
 */
package com.fensara.live.biz.game.joy_game.dialog_party_room;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensara.live.biz.live.pattern.viewmodel.GameBean;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PartyRoomJoyGameViewModel extends ViewModel {

    @NotNull
    public final MutableLiveData<List<GameBean>> gameList = new MutableLiveData<>();

    @NotNull
    public MutableStateFlow<String> inputText = StateFlowKt.MutableStateFlow("");

}
