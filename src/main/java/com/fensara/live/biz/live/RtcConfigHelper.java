package com.fensara.live.biz.live;

import com.fensara.live.utils.SecurityUtil;

public class RtcConfigHelper {
    // Loaded once from SecurityUtil when the class is initialised
    public static String rtcConfig = SecurityUtil.getKey();
}
