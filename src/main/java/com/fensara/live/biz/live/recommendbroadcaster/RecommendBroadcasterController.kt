package com.fensara.live.biz.live.recommendbroadcaster

import android.text.format.DateUtils
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

object RecommendBroadcasterController {

    /**
     * With no stored time the default is two hours in the past, so a first check treats the last
     * showing as long ago.
     */
    var lastShowTime: Long = SharedPreferenceUtil.getPreferences()
            .getLong("recommend_last_show_time", DateUtils.HOUR_IN_MILLIS * -2)
}
