/*
 * Shows a new TurntableRulesDialog in the dialog's child fragment manager, tagged with its class
 * name.
 */
package com.fensara.live.biz.game.turntable

internal class ShowTurntableRulesClick(
    private val dialog: TurntableGameDialog,
) : () -> Unit {
    override fun invoke() {
        TurntableRulesDialog().show(dialog.childFragmentManager, "TurntableRulesDialog")
    }
}
