/*
 * Forwards clicks on a blocked-list row to the adapter's OnItemClickListener. Kind 0 calls
 * onItemClick and any other kind calls onUnblockClick. Both get the position and the item fetched
 * from the adapter at that position when the click happens. With no listener set, the click is
 * dropped.
 */
package com.fensara.live.biz.block.adapter;

import android.view.View;

import com.fensara.live.biz.block.mvp.BlockItem;

public final class BlockItemClickListener implements View.OnClickListener {
    /**
     * BlockedListAdapter uses 0 for the whole row (clRoot) and 1 for the restore button.
     */
    public final int kind;
    public final BlockedListAdapter.ViewHolder holder;
    public final int position;

    public BlockItemClickListener(BlockedListAdapter.ViewHolder viewHolder, int position, int kind) {
        this.kind = kind;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BlockedListAdapter.ViewHolder viewHolder = this.holder;
                int i = this.position;
                // The adapter is reached through the holder at click time, so a listener set after
                // binding still receives clicks.
                BlockedListAdapter blockedListAdapter = viewHolder.outer;
                BlockedListAdapter.OnItemClickListener onItemClickListener = blockedListAdapter.itemClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i, (BlockItem) blockedListAdapter.getItem(i));
                    return;
                }
                return;
            default:
                BlockedListAdapter.ViewHolder viewHolder2 = this.holder;
                int i2 = this.position;
                BlockedListAdapter blockedListAdapter2 = viewHolder2.outer;
                BlockedListAdapter.OnItemClickListener onItemClickListener2 = blockedListAdapter2.itemClickListener;
                if (onItemClickListener2 != null) {
                    onItemClickListener2.onUnblockClick(i2, (BlockItem) blockedListAdapter2.getItem(i2));
                    return;
                }
                return;
        }
    }
}
