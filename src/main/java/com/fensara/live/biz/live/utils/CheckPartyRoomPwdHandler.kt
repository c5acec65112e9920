/*
 * Checks a password typed into a party room dialog against the server. On a match, it resumes the
 * waiting continuation with that password, logs a trace and closes the dialog. invoke runs the
 * request inside LoadingTask.runTask. checkResult is set only when the server rejects the
 * password, so a match and a failed request both return null.
 */
package com.fensara.live.biz.live.utils

import androidx.fragment.app.DialogFragment
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CheckPartyRoomPwdHandler(
    private val item: SearchLiveRoomItem,
    private val continuation: CancellableContinuation<String>
) {

    suspend fun invoke(fragment: DialogFragment, pwd: String): Result<Boolean>? {
        var checkResult: Result<Boolean>? = null
        LoadingTask.runTask {
            val result = LiveApiService.verifyRoomPwd(item.channelId, pwd)
            val checkResponse = result.getOrNull()
            // A response counts only when isSuccess holds and data is non-null. Anything else is
            // treated as an error and its message is toasted.
            val isSuccess = checkResponse.isSuccess() && checkResponse?.data != null
            if (isSuccess) {
                if (checkResponse?.data == true) {
                    // The continuation may already be completed, for example by the dismiss
                    // action, so it is resumed at most once.
                    if (!continuation.isCompleted) {
                        continuation.resume(pwd)
                    }
                    LiveLogHelper.getInstance().logTrace(
                        TraceLogType.PartyInputPwdSuccess,
                        LiveTraceLog(0, pwd, 0L)
                    )
                    // dismissAllowingStateLoss does not throw if the fragment's state has already
                    // been saved.
                    fragment.dismissAllowingStateLoss()
                } else {
                    // The server answered false, meaning a wrong password. The dialog stays open
                    // and the caller gets success(false).
                    checkResult = Result.success(false)
                }
            } else {
                val err = checkResponse.errorMessage()
                ToastUtils.showToast(err)
            }
        }
        return checkResult
    }

}
