/*
 * Sends every click on a view it listens to on to the optional TipsHelper listener, and ignores
 * clicks while no listener is set.
 */
package com.fensara.live.biz.reader.webview

import android.view.View
import com.fensara.live.biz.tips.TipsHelper

open class WebViewTipsHelper(@JvmField val mTargetView: View) : View.OnClickListener {

    @JvmField
    var listener: TipsHelper.OnTipsViewClick? = null

    final override fun onClick(v: View) {
        listener?.onClick(v)
    }
}
