/*
 * Shared exception handler that prints the stack trace, then shows the error toast.
 */
package com.fensara.live.biz.search

import com.fensara.live.strings.StringsHelper

import com.fensara.live.utils.ToastUtils

/**
 * Logs the error and shows a generic error toast.
 */
object ErrorToastHandler : (Exception) -> Unit {
    /**
     * The stack trace is printed before the toast, so it is logged even if showing it throws.
     */
    override fun invoke(error: Exception) { error.printStackTrace(); ToastUtils.show(StringsHelper.getString("error")) }
}
