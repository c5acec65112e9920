/*
 * Generic reply envelope whose code Callback.deliver checks against the Code entries.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BaseResponse<T>(
    var code: Int = 0,
    var data: T?,
    var key: String?,
    var msg: String?
){

}
