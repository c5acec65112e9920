/*
 * Forwards a tap on one of the widget's avatar slots to its user-click listener, passing the user
 * at that slot's position in the widget's current auditor list.
 */
package com.fensara.live.biz.live.widget

import android.view.View

class AuditoriumClickListener(
    val widget: AuditoriumWidget,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> widget.let {
                val list = it.auditorList
                if (list != null && list.size >= 1) {
                    it.listener?.onUserClick(list[0].userId, list[0])
                }
            }
            1 -> widget.let {
                val list = it.auditorList
                if (list != null && list.size >= 2) {
                    it.listener?.onUserClick(list[1].userId, list[1])
                }
            }
            else -> widget.let {
                val list = it.auditorList
                if (list != null && list.size >= 3) {
                    it.listener?.onUserClick(list[2].userId, list[2])
                }
            }
        }
    }
}
