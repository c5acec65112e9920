/*
 * Suspends until StrategyManager's request reports back, resuming with true on success and false
 * on failure.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.strategy.StrategyManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 拉取偏好设置
 *
 * @return 是否成功
 */
internal suspend fun AnchorLoginViewModel.fetchStrategy() = suspendCancellableCoroutine<Boolean> {
    StrategyManager.getInstance()
        .loadStrategy(StrategyCallback(it))
}
