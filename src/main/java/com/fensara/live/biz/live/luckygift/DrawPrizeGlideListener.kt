/*
 * Glide callback that hands a loaded prize image to DrawPrizeNoticeItemView, but only if the image
 * still belongs to that view's latest request, and then has the notice text redrawn with it.
 */
package com.fensara.live.biz.live.luckygift

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fensara.live.biz.live.LiveDrawPrizeMsg

class DrawPrizeGlideListener(
    prizeImg: String,
    private val id: Int,
    private val view: DrawPrizeNoticeItemView,
    private val msg: LiveDrawPrizeMsg
) :
    RequestListener<Drawable> {
  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>,
      isFirstResource: Boolean
  ): Boolean {
    // Returning true tells Glide the failure is handled, and the text already shown keeps its
    // blank spacer.
    return true
  }

  override fun onResourceReady(
      resource: Drawable,
      model: Any,
      target: Target<Drawable>?,
      dataSource: DataSource,
      isFirstResource: Boolean
  ): Boolean {

    // A mismatch means bind has run again for a newer message, so this late image is dropped.
    if (id == view.requestId.get()) {
      view.prizeBitmap =
          DrawPrizeNoticeItemView.PrizeBitmap(id, resource)
      // post queues the redraw on the view's message queue, where showPrize then finds the image
      // stored just above.
      view.post { view.showPrize(msg, id) }
    }
    return true
  }
}
