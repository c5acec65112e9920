/*
 * Declares the callbacks a live-room host exposes: numbered action hooks, selection and text
 * updates, link-user and user-list changes, and two queries. Only onStreamLoadingStart has a
 * default body; every other method must be implemented.
 */
package com.fensara.live.biz.live;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.live.bean.GiftItemBean;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveRoomDelegate {

    final class Companion {
    }

    final class DefaultImpls {
    }

    @Nullable
    Object checkGiftSendable(@NotNull GiftItemBean giftItemBean, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Returns a nullable Integer, so callers must handle null rather than assume a position exists
     * for every user id.
     */
    @Nullable
    Integer getPositionByUserId(@NotNull String userId);

    void onEleventhAction();

    void onEighthAction();

    void onFifthAction();

    void onFirstAction();

    void onFourthAction();

    void onIndexSelected(int index);

    /**
     * userId and user are both nullable, so implementations must cope with either one missing.
     */
    void onLinkUserChanged(@Nullable String userId, int source, @Nullable LiveRoomMsgLinkDataUser user);

    void onNinthAction();

    void onSearchItemSelected(@NotNull SearchLiveRoomItem searchLiveRoomItem);

    void onSecondAction();

    void onSeventhAction();

    void onSixthAction();

    void onTenthAction();

    void onTextUpdated(@Nullable String text);

    void onThirdAction();

    void onThirteenthAction();

    void onTwelfthAction();

    void onUserListUpdated(@NotNull ArrayList<UserInfo> arrayList);

    /**
     * The stream lost its connection and is loading again.
     */
    default void onStreamLoadingStart() {
    }
}
