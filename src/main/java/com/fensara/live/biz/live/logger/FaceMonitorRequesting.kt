/*
 * Extra log field flagging whether a face verification request is in progress, keyed
 * faceMonitorRequesting.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 人脸验证请求中
 */
@KeepNotProguard
data class FaceMonitorRequesting(val isRequesting: Boolean) : ExtData {

    override fun keyValue(): Pair<String, Any?> {
        return Pair("faceMonitorRequesting", isRequesting)
    }
}
