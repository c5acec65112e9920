/*
 * Holds a pop-up's message, name and show flag, each of them nullable.
 */
package com.live.anchor_task.mid_east.dialog

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorTaskMessage(
    val popUpMessage: String?,
    val popUpName: String?,
    val show: Boolean?,
)
