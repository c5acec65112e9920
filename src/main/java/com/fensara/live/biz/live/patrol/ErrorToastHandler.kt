/*
 * Shared exception handler that prints the stack trace and shows the generic localized error
 * toast.
 */
package com.fensara.live.biz.live.patrol

import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal object ErrorToastHandler : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        error.printStackTrace()
        ToastUtils.show(StringsHelper.getString("error"))
    }
}
