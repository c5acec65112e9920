/*
 * Handles a follow request's outcome. On true it shows the follow_success toast and hides the gift
 * layout; false or null does nothing.
 */
package com.fensara.live.biz.live.detail.v2

import android.view.View
import android.webkit.ValueCallback
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.ToastUtils

class FollowResultCallback(

    private val activity: DetailV2Activity
) : ValueCallback<Boolean?> {
    override fun onReceiveValue(result: Boolean?) {
        if (result == true) {
            ToastUtils.showToast(
                StringsModel.getInstance().lookup("follow_success")
            )
            activity.binding.giftLayout.visibility = View.GONE
        }
    }
}
