/*
 * Drives a countdown with one number per animation run. Each run shows its count. When a run ends,
 * the fragment replays the animation with the count minus one, and the last step hands a new chat
 * room item to the live room view model to enter.
 */
package com.live.preview

import android.view.animation.Animation
import android.widget.TextView
import com.fensara.live.biz.account.AccountModel
import com.live.bean.AnchorSearchLiveRoomItem
import kotlin.jvm.internal.Ref

internal class AnchorPreviewFragmentCountdownListener(
    private val textRef: Ref.ObjectRef<TextView>,
    private val count: Int,
    private val fragment: AnchorPreviewFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        textRef.element?.text = count.toString()
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Starting at 3 shows 3, 2 and 1, and at 1 or below the room is entered instead of
        // continuing the countdown.
        if (count <= 1) {
            val item = AnchorSearchLiveRoomItem()
            item.broadcasterInfo = AccountModel.currentAccount?.userInfo
            // Channel id and cover come from current LiveData values and may be null.
            item.channelId = fragment.liveRoomViewModel.liveRoomEssential.value?.channelId
            item.cover = fragment.previewViewModel.coverLiveData.value?.url
            item.roomType = "chat"
            item.switchableRoomType = 0
            fragment.liveRoomViewModel.searchLiveRoomItem.value = item
        } else {
            fragment.playStartCountDownAnimation(textRef.element, count - 1)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
