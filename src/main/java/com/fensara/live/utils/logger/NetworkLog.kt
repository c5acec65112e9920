/*
 * Holds one request's url, response code and duration, all required.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class NetworkLog(var url: String, var rspcode: Int, var duration: Long)
