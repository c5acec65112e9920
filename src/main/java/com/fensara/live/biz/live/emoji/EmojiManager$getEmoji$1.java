package com.fensara.live.biz.live.emoji;

import com.fensara.live.biz.live.LiveEmoji;
import com.fensara.live.biz.live.LiveEmojiResp;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Stores the server's emoji list as the cached data, then hands it to the caller's callback.
 */
public final class EmojiManager$getEmoji$1 extends Callback {
    public final Function1<List<LiveEmoji>, Unit> function;

    @Override
    public void onSuccess(Object result) {
        BaseResponse response = (BaseResponse) result;
        if (ExtendFunctionKt.isSuccess(response)) {
            LiveEmojiResp data;
            List list;
            // A null response, data or list is stored as an empty list. An empty list makes later
            // getEmoji calls fetch again.
            if (response == null || (data = (LiveEmojiResp) response.getData()) == null
                    || (list = data.getList()) == null) {
                list = EmptyList.INSTANCE;
            }
            EmojiManager.INSTANCE.setData(list);
            if (function != null) {
                function.invoke(list);
            }
        } else {
            // On failure the caller's callback is never invoked.
            EmojiManager.INSTANCE.onLoadFailed();
        }
    }

    public EmojiManager$getEmoji$1(Function1<? super List<LiveEmoji>, Unit> function) {
        this.function = (Function1<List<LiveEmoji>, Unit>) (Function1) function;
    }
}
