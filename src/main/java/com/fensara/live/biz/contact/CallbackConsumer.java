package com.fensara.live.biz.contact;

import android.webkit.ValueCallback;

import com.fensara.live.biz.entity.UserInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Adapts an RxJava Consumer to a ValueCallback so that values emitted by an Observable reach
 * callback-style callers. The type field decides whether the incoming object is cast to a single
 * UserInfo or to a List.
 */
public final class CallbackConsumer implements Consumer<Object> {

    public final ValueCallback callback;
    // 0 forwards a single UserInfo, anything else a list
    public final int type;

    public CallbackConsumer(ValueCallback callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // Type 0 skips a null callback but passes on a null user, while the list branch skips a
        // null list and needs a non-null callback. An object of the wrong class fails at the cast.
        switch (this.type) {
            case 0:
                ValueCallback valueCallback = this.callback;
                UserInfo userInfo = (UserInfo) o;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(userInfo);
                    return;
                }
                return;
            default:
                ValueCallback valueCallback2 = this.callback;
                List list = (List) o;
                if (list != null) {
                    valueCallback2.onReceiveValue(list);
                    return;
                }
                return;
        }
    }
}
