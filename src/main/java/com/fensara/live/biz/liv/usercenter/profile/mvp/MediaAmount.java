/*
 * Mutable holder pairing a media count with its display label; the label is annotated not-null.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import org.jetbrains.annotations.NotNull;

public final class MediaAmount {
    public int count;
    @NotNull
    public String label;

    public MediaAmount(int count, @NotNull String label) {
        this.count = count;
        this.label = label;
    }
}
