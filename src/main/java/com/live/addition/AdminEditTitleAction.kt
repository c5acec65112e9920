/*
 * Opens a title-editing dialog prefilled with the current room title. When the user submits, it
 * sends the new title for the current channel inside the fragment's lifecycle scope, with a
 * loading task wrapped around the request. On success the title is stored locally under a fixed
 * key and a success toast is shown. On failure the server's error message is toasted instead.
 */
package com.live.addition

import androidx.lifecycle.lifecycleScope
import com.live.popup.menu.LiveAdminMenuDialog
import com.live.popup.menu.LiveEditTitleDialog
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.utils.LoadingTask
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getString
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.showDialog
import kotlinx.coroutines.launch

class AdminEditTitleAction(
    private val adminMenuDialog: LiveAdminMenuDialog,
    private val fragment: AnchorLiveAdditionFragment
) : () -> Unit {
    override fun invoke() {
        LiveEditTitleDialog().apply {
            initialTitle = fragment.liveRoomViewModel.roomInfo.value?.data?.title
            submitListener = {
                val channelId = fragment.liveRoomViewModel.roomInfo.value?.data?.channelId
                if (channelId != null) {
                    fragment.lifecycleScope.launch {
                        LoadingTask.runTask(onError = ShowErrorToast) {
                            val r = LiveApiService.updateLiveInfo(channelId, title = it)
                            if (r.isSuccess()) {
                                // A null submitted title is stored as an empty string.
                                SharedPreferenceUtil.saveString("key_last_live_title", it ?: "")
                                ToastUtils.show(getString(StringKey.success))
                            } else {
                                ToastUtils.show(r.errorMessage())
                            }
                        }
                    }
                }
            }
        }.showDialog(adminMenuDialog.childFragmentManager, "edit_title")
    }
}
