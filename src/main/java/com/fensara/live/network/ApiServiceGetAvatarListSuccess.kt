/*
 * Hands the avatar string array response to the callback through deliver.
 */
package com.fensara.live.network

/**
 * Avatar list.
 */
internal class ApiServiceGetAvatarListSuccess(
    private val callback: Callback<BaseResponse<Array<String?>?>?>?
) : (BaseResponse<Array<String?>?>?) -> Unit {
    /**
     * The second argument is always true.
     */
    override fun invoke(t: BaseResponse<Array<String?>?>?) {
        callback?.deliver(t, true)
    }
}
