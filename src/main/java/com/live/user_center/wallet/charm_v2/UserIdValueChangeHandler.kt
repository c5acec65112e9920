/*
 * Filters user ID edits, writing only accepted text into the fragment's view model userId state.
 */
package com.live.user_center.wallet.charm_v2

import android.text.TextUtils

internal class UserIdValueChangeHandler(private val owner: CharmsTransferFragment){

    // Accepts only digits, at most 10 characters
    operator fun invoke(it:String){
        // TextUtils.isDigitsOnly returns true for an empty string, so clearing the field is still
        // accepted.
        if(TextUtils.isDigitsOnly(it) && it.length <= 10){
            owner.viewModel.targetUid.value = it
        }
    }

}
