/*
 * Network callback for broadcaster extra info: errors are ignored, and a non-null response that
 * passes the code and message test has its data cast to BroadcasterExtraInfo.
 */
package com.fensara.live.biz.detail.model;

import com.fensara.live.biz.detail.BroadcasterExtraInfo;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class BroadcasterExtraInfoCallback extends Callback {
    @Override
    public final void onError(@NotNull Throwable throwable) {
    }

    @Override
    public final void onSuccess(@Nullable Object data) {
        BaseResponse response = (BaseResponse) data;
        if (response != null) {
            // Either test is enough, so a nonzero code with a null message still goes on.
            if (response.getCode() == 0 || response.getMsg() == null) {
                BroadcasterExtraInfo info = (BroadcasterExtraInfo) response.getData();
                // always ends in a NullPointerException
                throw null;
            }
        }
    }
}
