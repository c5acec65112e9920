/*
 * One combo row, inflated from its binding, with the send-tip label filled from StringsHelper.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.databinding.MetuliveGiftBarrageBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil

class ComboItemView : ConstraintLayout {

    val binding: MetuliveGiftBarrageBinding
    /**
     * BarrageContainerView treats a null tag as a free row; every assignment, including null, is
     * logged at error level.
     */
    var playingTag: ComboViewTag? = null
        set(value) {
            field = value
            LogUtil.getInstance().error("BarrageContainer", "set ${value?.label}")
        }

    constructor(context: Context) : super(context) {
        val layoutInflater = LayoutInflater.from(getContext())
        binding = MetuliveGiftBarrageBinding.inflate(layoutInflater, this, true)
        binding.sendTipsText.text = StringsHelper.get("live_danmaku_send")
    }
}
