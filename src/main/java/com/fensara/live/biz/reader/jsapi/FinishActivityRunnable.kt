/*
 * Runnable that finishes the activity which sent the given bridge request.
 */
package com.fensara.live.biz.reader.jsapi

import com.fensara.live.biz.reader.jsbridge.JSRequest

class FinishActivityRunnable(val request: JSRequest) : Runnable {
    override fun run() {
        request.activity.finish()
    }
}
