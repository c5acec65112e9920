/*
 * Holds one tab's horizontal placement as a left offset and a width, both float values printed as
 * Dp. The right edge is never stored and is only derived when printing. Equality and hashing both
 * use exactly these two fields, so two positions with the same left and width are interchangeable
 * as keys.
 */
package com.fensara.live.widget.compose_ui;

import StringBuilderHelper.ComposeNodeHelper;

import androidx.compose.runtime.Immutable;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Immutable
public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final int hashCode() {
        // Multiplying left's bits by 31 before adding makes order matter, so left 10 with width 20
        // usually hashes differently from left 20 with width 10.
        return Float.floatToIntBits(this.width) + (Float.floatToIntBits(this.left) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = ComposeNodeHelper.create("TabPosition(left=");
        sb.append((Object) Dp.EVCzZv(this.left));
        sb.append(", right=");
        // The right edge is computed on each call as left plus width: left 16 and width 80 print
        // right as 96.
        sb.append((Object) Dp.EVCzZv(this.left + this.width));
        sb.append(", width=");
        sb.append((Object) Dp.EVCzZv(this.width));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) other;
        // Each field is compared through Dp.ATEcbd rather than with ==, first left and then width,
        // and the first mismatch returns false.
        if (!Dp.ATEcbd(this.left, tabPosition.left)) {
            return false;
        }
        if (!Dp.ATEcbd(this.width, tabPosition.width)) {
            return false;
        }
        return true;
    }
}
