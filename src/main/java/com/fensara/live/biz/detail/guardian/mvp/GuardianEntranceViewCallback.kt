/*
 * Reads the result as a BaseResponse and, when it is non-null with code 0 and non-null data, casts
 * that data to Guardians; errors are ignored.
 */
package com.fensara.live.biz.detail.guardian.mvp

import com.fensara.live.biz.detail.Guardians
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GuardianEntranceViewCallback : Callback<Any?>() {
    override fun onSuccess(o: Any?) {
        val response = o as BaseResponse<*>?
        if (response != null && response.code == 0 && response.data != null) {
            val guardians = response.data as Guardians?
            throw NullPointerException()
        }
    }

    override fun onError(t: Throwable) {
    }
}
