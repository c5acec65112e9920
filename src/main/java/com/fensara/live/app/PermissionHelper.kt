/*
 * Requests a set of runtime permissions through RxPermissions and reports one combined result to a
 * PermissionCallback: onGranted when all of them are granted, onDenied otherwise.
 */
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
        /**
         * Default set of microphone and camera; it is a var, so a caller may replace it before
         * passing it in.
         */
        var permissions: Array<String> = arrayOf<String>(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )

        fun grantPermissionsImpl(
            context: FragmentActivity,
            permissions: Array<String>,
            callback: PermissionCallback
        ) {
            // requestEachCombined emits one Permission that is granted only if every requested
            // permission was granted, so the callback fires once per request.
            val observable: Observable<Permission> = RxPermissions(context)
                .requestEachCombined(*permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
            // Errors go to Functions.ON_ERROR_MISSING, which passes them to RxJavaPlugins, and
            // completion does nothing.
            observable.subscribe({ permission ->
                if (permission.granted) {
                    callback.onGranted()
                } else {
                    callback.onDenied()
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
    }
}
