/*
 * Implements PreLoader and adds a nested VideoCanvas subclass whose constructor passes a null view,
 * and the engine event handler used when joining a channel without audio.
 */
package com.fensara.live.biz.live.preload;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.LogUtil;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.video.VideoCanvas;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PreLoaderImpl implements PreLoader {

    public final class RemoteVideoCanvas extends VideoCanvas {

        protected RemoteVideoCanvas() {
            super((View) null);
        }
    }

    /**
     * Agora RTC event handler used when joining a channel without audio: errors and a successful
     * join are logged with their details.
     */
    public static final class JoinRoomWithoutAudioHandler extends IRtcEngineEventHandler {
        @Override
        public final void onError(int err) {
            super.onError(err);
            LogUtil.getInstance().info("UserLiveStreamPlayImpl", "joinChannel joinRoomWithoutAudio, onError" + err);
        }

        @Override
        public final void onJoinChannelSuccess(@Nullable String channel, int uid, int elapsedTime) {
            super.onJoinChannelSuccess(channel, uid, elapsedTime);
            LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "joinChannel joinRoomWithoutAudio, onJoinChannelSuccess");
        }
    }
}
