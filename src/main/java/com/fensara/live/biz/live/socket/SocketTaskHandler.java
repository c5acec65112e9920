/*
 * Handler for one socket event: the event name, an optional JSON payload and a source string.
 * Implementations may throw JSONException while reading the payload.
 */
package com.fensara.live.biz.live.socket;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public abstract interface SocketTaskHandler {
    abstract void handleTask(@NotNull String event, @Nullable JSONObject payload, @NotNull String source) throws JSONException;
}
