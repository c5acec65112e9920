/*
 * Callback for an image request that receives either a response or a failure object, and neither
 * may be null.
 */
package com.fensara.live.biz.image;

import org.jetbrains.annotations.NotNull;

public interface ImageRequestCallback {

    void onResponse(@NotNull ImageResponse response);

    void onFailure(@NotNull ImageFailed failure);
}
