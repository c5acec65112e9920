/*
 * Holds the merged state for one user; the status fields stay null when a response had no matching
 * entry.
 */
package io.rong.imkit.widget.adapter

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class StateInfo(
    var channelId: String? = null,
    var userId: String? = null,
    var online: Boolean? = null,
    var bindGuild: Boolean? = null,
    var diamondReseller: Boolean? = null,
)
