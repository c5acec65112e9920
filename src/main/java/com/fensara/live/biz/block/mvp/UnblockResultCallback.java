package com.fensara.live.biz.block.mvp;

import android.webkit.ValueCallback;

import com.fensara.live.network.ApiService;

import java.util.Objects;

/**
 * Receives the answer to an unblock confirmation for one row. It keeps the presenter, row position
 * and item so that a positive answer removes the right entry and unblocks the right broadcaster.
 */
public final class UnblockResultCallback implements ValueCallback<Boolean> {
    public final BlockedListPresenter presenter;
    public final int position;
    public final BlockItem item;

    public UnblockResultCallback(BlockedListPresenter presenter, int position, BlockItem item) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onReceiveValue(Boolean unblocked) {
        Objects.requireNonNull(presenter);
        // On confirmation, drop the row locally and then tell the server
        if (unblocked) {
            // The row goes before the request is sent, so the list updates without waiting for the
            // server. A false answer leaves both the list and the server untouched.
            presenter.view.removeItem(position);
            ApiService.instance.unblockUser(item.getBroadcasterId(), new EmptyCallback());
        }
    }
}
