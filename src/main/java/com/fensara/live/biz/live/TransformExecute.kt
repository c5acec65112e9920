/*
 * Holds a nullable status flag and tip text from an execution result.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TransformExecute(
    val status: Boolean?,
    val tips: String?,
)
