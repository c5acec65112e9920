/*
 * Opens the shopping web page from the party menu, then dismisses the menu.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder

internal class OpenShoppingPageAction(private val menuDialog: PartyMenuDialog) : () -> Unit {
    override fun invoke() {
        // If no shopping URL is available, no page opens, but the menu is still dismissed below.
        H5UrlManager.getShoppingUrl(menuDialog.requireActivity())?.let {
            HtmlWebViewAtyHolder.start(menuDialog.requireActivity(), null, it)
        }
        menuDialog.dismiss()
    }
}
