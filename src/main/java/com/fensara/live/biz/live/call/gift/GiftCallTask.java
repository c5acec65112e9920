/*
 * Performs one gift-call step chosen by its int code, with a shared instance for each code from 0
 * to 4. It keeps no state of its own: each step reads or writes GiftCallConnectManager and
 * GiftCallManager, which is what lets JOIN repost itself. Codes 0 to 3 query the call status,
 * reset the connect state, mark the entry animation ended or check for a first frame, and every
 * other code runs the join branch.
 */
package com.fensara.live.biz.live.call.gift;

import android.os.Handler;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.live.LiveApiService;

import io.agora.rtc.RtcEngine;

public final class GiftCallTask implements java.lang.Runnable {
    public final int type;
    
    public static final GiftCallTask CALL_STATUS = new GiftCallTask(0);
    
    public static final GiftCallTask RESET = new GiftCallTask(1);
    
    public static final GiftCallTask TO_CHAT_PAGE = new GiftCallTask(2);
    
    public static final GiftCallTask FIRST_FRAME = new GiftCallTask(3);
    
    public static final GiftCallTask JOIN = new GiftCallTask(4);
    
    @Override
    public void run() {
        switch (type) {
            case 0: {
                LiveApiService.INSTANCE.queryGiftCallStatus(GiftCallConnectManager.INSTANCE.getChannelName(),
                        GiftCallConnectManager.INSTANCE.getGiftStatusCallback());
                return;
            }
            case 1: {
                // Returns the call state, the retry count and all three flags to their starting
                // values together.
                GiftCallConnectManager.INSTANCE.setCallState(0);
                GiftCallConnectManager.INSTANCE.setRetryCount(0);
                GiftCallConnectManager.INSTANCE.getNotified().set(false);
                GiftCallConnectManager.INSTANCE.getInfoReady().set(false);
                GiftCallConnectManager.INSTANCE.getAnimationEnded().set(false);
                return;
            }
            case 2: {
                // The entry animation counts as ended after the wait, so checkCallReady can move
                // on to the call once the token is there.
                GiftCallConnectManager.INSTANCE.getAnimationEnded().set(true);
                GiftCallConnectManager.INSTANCE.checkCallReady();
                return;
            }
            case 3: {
                // Hangs up with code 7 only if no first frame was recorded by the time this runs;
                // the join branch clears that flag before each join.
                if (!GiftCallManager.firstFrameReceived) {
                    GiftCallManager.INSTANCE.hangupCall(7, "");
                }
                return;
            }
            default: {
                // Acts only while the connect state is 4. In any other state the task does
                // nothing, which also ends the 500 ms retry loop.
                if (GiftCallConnectManager.INSTANCE.getCallState() == 4) {
                    if (GiftCallManager.rtcEngine != null) {
                        GiftCallManager.INSTANCE.setInChannel(false);
                        // Cleared here so that the FIRST_FRAME check sees only frames from this
                        // join.
                        GiftCallManager.firstFrameReceived = false;
                        // These settings are applied before joinChannelWithUserAccount so that the
                        // join uses them; the JSON parameter sets che.audio.enable.agc to false.
                        RtcEngine engine = GiftCallManager.rtcEngine;
                        if (engine != null) {
                            engine.enableAudio();
                            engine.enableVideo();
                            engine.setChannelProfile(0);
                            engine.setAudioProfile(0, 0);
                            engine.setParameters("{\"che.audio.enable.agc\":false}");
                        }
                        RtcEngine joinEngine = GiftCallManager.rtcEngine;
                        if (joinEngine != null) {
                            joinEngine.joinChannelWithUserAccount(GiftCallConnectManager.INSTANCE.getRtcToken(),
                                    GiftCallConnectManager.INSTANCE.getChannelName(), AccountModel.INSTANCE.getUserAccount());
                        }
                    } else {
                        // engine not ready yet, try joining again after 500 ms
                        Handler handler = GiftCallManager.mainHandler;
                        handler.postDelayed(JOIN, 500L);
                    }
                }
                return;
            }
        }
    }
    
    public GiftCallTask(int type) {
        this.type = type;
    }
}
