/*
 * Holds the state of a record screen: a map from string keys to paged Record flows, plus mutable
 * state flows for the selected tab index and the refreshing flag. The fields are final, but the
 * flows inside can change, so observers see updates without this object being replaced.
 */
package com.fensara.live.biz.liv.usercenter.diamonds;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.paging.PagingData;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RecordState {
    @NotNull
    public final Map<String, Flow<PagingData<Record>>> pagingFlows;
    @NotNull
    public final MutableStateFlow<Integer> selectedTab;
    @NotNull
    public final MutableStateFlow<Boolean> refreshing;

    /**
     * Stores the three references exactly as given; the map is not copied.
     */
    public RecordState(@NotNull Map<String, Flow<PagingData<Record>>> pagingFlows, @NotNull MutableStateFlow<Integer> selectedTab, @NotNull MutableStateFlow<Boolean> refreshing) {
        this.pagingFlows = pagingFlows;
        this.selectedTab = selectedTab;
        this.refreshing = refreshing;
    }
}
