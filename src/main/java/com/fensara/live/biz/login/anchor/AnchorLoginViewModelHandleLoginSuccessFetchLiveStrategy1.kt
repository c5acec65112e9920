/*
 * Suspends until LiveStrategyCallback, which holds the continuation, resumes it after
 * LiveStrategyModel.loadStrategy.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.utils.LiveStrategyModel
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 拉取直播间配置
 *
 * @return 是否成功
 */
internal suspend fun AnchorLoginViewModel.fetchLiveStrategy() = suspendCancellableCoroutine<Boolean> {
    LiveStrategyModel.loadStrategy(false, LiveStrategyCallback(it))
}
