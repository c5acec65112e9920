/*
 * Serializable holder for a live room label's nullable icon string.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

import java.io.Serializable

@KeepNotProguard
data class LiveRoomLabel(val icon: String?) : Serializable
