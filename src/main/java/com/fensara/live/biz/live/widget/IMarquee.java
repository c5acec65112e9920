/*
 * Control surface of a marquee scroller: reset, stop, speed, scroll offsets and gap, ghost
 * presence, and running, paused and scrollable states.
 */
package com.fensara.live.biz.live.widget;

/**
 * marquee
 */
public interface IMarquee {

    void reset();

    void stop();

    boolean hasGhost();

    void setSpeed(int speed);

    float getStartOffset();

    float getEndOffset();

    float getGap();

    boolean isRunning();

    boolean isPaused();

    boolean isScrollable();

    final class Companion {
    }
}
