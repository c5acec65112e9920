/*
 * Checks a party room password with LiveApiService.verifyPartyPassword against the fragment's
 * current channel. If data is true, it marks getPwd, traces the success, dismisses the dialog and
 * requests an RTC token with the same password. If data is false, it returns Result.success(false)
 * so the dialog can react. Thrown exceptions and unsuccessful responses show an error and return
 * null.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import androidx.fragment.app.DialogFragment
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful
import com.fensara.live.utils.toErrorMessage
import kotlin.jvm.internal.Ref

internal class PartyPasswordSubmitAction(
    private val fragment: PartyRoomFragment,
    private val getPwd: Ref.BooleanRef,
    private val roomInfo: SearchLiveRoomItem?,
) {
    suspend operator fun invoke(dialog: DialogFragment, pwd: String): Result<Boolean>? {
        val res = try {
            // The !! throws when currentRoom or its channelId is null, and the catch below turns
            // that into the error path.
            LiveApiService.verifyRoomPwd(fragment.currentRoom?.channelId!!, pwd)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(StringsHelper.getString("error"))
            return null
        }
        try {
            val response = res.getOrNull()
            if (response.isSuccessful() && response?.data != null) {
                if (response.data == true) {
                    // This is set before dismissing, so PartyPasswordDismissAction reads true and
                    // skips finishLive.
                    getPwd.element = true
                    LiveLogHelper.getInstance()
                        .trace(TraceLogType.PartyInputPwdSuccess, LiveTraceLog(0, pwd, 0L))
                    dialog.dismissAllowingStateLoss()
                    val partyRoomInfo = roomInfo
                    fragment.requestRtcToken(partyRoomInfo, pwd)
                    return null
                }
                // Only a wrong password reports a result back to the dialog
                return Result.success(false)
            } else {
                val message = response.toErrorMessage()
                ToastUtils.show(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(StringsHelper.getString("error"))
        }
        return null
    }
}
