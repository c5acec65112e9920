/*
 * Lets a service push data into a WebView; emit listeners receive the service and the data.
 */
package com.fensara.live.biz.reader;

import android.webkit.WebView;

public interface SubService {
    void dispatch(WebView webView, Object data);

    interface OnEmitListener {
        void onEmit(SubService subService, Object data);
    }
}
