/*
 * Request body carrying the client's request time as a string, empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ClientStartArgs(
    var clientTime: String? = "", //客户端网络请求时间
)
