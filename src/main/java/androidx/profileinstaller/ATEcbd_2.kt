package androidx.profileinstaller

import com.fensara.live.biz.live.LiveDrawPrizeMsg
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.luckygift.DrawPrizeNoticeItemView
import com.fensara.live.biz.live.stream.player.UserLiveStreamPlayImpl
import com.fensara.live.utils.LogUtil

class ATEcbd_2(
    @JvmField val xtr: Any?,
    @JvmField val HEO: Int,
    @JvmField val LNsDYr: Any?,
    @JvmField val oMAttW: Int,
) : Runnable {

    override fun run() {
        // The type code decides how xtr and LNsDYr are cast; a mismatched pairing throws
        // ClassCastException.
        when (oMAttW) {
            TYPE_DRAW_PRIZE -> {
                val item = xtr as DrawPrizeNoticeItemView
                val msg = LNsDYr as LiveDrawPrizeMsg
                val targetUserId = HEO
                item.showPrize(msg, targetUserId)
            }
            else -> {
                val play = xtr as UserLiveStreamPlayImpl
                val errorCode = HEO
                // Non-null cast, so a null LNsDYr throws here before the callback runs.
                val channel = LNsDYr as String
                LiveRoomOpenLogHelper.joinRtcEndTime = System.currentTimeMillis()
                play.callback?.onError(errorCode.toString())
                LogUtil.getInstance().error("UserLiveStreamPlayImpl", "joinChannel: success $channel")
            }
        }
    }

    /**
     * Fixes the type code to TYPE_DRAW_PRIZE and passes the target user id through HEO.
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
