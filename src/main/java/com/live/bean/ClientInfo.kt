/*
 * Serializable holder of a client's download URL, icon and name, each of which may be null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class ClientInfo(
    val downloadUrl: String?,
    val icon: String?,
    val name: String?
): Serializable
