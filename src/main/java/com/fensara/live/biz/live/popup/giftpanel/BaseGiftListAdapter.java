/*
 * Declares what a gift panel page needs from its RecyclerView adapter: replacing the gift list,
 * selecting and removing rows, clearing, refreshing and releasing. GiftPanelAdapter keeps one per
 * tab and calls refresh on each.
 */
package com.fensara.live.biz.live.popup.giftpanel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.bean.GiftItemBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class BaseGiftListAdapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Sets the selected gift's batch count.
     */
    public abstract void selectPosition(int position);

    /**
     * Moves the row that refresh redraws.
     */
    public abstract void removeAt(int position);

    public abstract void clear();

    public abstract void refresh();

    public abstract void release();

    /**
     * Takes a nullable list, so implementations have to accept null.
     */
    public abstract void setGifts(@Nullable List<GiftItemBean> list);
}
