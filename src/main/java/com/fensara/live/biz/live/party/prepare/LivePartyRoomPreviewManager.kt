/*
 * Keeps a per-user preferences file that stores the last party room title and content. The file is
 * opened on first use when a user id is known and reopened on every login. It is cleared on
 * logout, so saves made while it is null are silently dropped.
 */
package com.fensara.live.biz.live.party.prepare

import android.content.SharedPreferences
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import io.reactivex.functions.Consumer

object LivePartyRoomPreviewManager {

    var preferences: SharedPreferences? = null

    init {
        AccountModel.userId?.let {
            val context = App.instance!!
            preferences = SharedPreferenceUtil.getPreferences(context, "party_room_prepare_$it")
        }

        EventCenter.logoutEvent
            .subscribe(Consumer {
                preferences = null
            })

        EventCenter.loginEvent.subscribe(Consumer {
            preferences =
                SharedPreferenceUtil.getPreferences(App.instance!!, "party_room_prepare_${AccountModel.userId}")
        })
    }

    /**
     * Null is stored as an empty string, and apply writes in the background.
     */
    fun saveLastTitle(title: String?) {
        preferences?.edit()
            ?.putString("key_last_party_title", title ?: "")
            ?.apply()
    }

    fun saveLastContent(content: String?) {
        preferences?.edit()
            ?.putString("key_last_party_content", content ?: "")
            ?.apply()
    }

}
