/*
 * Declares the MVP contract for a live-room search screen: the view side exposes result, loading,
 * empty, error, refresh and paging callbacks for a presenter to drive, and the presenter interface
 * adds nothing beyond the base Mvp presenter.
 */
package com.fensara.live.biz.live.walls;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.biz.live.SearchLiveRoomItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间搜索类
 */
@StabilityInferred(parameters = 1)
public final class Contract {

    public interface View extends Mvp.View {
        void showSearchResults(@NotNull List<SearchLiveRoomItem> items);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void hideEmpty();

        void showError();

        void beginRefreshing();

        void beginRefreshingForSpecialUser();

        void notifyItemsChanged();

        void loadMoreIfNeeded();
    }

    public interface Presenter extends Mvp.Presenter {
    }
}
