/*
 * Extra log field recording whether the face dialog is shown, under the key show.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 人脸弹出框
 */
@KeepNotProguard
data class FaceDialogExtData(val show: Boolean) : ExtData {

    override fun keyValue(): Pair<String, Any?> {
        return Pair("show", show)
    }
}
