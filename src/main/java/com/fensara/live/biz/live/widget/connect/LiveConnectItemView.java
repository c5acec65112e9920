/*
 * Defines a view slot that shows one LiveConnectUser; the slot can be given a user, a mute state
 * and a slot number, reset, stopped, and asked whether it holds a given user id, which may be
 * null.
 */
package com.fensara.live.biz.live.widget.connect;

import android.view.View;

import com.fensara.live.biz.live.LiveConnectUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveConnectItemView {

    void setConnectUser(@NotNull LiveConnectUser liveConnectUser);

    void setMuted(boolean muted);

    void setSlot(int slot);

    void reset();

    @Nullable
    LiveConnectUser getConnectUser();

    @NotNull
    View getContentView();

    boolean matchesUser(@Nullable Integer userId);

    void onStop();
}
