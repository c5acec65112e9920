/*
 * Turns a free-gift send result into the coroutine's Boolean result. On success it also starts the
 * combo animation by pushing a new ComboEvent onto the socket event relay.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.utils.generateUuid
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**送免费礼物结果处理*/
class SendFreeGiftResultHandler(
    private val continuation: CancellableContinuation<Boolean>,
    private val gift: GiftItemBean,
) : (PackageUseResultInfo) -> Unit {
    override fun invoke(info: PackageUseResultInfo) {
        // Only exactly one successful unit counts as success: 0 or 2 both resume with false.
        val success = info.successAmount == 1
        continuation.resume(success)
        if (success) {
            //构建一个comboEvent对象，通知combo动画开始
            LiveRoomSocketEventCenter.comboEventRelay.accept(ComboEvent().apply {
                comboId = generateUuid()
                giftBean = gift
                lastComboTime = System.currentTimeMillis()
                // The combo shows one gift under a fresh id, timed from now.
                curNeedDisplayNum = 1
            })
        }
    }
}
