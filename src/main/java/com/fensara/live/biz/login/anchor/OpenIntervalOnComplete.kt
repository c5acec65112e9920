/*
 * Emits the view model's action into countdownFlow; as a suspend call it needs a coroutine.
 */
package com.fensara.live.biz.login.anchor

internal suspend fun AnchorLoginViewModel.openIntervalOnComplete() {
    countdownFlow.emit(action)
}
