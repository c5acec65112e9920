/*
 * Handles a tap on a party seat. It launches a coroutine in the fragment's lifecycle scope and
 * asks PartyRoomManager to join the tapped seat for the current broadcaster. A rejected or failed
 * request shows a toast. The coroutine always ends by logging a PartyGetMic event with the user's
 * current seat and the seat they asked for.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartyJoinSeatEventData
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

internal class PartySeatClickAction(
    private val fragment: PartyRoomFragment,
    private val partySeatInfo: PartySeatInfo,
    private val mySeat: PartySeatInfo?,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // On any failure, sequence is reset to -1 so the final log shows that no seat was
            // obtained.
            var sequence = partySeatInfo.sequence
            // runCatching turns an exception from the join call into onFailure, so the exception
            // does not skip the final log.
            runCatching {
                PartyRoomManager.instance.joinPartySeat(
                    partySeatInfo.sequence,
                    true,
                    fragment.liveRoomItem?.broadcasterInfo?.userId
                )
            }.onSuccess {
                if (!it.isSuccess()) {
                    ToastUtils.show(it.msg ?: "")
                    sequence = -1
                } else {
                    LiveLogHelper.instance.log(
                        LiveLogType.ClickPartyUpMic, FromUserIdEventData(
                            AccountModel.instance.userId.toString(),
                            fragment.liveRoomItem?.broadcasterInfo?.userId,
                            type = "1"
                        )
                    )
                }
            }.onFailure {
                ToastUtils.show(StringsHelper.getString("error"))
                sequence = -1
            }

            // Seats are logged 1-based. For example, a current seat with sequence 2 is logged as
            // 3, while no current seat or a failed join is logged as -1.
            LiveLogHelper.instance.log(
                LiveLogType.PartyGetMic, PartyJoinSeatEventData(
                    mySeat?.sequence?.plus(1) ?: -1,
                    if (sequence != -1) sequence + 1
                    else -1
                )
            )
        }
    }
}
