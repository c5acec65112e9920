package com.fensara.live.biz.live.nineparsers;

import android.graphics.drawable.NinePatchDrawable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NineDrawableTool$4
        implements Observer<NinePatchDrawable> {

    public final void onSubscribe(Disposable d) {

    }

    /**
     * Any non-null result ends in a NullPointerException from throw null.
     */
    public final void onNext(NinePatchDrawable result) {
        if (result != null) {
            throw null;
        }
    }

    public final void onError(Throwable e) {

    }

    public final void onComplete() {

    }
}
