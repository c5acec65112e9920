/*
 * Handles the patrol dialog's confirm choice. A true value opens a confirmation dialog, and its
 * callback, in the dialog's lifecycle scope, sets the user's avatar field to the dialog's
 * channelId and emits true on the view model's successFlow on success. A false value only shows
 * the patrol_tip1 toast.
 */
package com.fensara.live.biz.live.patrol

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

internal class PatrolConfirmListener(private val dialog: PatrolDialog) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        // The request runs only after this second confirmation, and a null channelId is sent as an
        // empty string.
        if (confirm) dialog.showConfirmDialog {
            dialog.lifecycleScope.launch {
                LoadingTask.runTask(block = {
                    val response =
                        LiveApiService.updateUserField(field = "avatar", value = dialog.channelId.orEmpty())
                    if (!response.isSuccess) { ToastUtils.show(response.errorMessage) }
                    else {
                        dialog.viewModel.avatarHandledFlow.emit(true)
                        ToastUtils.show(StringsHelper.getString("success"))
                    }
                }, onError = {
                    it.printStackTrace()
                    ToastUtils.show(StringsHelper.getString("error"))
                })
            }
        } else ToastUtils.show(StringsHelper.getString("patrol_tip1"))
    }
}
