// Stand-in for the FaceUnity demo UI module's com.faceunity.nama.FURenderer (FaceUnity's renderer is native and
// needs a licence pack; none exists here and none is made). setup() always reports the licence refused: beauty
// stays off, frames pass unchanged, the beauty settings are kept but never applied.
package com.faceunity.nama

import android.content.Context
import android.util.Log
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.nama.listener.FURendererListener

class FURenderer private constructor() {

    var listener: FURendererListener? = null

    var faceBeauty: FaceBeauty? = null

    /** Whether the licence was accepted: never here. */
    var isAuthorized = false
        private set

    /** Tries to start the renderer; with no licence it reports onAuthFailed and returns false. */
    fun setup(context: Context): Boolean {
        isAuthorized = false
        Log.w(TAG, "FaceUnity licence refused: no licence pack, beauty stays off")
        listener?.onAuthFailed()
        return false
    }

    companion object {
        private const val TAG = "FURenderer"

        private val sharedInstance by lazy { FURenderer() }

        @JvmStatic
        fun getInstance(): FURenderer = sharedInstance
    }
}
