/*
 * Supplies RTC settings shared across the app: a token read once when the class loads, and default
 * encoder dimensions picked from the app's resolution setting.
 */
package com.live.stream.base;

import com.fensara.live.app.AppConfig;
import com.fensara.live.utils.SecurityUtil;

import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * 声网配置帮助类
 */
public class RtcConfigHelper {

    public static String securityToken = SecurityUtil.getKey();

    public static VideoEncoderConfiguration.VideoDimensions getDefaultDimensions() {
        // High resolution gives 1280x720; otherwise 640x360.
        return AppConfig.isHighResolution() ? VideoEncoderConfiguration.VD_1280x720 : VideoEncoderConfiguration.VD_640x360;
    }

}
