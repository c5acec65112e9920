package com.fensara.live.biz.live.recommendbroadcaster

import android.app.Activity
import android.text.format.DateUtils
import com.fensara.live.biz.live.RecommendBroadcaster
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

object RecommendBroadcasterController {
    @JvmField
    val instance = this

    /**
     * With no stored time the default is two hours in the past, so a first check treats the last
     * showing as long ago.
     */
    var lastShowTime: Long = SharedPreferenceUtil.getPreferences()
            .getLong("recommend_last_show_time", DateUtils.HOUR_IN_MILLIS * -2)

    /**
     * Emits the broadcaster to recommend, or fails when the last showing is less than two hours
     * ago or the server has none.
     */
    fun prepareDisplay(): Observable<RecommendBroadcaster> =
        if (System.currentTimeMillis() - lastShowTime < DateUtils.HOUR_IN_MILLIS * 2) {
            Observable.error(IllegalStateException("recommend broadcaster shown recently"))
        } else {
            Observable.create(RecommendBroadcasterSource.recommendBroadcasterSource as ObservableOnSubscribe<RecommendBroadcaster>)
        }

    /**
     * Shows the recommendation, stores the time of this showing and runs onEnd once it is closed.
     */
    fun display(activity: Activity, broadcaster: RecommendBroadcaster, onEnd: () -> Unit) {
        lastShowTime = System.currentTimeMillis()
        SharedPreferenceUtil.getPreferences().edit().putLong("recommend_last_show_time", lastShowTime).apply()
        RecommendBroadcasterDialog(activity, broadcaster).apply {
            setOnDismissListener(DismissCallback(onEnd))
        }.show()
    }
}
