/*
 * Contract for a reusable item view: it tests whether it accepts some data, binds that data with
 * an optional string, exposes its Android View, reports whether it is playing, and can be reset or
 * released.
 */
package com.fensara.live.biz.live.luckygift;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseNoticeItemView extends com.fensara.live.biz.live.game.views.BaseNoticeItemView {
    /**
     * Takes any Object, so each implementation decides which data types it accepts.
     */
    public boolean canDisplay(@NotNull Object data);

    public void bindData(@NotNull Object data, @Nullable String str);

    public void release();

    @NotNull
    public View getItemView();

    public boolean isPlaying();

    public void reset();

    /* The notice container plays views through the game notice calls, answered by the calls above. */
    @Override
    default boolean isBindable(@NotNull Object data) {
        return canDisplay(data);
    }

    @Override
    default void bind(@NotNull Object data, @Nullable String speaker) {
        bindData(data, speaker);
    }

    @Override
    default void show() {
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    default void hide() {
        release();
        getItemView().setVisibility(View.INVISIBLE);
    }

}
