/*
 * Marquee variant that reports no ghost copy and sets its scroll offsets from the container and
 * content widths, stopping instead when canScroll is false; if viewRef yields null, reset does
 * nothing.
 */
package com.fensara.live.biz.live.widget;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MarqueeWithoutGhost extends Marquee {

    public MarqueeWithoutGhost(@NotNull MarqueeView view) {
        super(view);
    }

    @Override
    public final void reset() {
        MarqueeView marqueeView = (MarqueeView) viewRef.get();

        if (marqueeView != null) {
            float containerWidth = marqueeView.getWidth() - marqueeView.getPaddingLeft() - marqueeView.getPaddingRight();
            float contentWidth = marqueeView.getChildAt(0).getWidth();

            if (!canScroll()) {
                stop();
            } else {
                // Example: a 300 px wide view with no padding and 450 px content gives gap 100,
                // resetOffset 250, scrollEnd 550, midOffset 550, nearStartThreshold 500 and
                // loopOffset 1150.
                float gap = containerWidth / 3f;
                float scrollDistance = contentWidth - containerWidth;
                float startOffsetValue = scrollDistance + gap;
                resetOffset = startOffsetValue;
                scrollEnd = startOffsetValue + containerWidth;
                midOffset = contentWidth + gap;
                nearStartThreshold = (containerWidth / 6f) + contentWidth;
                loopOffset = (startOffsetValue + contentWidth) + contentWidth;
            }
        }
    }

    @Override
    public final boolean hasGhost() {
        return false;
    }
}
