/*
 * Passes the mobile-existence MobileExist response to callback.deliver with flag true; a null
 * callback discards it.
 */
package com.fensara.live.network

import com.fensara.live.biz.login.MobileExist
import kotlin.jvm.internal.Lambda

internal class ApiServiceExistsByMobile1(private val callback: Callback<BaseResponse<MobileExist>>?
) : Lambda<Unit>(1), Function1<BaseResponse<MobileExist>, Unit>{
            override fun invoke(response: BaseResponse<MobileExist>) {
                callback?.deliver(response, true)
            }
        }
