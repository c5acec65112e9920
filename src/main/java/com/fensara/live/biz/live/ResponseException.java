/*
 * Unchecked exception that wraps a failed BaseResponse and keeps it for callers to inspect.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.network.BaseResponse;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ResponseException extends RuntimeException {
    public static final int $stable = 8;
    @Nullable
    private final BaseResponse<?> response;

    public ResponseException(@Nullable BaseResponse<?> response) {
        // The message joins code, key and msg with single spaces and prints null for each part
        // when response is null, so a null response yields the message "null null null".
        super((response != null ? Integer.valueOf(response.getCode()) : null) + " " + (response != null ? response.getKey() : null) + ' ' + (response != null ? response.getMsg() : null));
        this.response = response;
    }

    @Nullable
    public final BaseResponse<?> getResponse() {
        return this.response;
    }
}
