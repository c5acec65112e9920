/*
 * Filters typed query text before it reaches the view model.
 */
package com.fensara.live.biz.search

import android.text.TextUtils

/**
 * Accepts only digit queries of at most 30 characters.
 */
class SearchQueryChangeHandler(private val viewModel: UserSearchViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        // For example, "12345" is stored, while "12a" or 31 digits are dropped and the old query
        // stays. An empty string passes isDigitsOnly, so clearing the field works.
        if (TextUtils.isDigitsOnly(text) && (text.length <= 30)) {
            viewModel.setQuery(text)
        }
    }
}
