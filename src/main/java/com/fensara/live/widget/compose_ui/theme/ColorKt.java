/*
 * Defines packed Compose color values as long constants, all computed once in the static block
 * when the class first loads.
 */
package com.fensara.live.widget.compose_ui.theme;

public final class ColorKt {
    public static final long DarkGray;
    public static final long Gray;
    public static final long LightGray;

    static {
        // The first six Color calls keep no result; only the three gray values assigned below are
        // stored in the public fields and can be read by callers.
        androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
        androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
        androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
        androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
        androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
        androidx.compose.ui.graphics.ColorKt.Color(4286403168L);
        DarkGray = androidx.compose.ui.graphics.ColorKt.Color(4281545523L);
        Gray = androidx.compose.ui.graphics.ColorKt.Color(4288256409L);
        LightGray = androidx.compose.ui.graphics.ColorKt.Color(4294440951L);
    }
}
