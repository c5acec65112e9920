/*
 * Mutable settings for one combo view, with text size 12 and one line by default; isTypeOne is
 * true only when type is 1.
 */
package com.fensara.live.biz.live.widget;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ComboViewTag {

    public int type;
    public int count;

    @Nullable
    public String label;
    public int textSize = 12;
    public int maxLines = 1;
    public int delay;

    public final boolean isTypeOne() {
        return type == 1;
    }
}
