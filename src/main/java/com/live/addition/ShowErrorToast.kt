/*
 * Shows one generic error toast for any exception, ignoring its details.
 */
package com.live.addition

import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getString

object ShowErrorToast : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        ToastUtils.showToast(getString(StringKey.error))
    }
}
