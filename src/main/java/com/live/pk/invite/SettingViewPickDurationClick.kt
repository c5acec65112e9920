/*
 * Opens a duration picker as a child of the invite dialog. The picker starts from the current
 * settings, and a SettingDurationSelected handles the chosen duration.
 */
package com.live.pk.invite

import androidx.compose.runtime.State
import com.live.pk.PkSettingResp

class SettingViewPickDurationClick(
    private val dialog: InvitePKDialog,
    private val settings: State<PkSettingResp?>,
    private val viewModel: InvitePKViewModel
) : () -> Unit {
    override fun invoke() {
        val pickDialog = PickDurationDialog().apply {
            onSelected = SettingDurationSelected(this@SettingViewPickDurationClick.dialog, viewModel, settings)
            // Reads the state's value once, when the click happens.
            pkSetting = settings.value
        }

        pickDialog.show(dialog.childFragmentManager, "pick_duration")
    }
}
