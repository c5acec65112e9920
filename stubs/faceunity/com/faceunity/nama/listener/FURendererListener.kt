// Stand-in for the FaceUnity demo UI module's com.faceunity.nama.listener.FURendererListener: what the renderer
// reports (face tracking state; whether the licence let it start).
package com.faceunity.nama.listener

import com.faceunity.core.enumeration.FUAIProcessorEnum

interface FURendererListener {
    fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int)

    /** The renderer could not start: the FaceUnity licence was refused. */
    fun onAuthFailed() {}
}
