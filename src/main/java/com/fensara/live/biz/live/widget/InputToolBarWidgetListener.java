/*
 * Callbacks from the input toolbar for its buttons, text edits and dismissal.
 */
package com.fensara.live.biz.live.widget;

import com.fensara.live.biz.live.bean.GiftItemBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InputToolBarWidgetListener {

    void onEmojiClick();

    void onGiftPanelClick();

    void onVoiceClick();

    void onSendClick();

    void onKeyboardClick();

    /**
     * Compiled form of a Kotlin suspend function: it returns a Boolean result, or the coroutine
     * suspended marker while the send is pending.
     */
    @Nullable
    Object sendGift(
            @NotNull GiftItemBean giftItemBean,
            @NotNull Continuation<? super Boolean> continuation
    );

    void onTextChanged(@Nullable String text);

    void onDismiss();

}
