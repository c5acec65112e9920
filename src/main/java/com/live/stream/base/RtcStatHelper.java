/*
 * Holds RTC traffic and quality figures for one channel and sends them as a single local video
 * statistics log entry. Callers update the public fields and then call reportStats, which copies
 * each value as a string into an MpkAgoraCallbackArgs bean. Nothing is reset after a report, so a
 * later call sends the same accumulated values again unless the caller clears them.
 */
package com.live.stream.base;

import androidx.compose.runtime.internal.StabilityInferred;

import com.live.bean.MpkAgoraCallbackArgs;
import com.fensara.live.biz.live.logger.LiveEventLog;
import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RtcStatHelper {

    public long totalDuration = 0;
    public long txBytes = 0;
    public long rxBytes = 0;

    public long txKbps;
    public long rxKbps;

    public long sentBitRateAverage = 0;
    public long sentFrameRateAverage = 0;
    public float txQualityAverage = 0;

    public long txKbpsAverage = 0;
    public long rxKbpsAverage = 0;

    public float txPacketLossRate = 0;
    public float txPacketLossSum = 0;
    public float txPacketLossRateFactor = 0;
    public float txValidPacketLossRate = 0;

    @NotNull
    public final String logTag;
    @NotNull
    public String channelName;
    public final int reportInterval = 5 * 60;

    public int localUserCount = 0;
    public int remoteUserCount = 0;

    public int txFrameCount = 0;
    public int rxFrameCount = 0;

    public int networkType = 0;
    public int decodeCount = 0;
    public int errorCount = 0;
    public int sampleCount = 0;


    public RtcStatHelper(@NotNull String tag) {
        logTag = tag;
        // Starts as an empty string rather than null because the field is marked non-null and is
        // copied into every report.
        channelName = "";
    }

    public final void reportStats() {
        MpkAgoraCallbackArgs bean = new MpkAgoraCallbackArgs();
        bean.setChannelName(channelName);
        bean.setTotalDuration(String.valueOf(totalDuration));
        bean.setTxBytes(String.valueOf(txBytes));
        bean.setTxKbps(String.valueOf(txKbps));
        bean.setTxKbpsAverage(String.valueOf(txKbpsAverage));
        bean.setRxBytes(String.valueOf(rxBytes));
        bean.setRxKbps(String.valueOf(rxKbps));
        bean.setRxKbpsAverage(String.valueOf(rxKbpsAverage));
        bean.setTxPacketLossRate(String.valueOf(txPacketLossRate));
        bean.setTxValidPacketLossRate(String.valueOf(txValidPacketLossRate));
        bean.setTxPacketLossRateFactor(String.valueOf(txPacketLossRateFactor));
        // The receive stream type is always sent as "1", whatever the fields hold.
        bean.setRxStreamType("1");
        bean.setSentBitRateAverage(String.valueOf(sentBitRateAverage));
        bean.setSentFrameRateAverage(String.valueOf(sentFrameRateAverage));
        // The receive bit rate, renderer frame rate and frozen rate are always sent as "0",
        // because this class keeps no figures for them.
        bean.setReceiveBitRateAverage(String.valueOf(0L));
        bean.setRendererOutputFrameRateAverage(String.valueOf(0L));
        bean.setFrozenRateAverage(String.valueOf(0L));
        bean.setTxQualityAverage(String.valueOf(txQualityAverage));

        // The bean is the payload and the message text is null; the resolution log does the
        // reverse and sends only text.
        LiveEventLog liveEventLog = new LiveEventLog(logTag, null, bean);
        LiveLogHelper.getInstance().log(LiveLogType.LiveVideoLocalStat, liveEventLog);
    }
}
