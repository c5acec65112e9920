package com.fensara.live.app

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class PermissionHelper {
    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    companion object {
        var permissions: Array<String> = arrayOf<String>(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )

        fun grantPermissionsImpl(
            context: FragmentActivity,
            permissions: Array<String>,
            callback: PermissionCallback
        ) {
            val observable: Observable<Permission> = RxPermissions(context)
                .Iil(*permissions)
                .HEO(AndroidSchedulers.mainThread())
                .JBztGi(AndroidSchedulers.mainThread())
            observable.subscribe({ permission ->
                if (permission.granted) {
                    callback.onGranted()
                } else {
                    callback.onDenied()
                }
            }, Functions.Aek_3, Functions.Iil)
        }
    }
}
