/*
 * Event payload holding one read-only type string set at construction.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TypeEventData(
    val type: String
) : BaseEventData()
