/*
 * Click handler for the recommendation dialog's views; it acts on the dialog it was built with.
 */
package com.fensara.live.biz.live.recommendbroadcaster

import android.view.View
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil

/**
 * [kind] 0 opens the recommended broadcaster's live room, any other value only closes the dialog.
 */
class DialogClickListener(private val dialog: RecommendBroadcasterDialog, private val kind: Int): 
    View.OnClickListener{
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with(dialog) {
                    // Reads the broadcaster held by the dialog's BehaviorRelay when the click
                    // happens; the dialog accepts one while it is being built, so the value exists
                    // by the time a click arrives.
                    OpenLiveRoomUtil.startLiveRoom(
                            viewModel.broadcasterRelay.value!!.channelId,
                            "recommend_pop",
                            null
                    )
                    // This goes through the dialog's dismiss override, so its subscriptions are
                    // disposed as well.
                    dismiss()
                }
            }
            else -> dialog.dismiss()
        }
    }
}
