/*
 * Hands a mobile-existence check Throwable to callback.onError, doing nothing if the callback is
 * null.
 */
package com.fensara.live.network

import com.fensara.live.biz.login.MobileExist
import kotlin.jvm.internal.Lambda

internal class ApiServiceExistsByMobile2(private val callback: Callback<BaseResponse<MobileExist>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
