/*
 * Base RecyclerView holder for room wall items: it keeps the item view as rootView, carries an
 * optional Glide listener and click listener for the adapter to assign, and leaves binding to
 * subclasses.
 */
package com.fensara.live.biz.live.walls;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 房间基类
 */
@StabilityInferred(parameters = 0)
public abstract class RoomItemHolder extends RecyclerView.ViewHolder {

    @Nullable
    public RoomWallAdapter.GlideDrawableRequestListener glideListener;

    @Nullable
    public RoomWallAdapter.OnItemClickListener onItemClickListener;

    @NotNull
    public View rootView;

    public RoomItemHolder(@NotNull View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * item arrives as a nullable Object, so implementations must check it against viewType before
     * using it.
     */
    public abstract void bindData(@NotNull Context context, int position, int viewType, @Nullable Object item);
}
