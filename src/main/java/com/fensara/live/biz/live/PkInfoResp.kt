/*
 * Carries a nullable PK state and result id, and implements Serializable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class PkInfoResp(
    val state: Int?,
    val pkResultId: Long?,
) : Serializable
