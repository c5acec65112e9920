/*
 * Immutable holder for one broadcaster id, fixed at construction.
 */
package com.fensara.live.biz.im.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class Session(val broadcasterId: String)
