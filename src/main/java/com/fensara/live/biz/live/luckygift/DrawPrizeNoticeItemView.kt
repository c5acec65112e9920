/*
 * Notice item view that shows a lucky-draw win message as text, with the prize image placed inline
 * once Glide has loaded it. bind first draws the text with a blank spacer, bumps requestId and
 * starts an image load. DrawPrizeGlideListener stores the image in prizeBitmap, tagged with that
 * id, and calls showPrize again. showPrize swaps the spacer for a DrawableSpan only when the
 * stored tag matches the id it was called with. show selects the scroll view, and hide clears the
 * playing flag and hides the item.
 */
package com.fensara.live.biz.live.luckygift

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.fensara.live.biz.live.LiveDrawPrizeMsg
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.game.views.BaseNoticeItemView
import com.fensara.live.biz.live.utils.DrawPrizeManager
import com.fensara.live.databinding.MetuliveGameNoticeItemViewBinding
import com.fensara.live.utils.isActivityAlive
import com.fensara.live.utils.loadSvgaAsset
import java.util.concurrent.atomic.AtomicInteger
import org.apache.commons.lang3.text.StrBuilder

class DrawPrizeNoticeItemView(context: Context) : ConstraintLayout(context), BaseNoticeItemView {
  val binding: MetuliveGameNoticeItemViewBinding
  // Bumped for every shown message so that late image loads of older messages are ignored
  internal val requestId = AtomicInteger()
  /**
   * The last loaded image, tagged with the request id it was loaded for; showPrize ignores it when
   * the tag belongs to an older id.
   */
  internal var prizeBitmap: PrizeBitmap? = null
  private var playing = false

  init {
    binding = MetuliveGameNoticeItemViewBinding.inflate(
        LayoutInflater.from(context), this, true)
  }

  override fun getItemView(): View = this

  override fun isPlaying(): Boolean = playing

  override fun isBindable(data: Any): Boolean {
    return data is LiveDrawPrizeMsg
  }

  override fun bind(data: Any, extra: String?) {
    if (data !is LiveDrawPrizeMsg) {
      return
    }
    playing = true
    val linkUserData = data.linkUserData
    // A message without link user data is not shown, and the item reports itself as not playing.
    if (linkUserData == null) {
      playing = false
      visibility = INVISIBLE
      return
    }
    // Example: a second bind produces id 2, so a late image for id 1 fails the listener's check.
    val id = requestId.addAndGet(1)
    val prizeImg = data.prizeImg
    if (!TextUtils.isEmpty(prizeImg)) {
      val activity = context
      if (activity.isActivityAlive()) {         //请求奖品图片成功后，在显示
        Glide.with(activity).load(prizeImg)
            .addListener(DrawPrizeGlideListener(prizeImg!!, id, this, data))
            .submit(DrawPrizeManager.prizeImgSize,
                DrawPrizeManager.prizeImgSize)
      }
    }
    // The text is drawn right away with the spacer; the listener's callback redraws it once the
    // image is ready.
    showPrize(data, id)
    binding.ivNoticeItemBg.scaleType = ImageView.ScaleType.FIT_XY
    binding.ivNoticeItemBg.loadSvgaAsset("live_game_win_notice_item.svga")
    binding.giftTipScroll.isSelected = false
  }

  override fun show() {
    binding.giftTipScroll.isSelected = true
  }

  override fun hide() {
    playing = false
    visibility = INVISIBLE
  }

  internal fun showPrize(data: LiveDrawPrizeMsg, id: Int) {
    val strBuilder = StrBuilder("")

    strBuilder.append(StringBuilder().append(data.linkUserData?.nickname).append(" win ").toString())
    val pair = prizeBitmap
    val bitmap = pair?.bitmap
    var prizeIndex = -1
    if (pair != null && id == pair.id && bitmap != null) {
      prizeIndex = strBuilder.length
      // This seven-character marker is covered by the image span below, which is why the span ends
      // at index + 7.
      strBuilder.append("<prize>")
    } else {
      // Four spaces hold the image's place while no image has loaded for this id.
      strBuilder.append("    ")
    }
    strBuilder.append(StringBuilder()
        .append(" * ")
        .append(data.prizeCount)
        .append(" in the ")
        .append(data.wheelCategoryName)
        .append(" Spin.").toString())
    val content = strBuilder.toString()
    val spannableString = SpannableString(content)

    prizeIndex.let { index ->
      if (index >= 0) {
        spannableString.setSpan(
            DrawableSpan(bitmap!!),
            index,
            index + 7,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
      }
    }
    binding.giftTipText.text = spannableString
  }

  data class PrizeBitmap(
    val id: Int,
    var bitmap: Drawable?
  )
}
