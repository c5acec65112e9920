/*
 * A dialog click listener whose mode picks the handling: 0 forwards the click to
 * DeviceAuthDialog.SpA, 1 runs a stored function, and any other mode hands a stored activity to
 * XXPermissions.
 */
package com.facebook.login

import android.app.Activity
import android.content.DialogInterface
import com.hjq.permissions.XXPermissions

class ATEcbd_2(
    @JvmField val HEO: Any,
    @JvmField val oMAttW: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // oMAttW selects how the click is handled
        when (oMAttW) {
            0 -> {
                DeviceAuthDialog.SpA(HEO as DeviceAuthDialog, dialog, which)
            }
            1 -> {
                val block = HEO as Function0<*>
                // The dialog is dismissed before the block runs, and a null dialog is skipped.
                dialog?.dismiss()
                block()
            }
            else -> {
                val activity = HEO as Activity
                XXPermissions.Iil(activity)
            }

        }
    }

}
