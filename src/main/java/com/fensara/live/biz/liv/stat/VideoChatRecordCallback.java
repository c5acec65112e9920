/*
 * A network Callback whose error handler does nothing and whose success handler only converts the
 * response to a string.
 */
package com.fensara.live.biz.liv.stat;

import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class VideoChatRecordCallback extends Callback {

    @Override
    public final void onError(@NotNull Throwable th) {
    }

    @Override
    public final void onSuccess(@Nullable Object response) {
        // A non-null response that is not a BaseResponse makes this cast throw ClassCastException.
        Objects.toString((BaseResponse) response);
    }
}
