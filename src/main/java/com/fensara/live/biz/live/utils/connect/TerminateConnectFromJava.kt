/*
 * Ends uid's connection via LiveConnectManager, printing rather than rethrowing any Exception.
 */
package com.fensara.live.biz.live.utils.connect

suspend fun terminateConnectFromJava(uid: String) {
    try {
        LiveConnectManager.terminateConnect(uid)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
