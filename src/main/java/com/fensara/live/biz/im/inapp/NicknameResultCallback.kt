/*
 * Passes a RongIMClient integer result to a TextView on the main thread. Success hands name, count
 * and nicknameText to CountTextRunnable, while an error shows only name.
 */
package com.fensara.live.biz.im.inapp

import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rong.imlib.RongIMClient

internal class NicknameResultCallback(
    val name: String,
    val view: TextView,
    val nicknameText: String
) :
    RongIMClient.ResultCallback<Int?>() {
    override fun onSuccess(o: Int?) {
        AndroidSchedulers.mainThread().scheduleDirect(CountTextRunnable(name, o, view, nicknameText))
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        AndroidSchedulers.mainThread().scheduleDirect { view.text = name }
    }
}
