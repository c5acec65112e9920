/*
 * Forwards a click on a connection item view to its parent container, passing the item's user.
 */
package com.fensara.live.biz.live.widget.connect

import android.view.View
import android.view.ViewGroup

class ItemClickListener(val itemView: ViewGroup, val itemType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Type 0 casts the view as an audio item and any other value as a video item; nothing
        // happens when the parent isn't the container.
        when(itemType) {
            0 ->  {
                val item = itemView as LiveConnectionAudioItemView
                val screenView = item.parent as? LiveConnectContainerView
                screenView?.dispatchUserClick(item.connectUser)
            }
            else -> {
                val item = itemView as LiveConnectionVideoItemView
                val screenView = item.parent as? LiveConnectContainerView
                screenView?.dispatchUserClick(item.connectUser)
            }
        }
    }
}
