package androidx.profileinstaller

import com.fensara.live.biz.live.LiveDrawPrizeMsg
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.luckygift.DrawPrizeNoticeItemView
import com.fensara.live.biz.live.stream.player.UserLiveStreamPlayImpl
import com.fensara.live.utils.LogUtil

class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Int,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // The type code decides how target and extra are cast; a mismatched pairing throws
        // ClassCastException.
        when (kind) {
            TYPE_DRAW_PRIZE -> {
                val item = target as DrawPrizeNoticeItemView
                val msg = extra as LiveDrawPrizeMsg
                val targetUserId = argument
                item.showPrize(msg, targetUserId)
            }
            else -> {
                val play = target as UserLiveStreamPlayImpl
                val errorCode = argument
                // Non-null cast, so a null extra throws here before the callback runs.
                val channel = extra as String
                LiveRoomOpenLogHelper.joinRtcEndTime = System.currentTimeMillis()
                play.callback?.onError(errorCode.toString())
                LogUtil.getInstance().error("UserLiveStreamPlayImpl", "joinChannel: success $channel")
            }
        }
    }

    /**
     * Fixes the type code to TYPE_DRAW_PRIZE and passes the target user id through argument.
     */
    constructor(
        item: DrawPrizeNoticeItemView,
        msg: LiveDrawPrizeMsg,
        targetUserId: Int,
    ) : this(item, targetUserId, msg, TYPE_DRAW_PRIZE)

    private companion object {
        const val TYPE_DRAW_PRIZE = 2
    }
}
