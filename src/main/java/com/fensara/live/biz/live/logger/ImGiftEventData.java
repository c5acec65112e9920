/*
 * Immutable event record holding a nullable user_id and two long values, time and im_up, all set
 * once in the constructor.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class ImGiftEventData extends BaseEventData {

    private final long time;
    private final long im_up;

    @Nullable
    private final String user_id;

    /**
     * Order is user_id, time, im_up; time and im_up are both long, so a swapped pair compiles but
     * records the wrong values.
     */
    public ImGiftEventData(@Nullable String user_id, long time, long im_up) {
        super();
        this.user_id = user_id;
        this.time = time;
        this.im_up = im_up;
    }

    public final long getIm_up() {
        return this.im_up;
    }

    public final long getTime() {
        return this.time;
    }

    @Nullable
    public final String getUser_id() {
        return this.user_id;
    }
}
