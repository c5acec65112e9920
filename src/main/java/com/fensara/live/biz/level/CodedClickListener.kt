package com.fensara.live.biz.level

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder

/**
 * One click listener for several screens; code picks the action: 3 opens the agency task page
 * from the agency centre, 16 and 27 close the host activity (back buttons).
 */
class CodedClickListener(private val host: Any, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            3 -> {
                val fragment = host as Fragment
                HtmlWebViewAtyHolder.openWebView(fragment.requireActivity(), "", H5UrlManager.getAgentTaskUrl())
            }
            16, 27 -> (host as Activity).finish()
        }
    }
}
