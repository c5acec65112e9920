package com.fensara.live.biz.live.components;

/**
 * Binding adapters of the cover pickers' RatioHeightConstraintLayout.
 */
public final class RatioHeightConstraintLayoutKt {

    /**
     * Covers are picked square, as the popular wall shows them (its card sets heightRatio 1.0).
     */
    public static void bindRatioHeight(RatioHeightConstraintLayout layout) {
        layout.setHeightRatio(1.0f);
    }

    public static void applyPreviewCoverRatio(RatioHeightConstraintLayout layout) {
        bindRatioHeight(layout);
    }
}
