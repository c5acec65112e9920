package com.fensara.live.biz.live.bean;

import java.util.concurrent.Callable;

/**
 * Both methods throw a NullPointerException on every call.
 */
class GiftListDao_Impl$3 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
