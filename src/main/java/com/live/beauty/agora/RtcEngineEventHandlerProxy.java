/*
 * Agora engine event handler that forwards four callbacks to every listener in handlers and drops
 * the callback arguments, so listeners learn only that an event happened. It also folds remote
 * video stats into public running sums and a sample count.
 */
package com.live.beauty.agora;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;

public class RtcEngineEventHandlerProxy extends IRtcEngineEventHandler {
    /**
     * Public and not synchronized. Adding or removing a listener while a callback is iterating
     * makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public ArrayList<RtcEngineEventHandler> handlers = new ArrayList<>();

    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineEventHandler handler : handlers) {
            handler.joinChannelSuccess();
        }
    }

    @Override
    public final void onUserJoined(int uid, int elapsed) {
        for (RtcEngineEventHandler handler : handlers) {
            handler.userJoined();
        }
    }

    @Override
    public final void onUserOffline(int uid, int reason) {
        for (RtcEngineEventHandler handler : handlers) {
            handler.userOffline();
        }
    }

    @Override
    public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEngineEventHandler handler : handlers) {
            handler.remoteVideoStateChanged();
        }
    }

    /**
     * Width and height keep only the latest sample and are not summed.
     */
    public int width;
    public int height;
    /**
     * Running totals; divide by statsCount to get a mean. For example, renderer rates of 30 and 20
     * over two callbacks give 50 / 2 = 25. These sums are ints, so they wrap past
     * Integer.MAX_VALUE.
     */
    public int rendererOutputFrameRateSum;
    public int decoderOutputFrameRateSum;
    public int receivedBitrateSum;
    public int statsCount;

    @Override
    public final void onRemoteVideoStats(RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
        // 累计远端视频统计数据
        synchronized (this) {

            width = stats.width;
            height = stats.height;
            rendererOutputFrameRateSum += stats.rendererOutputFrameRate;
            decoderOutputFrameRateSum += stats.decoderOutputFrameRate;
            receivedBitrateSum += stats.receivedBitrate;
            statsCount += 1;
        }
    }

    public static class StatsInfo {
    }
}
