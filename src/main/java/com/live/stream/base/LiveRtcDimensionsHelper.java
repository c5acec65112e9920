/*
 * Keeps the encoder resolution last chosen for an RTC session and reports a change once a reason
 * for it has been set. The callback gets the current dimensions and a 720p flag, and channels
 * whose name starts with "live" also get a resolution-change log entry. Callers first assign
 * currentDimensions and changeReason and then call reportResolutionChange, which clears the reason
 * afterwards so the same change is not reported twice.
 */
package com.live.stream.base;

import com.fensara.live.biz.live.logger.LiveEventLog;
import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.LinkedList;

/**
 * Holds the current video encoder dimensions and reports resolution changes
 * together with their reason (network type, network quality or call end).
 * The [LiveLogHelper] is used to log the changes in video resolution.
 */
public class LiveRtcDimensionsHelper {
    
    public static final VideoEncoderConfiguration.VideoDimensions DIMENSIONS_720P = VideoEncoderConfiguration.VD_1280x720;
    public static final VideoEncoderConfiguration.VideoDimensions DIMENSIONS_480P = VideoEncoderConfiguration.VD_640x480;
    
    public final DimensionsCallback callback;
    public String channelName;

    /**
     * Starts at 720p, so a report made before any assignment passes is720P as true.
     */
    public VideoEncoderConfiguration.VideoDimensions currentDimensions = DIMENSIONS_720P;
    public final LinkedList<Integer> pendingEvents = new LinkedList<>();
    public int lastNetworkState = -1;
    /**
     * Zero means nothing is pending; 1 to 5 and the two call-end codes 6 and 7 pick the reason
     * text that is logged.
     */
    public int changeReason = 0;
    public int retryCount = 0;
    public final String logTag;
    public float qualityScore = 0;

    public LiveRtcDimensionsHelper(String tag, DimensionsCallback callback) {
        this.callback = callback;
        this.logTag = tag;
    }

    /**
     * Callback interface for dimension changes
     */
    public interface DimensionsCallback {
        void onDimensionsChanged(VideoEncoderConfiguration.VideoDimensions dimensions, boolean is720P);
    }

    private static final int RESOLUTION_REASON_CALL_END = 0x0006;
    private static final int RESOLUTION_REASON_CALL_END_2 = 0x0007;

    public final void reportResolutionChange() {
        if (changeReason == 0) return;

        String reasonStr = "";
        
        // Any other non-zero reason is still reported, with an empty reason text.
        switch (changeReason) {
            case 1:
                reasonStr = "网络类型切换为：WIFI、4G、5G";
                break;
            case 2:
                reasonStr = "网络类型切换为：2G、3G";
                break;
            case 3:
                reasonStr = "网络质量侦测为极差";
                break;
            case 4:
                reasonStr = "网络质量侦测为差";
                break;
            case 5:
                reasonStr = "网络质量侦测为正常";
                break;
            case RESOLUTION_REASON_CALL_END:
                reasonStr = "通话结束重置分辨率，网络状态为WIFI、4G、5G";
                break;
            case RESOLUTION_REASON_CALL_END_2:
                reasonStr = "通话结束重置分辨率，网络状态为2G、3G";
                break;
        }
        
        if (callback != null) {
            // The 720p flag compares references, so it is true only when currentDimensions is the
            // DIMENSIONS_720P constant itself.
            callback.onDimensionsChanged(currentDimensions, currentDimensions == DIMENSIONS_720P);
        }

        // A null or non-"live" channel name skips logging, but the callback above has already run.
        if (channelName != null && channelName.startsWith("live")) {
            LiveEventLog liveEventLog = new LiveEventLog(logTag,
                    "change_resolution_ratio width : " + currentDimensions.width +
                            " height : " + currentDimensions.height +
                            " reason : " + changeReason + "," + reasonStr,
                    null
            );
            LiveLogHelper.getInstance().log(LiveLogType.LiveResolutionChange, liveEventLog);
        }

        // Cleared only after both the callback and the log, so a callback that throws leaves the
        // reason pending.
        changeReason = 0;
    }
}
