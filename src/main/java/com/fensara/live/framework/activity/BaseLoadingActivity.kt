/*
 * Shows and hides a blocking progress dialog in response to loading events from a view model that
 * the subclass supplies. onCreate subscribes to loadingEvents with the activity as lifecycle
 * owner. Action type 1 builds the dialog and shows it, 2 dismisses it, and any other value is
 * ignored. onCreate and onDestroy are final, so the subscription and the cleanup cannot be
 * skipped.
 */
package com.fensara.live.framework.activity

import android.app.ProgressDialog
import android.os.Bundle
import com.fensara.live.framework.BaseHostActivity
import com.fensara.live.framework.viewmodel.LoadingViewModel

/**
 * 统一管理带有loading dialog效果的页面
 */
abstract class BaseLoadingActivity : BaseHostActivity() {

    /**
     * Called once in onCreate; the loadingEvents of the view model returned here drive the dialog.
     */
    abstract fun getLoadingViewModel(): LoadingViewModel
    private var progressDialog: ProgressDialog? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getLoadingViewModel().loadingEvents.observe(this) {
            when (it.actionType) {
                // 显示loading弹窗
                1 -> {
                    // The dialog is built lazily on the first type-1 event and then reused, so
                    // repeated show events re-show the same non-cancelable instance.
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog(this).apply {
                            setCancelable(false)
                        }.also {
                            it.setCanceledOnTouchOutside(false)
                        }
                    }
                    progressDialog!!.setTitle("Loading")
                    progressDialog!!.show()
                }
                // 关闭loading弹窗
                2 -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    fun dismissLoadingDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing dialog so it is not left attached to the window of a destroyed
        // activity.
        dismissLoadingDialog()
    }

}
