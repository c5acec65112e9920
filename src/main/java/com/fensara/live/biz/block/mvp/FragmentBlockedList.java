/*
 * Hosts the blocked-list screen. onCreateView creates the view and the presenter, links them both
 * ways and returns the view's root layout. Every onResume reloads the list through the presenter,
 * so the list refreshes on first show and each time the user comes back.
 */
package com.fensara.live.biz.block.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fensara.live.framework.fragment.BaseFragment;
import com.fensara.live.network.ApiService;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragmentBlockedList extends BaseFragment {

    public BlockedListView listView;
    public BlockedListPresenter presenter;

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.listView = new BlockedListView(this);
        this.presenter = new BlockedListPresenter(this, this.listView);
        BlockedListView view = this.listView;
        // Must happen before any pull-to-refresh, because BlockedListView calls its presenter
        // without a null check.
        view.presenter = this.presenter;
        return view.rootView;
    }

    @Override
    @NonNull
    public final String getLivePageName() {
        return "my_blocked_list_stay";
    }

    @Override
    public final void onResume() {
        super.onResume();
        BlockedListPresenter presenter = this.presenter;
        // onCreateView runs before onResume in the fragment lifecycle, so the presenter is already
        // set here.
        Objects.requireNonNull(presenter);
        presenter.loadBlockedList();
    }
}
