package com.fensara.live.biz.live.popup.giftpanel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.bean.GiftItemBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Adapter contract shared by the per-tab gift grids so the pager can drive any tab's list alike.
 */
@StabilityInferred
public abstract class BaseGiftListAdapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void selectItem(int position);

    public abstract void updateItem(int position);

    public abstract void clear();

    public abstract void refresh();

    public abstract void release();

    /**
     * Callers may pass null.
     */
    public abstract void setGifts(@Nullable List<GiftItemBean> list);
}
