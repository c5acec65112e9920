/*
 * Mutable description of one animation to play: an optional video, gift and animation names, link
 * user data, a room id, a priority and an optional decoration URL, all held in public fields.
 */
package com.fensara.live.biz.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AnimatePlayBean {
    public static final class Companion {}

    @Nullable
    public AnimationVideo animationVideo;
    public boolean autoPlay;
    @Nullable
    public String giftName;
    @Nullable
    public String animationName;
    @Nullable
    public LiveRoomMsgLinkDataUser linkData;
    @Nullable
    public String roomId;
    @Nullable
    public Integer priority;
    /** Decoration drawn over an enter animation. */
    @Nullable
    public String decorationSvgaUrl;

    /**
     * priority starts at 3 on every new instance; being a boxed Integer it can still be set to
     * null afterwards.
     */
    public AnimatePlayBean() {
        super();
        this.priority = Integer.valueOf(3);
    }
}
