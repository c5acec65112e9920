/*
 * Handles the outcome of a permission request. A grant runs next immediately. A denial does
 * nothing unless the permission is permanently denied; then a prompt offers "setting", which opens
 * the system permission page through XXPermissions, or "later", which runs next. An
 * AppCompatActivity gets a SimpleContentDialog; any other Activity gets a plain AlertDialog.
 */
package com.fensara.live.extension

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.SimpleContentDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil

class ChatPermissionCallback(
  private val next: () -> Unit,
  private val activity: Activity
) : OnPermissionCallback {

  /**
   * Set in onGranted; both "later" handlers check it so they don't call next again after a grant
   * on this same callback.
   */
  private var nextRan = false

  override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
    LogUtil.getInstance().debug("log2", "获取到系统权限")
    nextRan = true
    next()
  }

  /**
   * When never is false this returns without calling next, so the caller's action doesn't run.
   */
  override fun onDenied(permissions: List<String?>, never: Boolean) {
    LogUtil.getInstance().debug("log2", "系统权限拒绝")
    // 被永久拒绝时提示去设置
    if (never) {
      // showNoPermissionDialog needs supportFragmentManager, which this check makes available.
      if (activity is AppCompatActivity) {
        LogUtil.getInstance().error("log2", "没有权限，提示去设置1")
        // The guarded lambda is passed in, so onCancel respects nextRan even from the companion.
        showNoPermissionDialog({ if (!nextRan) next() }, activity)
      } else {
        LogUtil.getInstance().error("log2", "没有权限，提示去设置2")
        val builder = AlertDialog.Builder(
          activity
        )
        builder.setMessage(StringsHelper.get("need_permission_tip")).setNegativeButton(
          StringsHelper.get("later")
        ) { _, _ ->
          if (!nextRan) next()
        }.setPositiveButton(
          StringsHelper.get("setting")
        ) { _, _ ->
          XXPermissions.startPermissionActivity(activity)
        }.show()
      }
    }
  }

  companion object {
    /**
     * Kept in the companion so it holds no reference to the callback; its onDismiss is empty, so
     * only the cancel button runs next.
     */
    private fun showNoPermissionDialog(next: () -> Unit, activity: AppCompatActivity) {
      val builder = SimpleContentDialog.Builder()
      builder.setContent(StringsHelper.get("need_permission_tip")).setConfirmButtonText(
        StringsHelper.get("setting")
      ).setCancelButtonText(
        StringsHelper.get("later")
      )
      builder.build().setDialogListener(object : AbstractDialog.DialogListener<Void> {
        override fun onViewReady(rootView: View) {}

        override fun onConfirm() {
          LogUtil.getInstance().debug("log2", "点击确认（Setting）")
          XXPermissions.startPermissionActivity(activity)
        }

        override fun onCancel() {
          LogUtil.getInstance().debug("log2", "点击取消（Later）")
          next()
        }

        override fun onDismiss() {
        }

        override fun onResult(result: Void?) {
        }
      }).show(activity.supportFragmentManager)
    }
  }
}
