/*
 * A single-method callback for activity results, a factory that returns a CallbackManagerImpl, and
 * a data class holding the three onActivityResult arguments.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

fun interface CallbackManager {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }

    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?,
    )
}
