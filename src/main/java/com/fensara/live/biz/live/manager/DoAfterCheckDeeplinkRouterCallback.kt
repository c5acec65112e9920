/*
 * Implements the deep-link CallBack with an onCompleted that ignores its result.
 */
package com.fensara.live.biz.live.manager

/**
 * 判断深层链接路由完成后调用
 * */
class DoAfterCheckDeeplinkRouterCallback : DeepLinkRouterManager.CallBack {

    override fun onCompleted(result : Boolean) {

    }
}
