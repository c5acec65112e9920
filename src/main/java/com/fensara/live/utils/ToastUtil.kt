package com.fensara.live.utils

import com.fensara.live.strings.StringsHelper

object ToastUtil {

    /**
     * Tells the user that the request failed.
     */
    @JvmStatic
    fun error(t: Throwable?) = ToastUtils.show(StringsHelper.getString("error"))
}
