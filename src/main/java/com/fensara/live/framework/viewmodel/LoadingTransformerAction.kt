/*
 * Like the Disposable variant, but invoked with a Reactive Streams Subscription, which it ignores
 * before posting a new LoadingActionEvent to the model's loadingEvents.
 */
package com.fensara.live.framework.viewmodel

import org.reactivestreams.Subscription

internal class LoadingTransformerAction(private val model: LoadingViewModel) : Function1<Subscription, Unit> {

    override fun invoke(subscription: Subscription) {
        model.loadingEvents.postValue(LoadingActionEvent())
    }
}
