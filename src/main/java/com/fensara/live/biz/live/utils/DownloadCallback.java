/*
 * Reports the outcome of a download: the saved file on success, or an optional error message on
 * failure, each with the URL and request tag.
 */
package com.fensara.live.biz.live.utils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadCallback {
    void onSuccess(@Nullable String url, @Nullable String requestTag, @NotNull File file);

    void onFailed(@Nullable String url, @Nullable String requestTag, @Nullable String errorMsg);
}
