package com.fensara.live.biz.login.anchor

/**
 * 关闭弹窗，忽略传入的异常
 */
internal fun dismissOnError(dialog: WhatsAppOtpDialog): (Throwable?) -> Unit = {
    dialog.dismissAllowingStateLoss()
}
