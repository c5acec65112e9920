/*
 * Receives the strategy parsed from the local cache file. On success it applies the strategy as
 * "LocalCache" and starts a network refresh with no callback and no log. On a read or parse error
 * it falls back to a network load that reports to the original callback.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.LiveStrategy
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LocalStrategyObserver(private val callback: Function1<Boolean, Unit>?, private val startTime: Long) :
    Observer<LiveStrategy> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(data: LiveStrategy) {
        LiveStrategyModel.applyStrategy("LocalCache", data, startTime, callback)
        LiveStrategyModel.loadNetworkStrategy(null, null)
    }

    override fun onError(e: Throwable) {
        LiveStrategyModel.loadNetworkStrategy(callback, startTime)
    }

    override fun onComplete() {
    }

}
