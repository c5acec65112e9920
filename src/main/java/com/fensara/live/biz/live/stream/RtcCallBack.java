/*
 * Callback contract for an engine becoming ready or failing, with an optional message.
 */
package com.fensara.live.biz.live.stream;

import org.jetbrains.annotations.Nullable;

public interface RtcCallBack {
    void onRtcReady();

    void onError(@Nullable String msg);
}
