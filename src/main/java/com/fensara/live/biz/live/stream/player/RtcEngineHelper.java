package com.fensara.live.biz.live.stream.player;

import androidx.compose.runtime.internal.StabilityInferred;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

import org.jetbrains.annotations.Nullable;

/**
 * Puts a voice room's RTC engine in the role its user has: everyone joins as audience, a user on a
 * seat publishes as broadcaster while their microphone is on, and goes back to audience when it is
 * turned off. A null engine is ignored.
 */
@StabilityInferred(parameters = 0)
public final class RtcEngineHelper {

    public static final RtcEngineHelper helper = new RtcEngineHelper();

    /**
     * Called before joining: live-broadcasting channel, joined as audience.
     */
    public void setupVideoConfig(@Nullable RtcEngine rtcEngine) {
        if (rtcEngine == null) return;
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    public void setup(@Nullable RtcEngine rtcEngine) {
        if (rtcEngine == null) return;
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    public void release(@Nullable RtcEngine rtcEngine) {
        if (rtcEngine == null) return;
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }
}
