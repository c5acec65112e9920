/*
 * Callback with a single no-argument method for success; it declares no failure method.
 */
package com.fensara.live.biz.live.logger;

public interface LogEventCallback {
    void onSuccess();
}
