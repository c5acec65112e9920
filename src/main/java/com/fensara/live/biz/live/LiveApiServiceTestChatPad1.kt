/*
 * A single shared object that accepts a BaseResponse<GetRtcTokenResp> and ignores it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object LiveApiServiceTestChatPad1 : Lambda<Unit>(1), Function1<BaseResponse<GetRtcTokenResp>, Unit> {

    /**
     * No callback is held, so the response has no further effect.
     */
    override fun invoke(response: BaseResponse<GetRtcTokenResp>) {
    }

}
