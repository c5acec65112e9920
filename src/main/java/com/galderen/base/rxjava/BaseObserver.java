/*
 * Gives RxJava's Observer no-op callbacks; subclasses may override onNext and onError, while
 * onSubscribe and onComplete are final.
 */
package com.galderen.base.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {
    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}
