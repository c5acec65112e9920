/*
 * Receives the outcome of a Facebook share. Success and cancel do nothing, and an error only has
 * its string form built and then dropped.
 */
package com.fensara.live.biz.live.utils

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

class FacebookShareCallback : FacebookCallback<Sharer.Result> {

    override fun onSuccess(result: Sharer.Result) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        error.toString()
    }
}
