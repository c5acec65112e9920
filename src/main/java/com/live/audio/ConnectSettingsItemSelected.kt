/*
 * Applies a picked restriction index: it sends that index's key to AnchorLiveConnectManager, then
 * shows its label and stores the index on the dialog.
 */
package com.live.audio

class ConnectSettingsItemSelected(private val dialog: ConnectSettingsDialog) : (Int) -> Unit {

    override fun invoke(position: Int) {
        AnchorLiveConnectManager.updateRestrictions(
            true,
            dialog.restrictionKeyItems[position]
        )
        dialog.restrictionsText.text = dialog.restrictionItems[position]
        dialog.selectedIndex = position
    }
}
