/*
 * Drives PermissionHelper.grantPermissionsImpl against a Robolectric activity and records each
 * callback answer in order. At first only the microphone is granted, so the system prompt appears.
 * The test answers that prompt with denials and expects one denied call. Once the camera is also
 * granted, a second request must report granted without answering any prompt.
 */
package com.fensara.live.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.fensara.live.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call and stream screens ask for microphone and camera; the callback hears what the user and system answered. */
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    @Test
    fun theCallbackHearsTheRealAnswer() {
        val app = RuntimeEnvironment.getApplication()
        (app as App).restartState = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = ArrayList<String>()
        val callback = object : PermissionHelper.PermissionCallback {
            override fun onGranted() { answers.add("granted") }
            override fun onDenied() { answers.add("denied") }
        }
        // Only RECORD_AUDIO is granted here, so the helper still has CAMERA to ask for and has to
        // go through the system request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        PermissionHelper.grantPermissionsImpl(activity, PermissionHelper.permissions, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // The system asks; the user refuses.
        val asked = shadowOf(activity).lastRequestedPermission
        // Builds one PERMISSION_DENIED per requested permission, so the result array matches
        // whatever the helper asked for.
        val refused = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused)
        // Idles the main looper so any callback posted while the result is handled runs before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied"), answers)
        // Granted later in the settings: asking again needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PermissionHelper.grantPermissionsImpl(activity, PermissionHelper.permissions, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // The list keeps every answer, so this also checks that the first request did not call
        // back a second time.
        assertEquals(listOf("denied", "granted"), answers)
    }
}
