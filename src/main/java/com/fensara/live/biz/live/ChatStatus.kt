/*
 * Holds whether a greeting is needed and how many greetings there have been.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ChatStatus(
        var needGreeting: Boolean?,
        var greetingTimes: Int?
)
