/*
 * Kotlin helpers for Context and Activity: a clipboard copy with a toast, a dark-mode check,
 * status bar styling, a camera and microphone request, and a share-sheet launcher. The two
 * @JvmName functions give Java callers plain static entry points for two of the extensions.
 */
package com.fensara.live.extension

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galderen.base.device.StatusBarHelper
import com.hjq.permissions.XXPermissions
import com.fensara.live.App
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.ToastUtils

public fun Context.copyToClipboard(content: String) {
  // Empty content returns before any toast. Any exception is printed and swallowed, so callers
  // never see a failure and no toast appears.
  try {
    if (TextUtils.isEmpty(content)) {
      return
    }
    val clipboardManager = getSystemService(
      Context.CLIPBOARD_SERVICE
    ) as ClipboardManager
    // "user_id" is only the clip's label; the copied text is content.
    val clipData = ClipData.newPlainText("user_id", content)
    clipboardManager.setPrimaryClip(clipData)
    ToastUtils.showToast(
      StringsModel.getInstance().lookup("copy_success")
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

public val Context.isDarkMode: Boolean get() {
  // Masking keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED and any other value fall
  // through to false.
  val currentNightMode: Int = this.getResources().getConfiguration().uiMode and
    Configuration.UI_MODE_NIGHT_MASK

  return when (currentNightMode) {
    Configuration.UI_MODE_NIGHT_YES -> true
    Configuration.UI_MODE_NIGHT_NO -> false
    else -> false
  }
}



public fun Activity.setStatusBarStyle(@ColorRes resId: Int, isTransparent: Boolean) {
  if (this.getWindow() == null) {
    return
  }
  // In transparent mode resId is ignored.
  if (isTransparent) {
    StatusBarHelper.makeStatusBarTransparent(this)
  } else {
    StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, resId))
  }
  // Runs on both branches, always with false.
  StatusBarHelper.setDarkStatusIcons(this.getWindow(), false)
  // The navigation bar is forced to opaque black (alpha 255, RGB 0,0,0) whatever the arguments.
  this.getWindow().setNavigationBarColor(Color.argb(255, 0, 0, 0)) //設置顏色
}

/**
 * The extension already compiles to a static copyToClipboard(Context, String) in this file's
 * class, so the wrapper needs a different JVM name to avoid a signature clash.
 */
@JvmName("copyToClipboardOf")
fun copyToClipboard(context: Context, content: String) = context.copyToClipboard(content)

/**
 * Same reason: the extension already occupies setStatusBarStyle(Activity, int, boolean) on the
 * JVM.
 */
@JvmName("setStatusBarStyleOf")
fun setStatusBarStyle(activity: Activity, @ColorRes resId: Int, isTransparent: Boolean) =
  activity.setStatusBarStyle(resId, isTransparent)

/**
 * Asks for the camera and microphone that calls and live chat use; next runs as
 * ChatPermissionCallback decides.
 */
fun Activity.requestPermissionForChat(next: () -> Unit) {
  // The callback keeps this activity to show its settings prompt after a permanent denial.
  XXPermissions(this)
    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    .request(ChatPermissionCallback(next, this))
}

/**
 * Opens the system share sheet for the text on the current screen.
 */
fun share(content: String?, title: String?) {
  // Without a current activity the call returns silently; title serves as both the subject and the
  // chooser title, and any exception from startActivity is printed and swallowed.
  val activity = App.currentActivity() ?: return
  try {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, content)
    activity.startActivity(Intent.createChooser(intent, title))
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
