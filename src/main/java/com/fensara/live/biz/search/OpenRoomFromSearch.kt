/*
 * Resolves the current room status and calls openWithPwd with the result's channelId and the
 * literal "Search". It then turns a failed result into a toast or a thrown exception.
 */
package com.fensara.live.biz.search

import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.ToastUtils

/**
 * Opens the room of a search result; response errors are shown as a toast, other errors are rethrown.
 */
class OpenRoomFromSearch(private val itemBean: UserSearchResultBean) {
    suspend operator fun invoke() {
        val roomStatus = OpenRoomFactory.resolveRoomStatus()
        val channelId = itemBean.channelId
        val result = roomStatus.openWithPwd(channelId, "Search")
        val exception = result.exceptionOrNull()
        // A successful result returns with no further action.
        if (exception != null) {
            if (exception is ResponseException) {
                // A ResponseException whose response or msg is null is dropped without any toast.
                exception.response?.msg?.let { ToastUtils.show(it) }
            } else {
                // Any other failure leaves this suspend call and goes to whoever runs it, such as
                // the LoadingTask call in LiveStateLaunchAction.
                throw exception
            }
        }
    }
}
