/*
 * Shows the request's message as a centered long toast on the request's activity; both mode
 * branches make the same call, so every mode shows an identical toast.
 */
package com.fensara.live.biz.reader.jsapi

import android.widget.Toast

import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.utils.ToastUtils

class ToastRunnable(val request: JSRequest, val message: String, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                ToastUtils.showCenterToast(request.activity, message, Toast.LENGTH_LONG)
            }
            else -> {
                ToastUtils.showCenterToast(request.activity, message, Toast.LENGTH_LONG)
            }
        }
    }

}
