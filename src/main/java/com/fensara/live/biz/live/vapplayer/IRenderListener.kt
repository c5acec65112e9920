// The VAP animation player's IRenderListener: the GL renderer a decoder draws its frames with.
package com.fensara.live.biz.live.vapplayer

interface IRenderListener {
    fun getTextureId(): Int

    fun onRenderReady()
}
