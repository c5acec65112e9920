/*
 * Holds one mission item, with its values and labels as nullable strings and its progress and
 * deduct amounts as floats.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorMissionItem(
    var deductValue: String? = null,
    var desc: String? = null,
    var hasValue: String? = null,
    var id: String? = null,
    var itemId: String? = null,
    var needValue: String? = null,
    var type: Int? = null,
    var unit: String? = null,
    var progress: Float = 0f,
    var deduct: Float = 0f,
    var maxLabel: String? = null,
    var hasLabel: String? = null,
    var deductLabel: String? = null
) {
    companion object {
        const val MISSION_VALUE_TYPE_TIME = 11
    }

}
