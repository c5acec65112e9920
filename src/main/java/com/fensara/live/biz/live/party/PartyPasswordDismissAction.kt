/*
 * Runs when the password dialog closes. If getPwd is still false, meaning no password was
 * accepted, it calls fragment.finishLive(5, false). The dismissal is traced either way.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import kotlin.jvm.internal.Ref

internal class PartyPasswordDismissAction(
    private val getPwd: Ref.BooleanRef,
    private val fragment: PartyRoomFragment,
) : () -> Unit {
    override fun invoke() {
        if (!getPwd.element) {
            fragment.finishLive(5, false)
        }
        LiveLogHelper.getInstance().trace(TraceLogType.PartyInputPwdDismiss, LiveTraceLog(0, "", 0L))
    }
}
