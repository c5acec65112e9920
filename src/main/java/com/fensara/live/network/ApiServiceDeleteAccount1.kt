/*
 * Calls callback.onSuccess with the account-deletion Boolean response; a null callback means
 * nothing happens.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceDeleteAccount1(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                callback?.onSuccess(response)
            }
        }
