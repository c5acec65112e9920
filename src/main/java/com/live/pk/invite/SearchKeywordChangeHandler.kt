/*
 * Saves typed text as the search keyword only if it is all digits and at most 30 characters.
 */
package com.live.pk.invite

import android.text.TextUtils

class SearchKeywordChangeHandler(private val viewModel: InvitePKViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        if (TextUtils.isDigitsOnly(p1) && p1.length <= 30) {
            viewModel.searchKeyword.value = p1
        }
    }
}
