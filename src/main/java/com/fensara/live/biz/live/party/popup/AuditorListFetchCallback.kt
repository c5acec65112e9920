/*
 * A network callback for the room audience list request. On success it casts the payload to
 * BaseResponse and then its data to RoomAudiencesList. It stores nextPageId on the dialog for the
 * next page and formats the title from totalCount. The dialog must be set before the request
 * completes.
 */
package com.fensara.live.biz.live.party.popup

import com.fensara.live.biz.live.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper

class AuditorListFetchCallback : Callback<Any>() {
    lateinit var dialog: PartyAnchorAuditorListPopupDialog

    override fun onSuccess(data: Any?) {
        // The casts are nullable, so a null payload takes the null branch, while a payload of
        // another type fails the cast with ClassCastException.
        with(data as BaseResponse<*>?) {
            if (this == null) {
                throw NullPointerException()
            } else {
                with(this.data as RoomAudiencesList?) {
                    if (this == null) {
                        throw NullPointerException()
                    } else {
                        //获取当前房间内观众列表成功
                        dialog.nextPageId = this.nextPageId

                        // The total count fills the format specifier in the title_auditor string,
                        // so a totalCount of 37 puts 37 in the title.
                        val title = String.format(
                            StringsHelper.getString("title_auditor"),
                            this.totalCount
                        )
                        dialog.setTitle(title)
                    }
                }
            }
        }
    }

    override fun onFailure(t: Throwable) {
        throw NullPointerException()
    }
}
