/*
 * Logs errors thrown by RxJava streams through one shared Consumer instance. It also holds a
 * static helper that sets a TextView from a string key and looks up a view by id.
 */
package com.fensara.live.biz.im.callrecord;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fensara.live.strings.StringsHelper;

import io.reactivex.functions.Consumer;

/**
 * 网络请求异常时的回调
 */
public final class ErrorLogConsumer implements Consumer<Throwable> {

    /**
     * One stateless instance serves as the onError callback for every subscription that passes it.
     */
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Throwable error) {
        // The error is written to the log so failures stay visible.
        Log.e("ErrorLogConsumer", error.toString(), error);
    }

    /**
     * The TextView text comes from `StringsHelper` by key; the lookup searches under `view`, not
     * under `item`.
     */
    public static View setTextAndFindView(String s, TextView item, View view, int toastViewId) {
        item.setText(StringsHelper.get(s));
        return view.findViewById(toastViewId);
    }
}
