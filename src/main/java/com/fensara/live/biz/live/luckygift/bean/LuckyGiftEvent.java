/*
 * Carries one lucky gift event as public mutable fields: a two-slot int position, plus optional
 * text, URL and win record.
 */
package com.fensara.live.biz.live.luckygift.bean;

import com.fensara.live.biz.live.LuckyWin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuckyGiftEvent {
    @NotNull
    public int[] position = new int[2];
    @Nullable
    public String text;
    @Nullable
    public String url;
    @Nullable
    public LuckyWin luckyWin;
}
