/*
 * Agora RTC event handler used when joining a channel without audio. Errors are logged with their
 * code. A successful join is logged and then handed to the main thread as an Aek_2 built from the
 * channel and uid.
 */
package com.fensara.live.biz.live.preload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Aek_2;
import com.fensara.live.utils.LogUtil;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.Nullable;

public final class PreLoaderImpl$joinRoomWithoutAudio$handler$1 extends IRtcEngineEventHandler {
    @Override
    public final void onError(int err) {
        super.onError(err);
        LogUtil.getInstance().info("UserLiveStreamPlayImpl", "joinChannel joinRoomWithoutAudio, onError" + err);
    }

    @Override
    public final void onJoinChannelSuccess(@Nullable String channel, int uid, int elapsedTime) {
        super.onJoinChannelSuccess(channel, uid, elapsedTime);
        LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "joinChannel joinRoomWithoutAudio, onJoinChannelSuccess");
        // The follow-up runs through RxAndroid's main-thread scheduler, not on the thread that
        // delivered the SDK callback.
        AndroidSchedulers.mainThread().scheduleDirect(new Aek_2(channel, null, null, uid, 2));
    }
}
