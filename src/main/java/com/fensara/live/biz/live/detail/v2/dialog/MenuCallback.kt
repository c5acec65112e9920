/*
 * Runs the menu's action on the owning dialog only when the callback receives true; false or null
 * does nothing.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import android.webkit.ValueCallback

class MenuCallback(
    @JvmField val menu: MoreMenuDialog.IMenu,
    @JvmField val dialog: MoreMenuDialog
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        if ((value as Boolean?) == true) {
            menu.performAction(dialog)
        }
    }
}
