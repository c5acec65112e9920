package com.fensara.live.biz.live.widget

import android.view.View

/**
 * Kind 0 means close; any other value means replay. Nothing happens when no listener is set.
 */
class LiveRoomEndingClickListener(private val view: LiveRoomEndingView, private val kind:Int) : View.OnClickListener {

    override fun onClick(v: View?){
        when (kind) {
            0 -> {
                view.onLiveRoomEndingViewClickListener?.onClose()
            }
            else -> {
                view.onLiveRoomEndingViewClickListener?.onReplay()
            }
        }
    }
}
