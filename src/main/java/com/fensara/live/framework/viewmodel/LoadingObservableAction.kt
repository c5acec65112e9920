/*
 * Rx callback that ignores the Disposable it receives and sends a fresh LoadingActionEvent to the
 * model's loadingEvents.
 */
package com.fensara.live.framework.viewmodel

import io.reactivex.disposables.Disposable

internal class LoadingObservableAction(private val model: LoadingViewModel) : Function1<Disposable, Unit> {

    override fun invoke(d: Disposable) {
        model.loadingEvents.postValue(LoadingActionEvent())
    }
}
