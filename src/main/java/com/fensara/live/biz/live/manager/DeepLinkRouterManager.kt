/*
 * Declares a holder for a private string map, an empty inner RouterParam, an empty companion and a
 * completion callback interface.
 */
package com.fensara.live.biz.live.manager

import java.util.HashMap

class DeepLinkRouterManager {

    private val params = HashMap<String, String>()

    inner class RouterParam

    /**
     * 回调
     */
    interface CallBack {
        fun onCompleted(result: Boolean) {}
    }

    companion object
}
