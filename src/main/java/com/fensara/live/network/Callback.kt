/*
 * Routes a network result to a success or error hook, and turns token and account failures into a
 * login event. With checkToken set, a BaseResponse whose code matches any Code entry posts
 * Event.LoginLogicEvent on the Android main thread and goes to onError. Every other result reaches
 * onSuccess, which passes through onResponse to onResult, so a subclass can override whichever
 * hook it uses.
 */
package com.fensara.live.network

import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses override onSuccess (or onResponse / onResult) or onError; none does anything by
 * default.
 */
abstract class Callback<in T> {
    fun deliver(data: T?, checkToken: Boolean) {
        var isFinish = false
        if(checkToken){
            if (data is BaseResponse<*>) {
                val model = data as BaseResponse<T>
                // Example: code 10010304 (OtherDeviceLogin) fails this test, so an event is
                // posted, while code 0 passes and sets isFinish.
                if (model.code != Code.TokenEmpty.code && model.code != Code.TokenFormatError.code && model.code != Code.TokenInvalid.code && model.code != Code.TokenTimeOut.code && model.code != Code.OtherDeviceLogin.code && model.code != Code.Block.code) {
                    isFinish = true
                } else {
                    //需要请求token
                    AndroidSchedulers.mainThread().scheduleDirect {
                        EventBus.getDefault().post(Event.LoginLogicEvent(model.code))
                    }
                }
            } else {
                isFinish = true
            }
        }else{
            isFinish = true
        }

        if(!isFinish) {
            // This runs on the calling thread without waiting for the scheduled post, and a null
            // msg gives an empty message.
            onError(Throwable(if (data is BaseResponse<*>) {data.msg ?: ""} else {""}))
        }else{
            onSuccess(data)
        }
    }

    open fun onSuccess(data: T?) = onResponse(data)

    // Other names subclasses give the success hook.
    open fun onResponse(data: T?) = onResult(data)

    open fun onResult(data: T?) {
    }

    open fun onError(t: Throwable) {

    }

    open fun onFailure(t: Throwable) = onError(t)
}
