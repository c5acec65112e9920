/*
 * Builds and drives the blocked-list UI for one fragment. The constructor inflates the layout,
 * labels the pull-to-refresh header and registers this object as the refresh delegate. A pull-down
 * calls presenter.loadBlockedList, and the presenter answers with showBlockedList or onLoadFailed,
 * both of which end the refresh animation. The adapter is created on the first non-null result and
 * sends row and unblock taps back to the presenter, while removeItem deletes one row in place. The
 * presenter field must be assigned before the first refresh, as FragmentBlockedList does right
 * after construction.
 */
package com.fensara.live.biz.block.mvp;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.block.adapter.BlockedListAdapter;
import com.fensara.live.framework.fragment.BaseFragment;
import com.fensara.live.strings.StringsHelper;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;
import java.util.Objects;

public class BlockedListView implements Contract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Assigned from outside after construction and null until then, so a refresh before assignment
     * throws a NullPointerException.
     */
    public Contract.Presenter presenter;
    public final BaseFragment fragment;
    public View rootView;
    public BGARefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AppCompatImageView emptyView;
    public BlockedListAdapter adapter;

    public BlockedListView(BaseFragment fragment) {
        this.fragment = fragment;
        // Inflated with no parent so that the fragment can return rootView from onCreateView and
        // let the fragment system attach it.
        this.rootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout._fragment_blocks, null, false);
        this.refreshLayout = this.rootView.findViewById(R.id.refreshLayout);
        this.recyclerView = this.rootView.findViewById(R.id.rv);
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        DrawableMachine.showImage(this.emptyView, "_ic_list_empty.png");
        this.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(ApplicationContext.getAppContext(), false);
        refreshViewHolder.setPullDownRefreshText(StringsHelper.get("pull_down_refresh"));
        refreshViewHolder.setRefreshingText(StringsHelper.get("loading"));
        refreshViewHolder.setReleaseRefreshText(StringsHelper.get("release_to_refresh"));
        refreshViewHolder.setLoadingMoreText(StringsHelper.get("loading"));
        this.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public final boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        this.presenter.loadBlockedList();
    }

    @Override
    public final void showBlockedList(ArrayList<BlockItem> items) {
        this.refreshLayout.endRefreshing();
        // A null result returns early; the list keeps whatever it showed before.
        if (this.fragment.getContext() == null || items == null) {
            return;
        }
        // The empty image shows only for a zero-length result: 0 items gives VISIBLE, 3 items
        // gives GONE.
        this.emptyView.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);
        // The first result creates the layout manager, adapter and click listener together. Later
        // results reuse the adapter through updateItems, so the listener is attached only once.
        if (this.adapter == null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getContext()));
            this.adapter = new BlockedListAdapter(this.fragment.getContext(), items);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.itemClickListener = new BlockedListAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(int position, BlockItem item) {
                    BlockedListView.this.presenter.onItemClick(position, item);
                }

                @Override
                public final void onUnblockClick(int position, BlockItem item) {
                    BlockedListView.this.presenter.unblockUser(item);
                }
            };
        } else {
            adapter.updateItems(items);
        }
    }

    @Override
    public final void onLoadFailed() {
        SingleItemBaseRecyclerViewAdapter adapter = this.adapter;
        // On failure the empty image appears only when nothing is on screen yet, so a list that
        // was already loaded stays visible.
        if (adapter == null || adapter.getItemCount() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.refreshLayout.endRefreshing();
    }

    @Override
    public final void removeItem(int position) {
        BlockedListAdapter listAdapter = this.adapter;
        // Throws if called before any list has been shown, since the adapter is created only in
        // showBlockedList.
        Objects.requireNonNull(listAdapter);
        // Out-of-range positions are ignored; for example, position 5 on a 3-item list removes
        // nothing but still runs the empty check below.
        if (position >= 0 && position < listAdapter.getItems().size()) {
            listAdapter.getItems().remove(position);
            listAdapter.notifyDataSetChanged();
        }
        SingleItemBaseRecyclerViewAdapter adapter = this.adapter;
        // Shows the empty image once the last row is gone, e.g. removing the only item leaves a
        // count of 0.
        if (adapter == null || adapter.getItemCount() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
