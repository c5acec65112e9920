/*
 * Opens the CS info dialog at once from the cached csInfoState. When nothing is cached yet, it
 * starts the loader instead, which fetches the info, caches it and shows the dialog.
 */
package com.fensara.live.biz.login.anchor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RegisterButtonInfoAction(
    private val activity: RegisterAnchorActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.csInfoState.value == null) {
            // The launch is tied to the activity's lifecycleScope, so the fetch is bound to the
            // activity's lifetime.
            activity.lifecycleScope.launch {
                RegisterButtonLoader(activity).load()
            }
        } else {
            val dialog = CSInfoDialog()
            // This cached path fills infoState directly, while the fetch path goes through
            // setInfo.
            dialog.infoState.value = activity.viewModel.csInfoState.value!!
            dialog.show(
                activity.supportFragmentManager, "CSInfoDialog"
            )
        }
    }
}
