/*
 * Disposes the given subscription when a free-gift send fails; the throwable is ignored.
 */
package com.fensara.live.biz.live

import io.reactivex.disposables.Disposable

/**送免费礼物错误处理*/
class SendFreeGiftErrorHandler(private val disposable: Disposable) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        disposable.dispose()
    }
}
