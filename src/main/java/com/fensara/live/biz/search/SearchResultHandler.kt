/*
 * Turns a search result code into user feedback: a missing user or any other failure shows a
 * toast.
 */
package com.fensara.live.biz.search

import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal val SearchResultHandler: (Result<List<UserSearchResultBean>>) -> Unit =
    { result: Result<List<UserSearchResultBean>> ->
        when (result.code) {
            // Success shows nothing here, and this handler does not read the users that were
            // found.
            ResultCode.Successful -> {}
            ResultCode.Null -> ToastUtils.show(StringsHelper.getString("user_does_not_exist"))
            else -> ToastUtils.show(StringsHelper.getString("error"))
        }
    }
