/*
 * Contract for a reusable item view: it tests whether it accepts some data, binds that data with
 * an optional string, exposes its Android View, reports whether it is playing, and can be reset or
 * released.
 */
package com.fensara.live.biz.live.luckygift;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseNoticeItemView {
    /**
     * Takes any Object, so each implementation decides which data types it accepts.
     */
    public boolean canDisplay(@NotNull Object obj);

    public void bindData(@NotNull Object obj, @Nullable String str);

    public void release();

    @NotNull
    public View getItemView();

    public boolean isPlaying();

    public void reset();

}
