/*
 * Saves typed text as the search keyword only if it is all digits and at most 30 characters.
 */
package com.live.pk.invite

import android.text.TextUtils

class SearchKeywordChangeHandler(private val viewModel: InvitePKViewModel) : Function1<String, Unit> {
    override fun invoke(keyword: String) {
        if (TextUtils.isDigitsOnly(keyword) && keyword.length <= 30) {
            viewModel.searchKeyword.value = keyword
        }
    }
}
