/*
 * Holds the editable broadcaster profile fields to be saved, with nickname, birthday, about and
 * first language required and the other fields optional, defaulting to null.
 */
package com.live.profile_edit

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SaveBroadcasterInfoArgs(
    var about: String,
    var birthday: String,
    var country: String? = null,
    var email: String? = null,
    var firstLanguage: String,
    var gender: Int? = null,
    var nickname: String,
    var secondLanguage: String? = null,
    var whatsApp: String? = null,
    var countryCode: String?=null,
    var guildId:String?=null,
)
