// The VAP animation player's InnerTextureView: the TextureView an AnimView draws into.
package com.fensara.live.biz.live.vapplayer.textureview

import android.content.Context
import android.view.TextureView
import com.fensara.live.biz.live.vapplayer.AnimPlayer

class InnerTextureView(context: Context) : TextureView(context) {
    var player: AnimPlayer? = null
}
