/*
 * Holds one host-center tab's code, name and nullable support flag, plus companion constants for
 * known support types and tab codes.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class HostCenterTab(
    val tabCode: String,
    val tabName: String,
    val support: Boolean?,
    val tabCodeName: String?
) {

    companion object {
        const val SUPPORT_TYPE_INVITATION_COMMISSION = "invitation_commission"
        const val SUPPORT_TYPE_VOICE_CALL = "call_chat_host_task"
        const val SUPPORT_TYPE_PK = "host_pk_task"

        /**
         * Tab codes are kept as numeric strings, not numbers.
         */
        const val TYPE_HOST_EARNING = "2" //主播收益
        const val TYPE_PK = "38" //pk任务
        const val TYPE_VOICE_CALL = "39" //语音通话
    }
}
