/*
 * Builds a new FaceMonitorDialog on every call.
 */
package com.live.stream

import com.live.popup.face_monitor.FaceMonitorDialog

object FaceDialogFactory: () -> FaceMonitorDialog {
    override fun invoke(): FaceMonitorDialog {
        return FaceMonitorDialog()
    }
}
