/*
 * Holds one anchor mission group, with its title, type labels, tip and typed mission list, all
 * nullable.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorMission(
    var showTitle: Boolean? = null,
    var taskList: List<AnchorTypeMission>? = null,
    var tip: String? = null,
    var title: String? = null,
    var type: Int? = null,
    var typeName: String? = null
)
