// The VAP animation player's MixAnimPlugin: merges resources into the animation and reports clicks
// on them.
package com.fensara.live.biz.live.vapplayer.mix

import com.fensara.live.biz.live.vapplayer.AnimPlayer

class MixAnimPlugin(val player: AnimPlayer) {
    private var resourceClickListener: IResourceClickListener? = null

    fun getResourceClickListener(): IResourceClickListener? = resourceClickListener

    fun setResourceClickListener(listener: IResourceClickListener?) {
        resourceClickListener = listener
    }
}
