/*
 * Implements DeepLinkRouterManager.CallBack using only its default onCompleted, which does
 * nothing.
 */
package com.fensara.live.biz.live.manager

class DeepLinkCheckCallBack : DeepLinkRouterManager.CallBack
