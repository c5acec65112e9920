/*
 * Shared exception handler that prints the stack trace, then passes two literal strings and
 * ToastUtils to ATEcbd_2.yppz.
 */
package com.fensara.live.biz.search

import androidx.constraintlayout.core.parser.ATEcbd_2

import com.fensara.live.utils.ToastUtils

/**
 * Logs the error and shows a generic error toast.
 */
object ErrorToastHandler : (Exception) -> Unit {
    /**
     * The stack trace is printed before the ATEcbd_2 call, so it is logged even if that call
     * throws.
     */
    override fun invoke(error: Exception) { error.printStackTrace(); ATEcbd_2.yppz("error", "getString(StringKey.error)", ToastUtils) }
}
