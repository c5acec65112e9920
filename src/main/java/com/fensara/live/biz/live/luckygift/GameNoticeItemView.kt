/*
 * Plain notice row that inflates the game notice binding into itself and holds a mutable
 * playingTag of the container's PlayingViewTag type.
 */
package com.fensara.live.biz.live.luckygift

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.databinding.MetuliveGameNoticeItemViewBinding

class GameNoticeItemView(context: Context) : ConstraintLayout(context) {
  var playingTag: LuckGiftGlobalNoticeContainerView.PlayingViewTag? = null
  val binding: MetuliveGameNoticeItemViewBinding

  init {
    binding = MetuliveGameNoticeItemViewBinding.inflate(
      LayoutInflater.from(context), this, true)
  }
}
