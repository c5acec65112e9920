/*
 * Click action that empties the view model's search keyword.
 */
package com.live.pk.invite

class ClearSearchClick(private val viewModel: InvitePKViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.searchKeyword.value = ""
    }
}
