/*
 * Paging source for the followed list on the PK invite screen that always returns an empty page.
 * It reads the page-number key, which defaults to 1 on the first load, and sets only the
 * previous-page key.
 */
package com.live.pk.invite;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class InvitePKFollowedPagingSource extends PagingSource {

    @Override
    @Nullable
    public final Object load(@NotNull PagingSource.LoadParams loadParams, @NotNull Continuation continuation) {
        try {
            Integer key = (Integer) loadParams.getKey();
            int intValue = key != null ? key.intValue() : 1;

            PagingSource.LoadResult.Page page;

            // Passed as the Page's previous key: key 3 gives 2, while key 1 or a null key gives
            // none, so paging backward stops at page 1. The next key is always null, so paging
            // forward ends at once.
            Integer nextKey;
            if (intValue > 1) {
                nextKey = new Integer(intValue - 1);
            } else {
                nextKey = null;
            }

            page = new PagingSource.LoadResult.Page(EmptyList.INSTANCE, nextKey, null);
            return page;
        } catch (Exception e) {
            return new PagingSource.LoadResult.Error(e);
        }
    }

    @Override
    public final Object getRefreshKey(PagingState pagingState) {
        // A null refresh key makes a refresh load again from the default key 1.
        return null;
    }
}
