/*
 * Wraps a room cover label as an ExtData key-value pair under the key "cover", building the label
 * from a chosen cover's type and position.
 */
package com.live.bean

import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.logger.ExtData

@KeepNotProguard
data class CoverExtData(
    var cover: String = ""
) : ExtData {

    override fun keyValue(): Pair<String, Any> = "cover" to cover

    companion object {
        private const val TYPE_AVATAR = "avatar%d"
        private const val TYPE_PHOTO = "photo%d"

        /**
         * Types 0 and 1 use the avatar pattern, type 2 uses the photo pattern, and any other type
         * throws IllegalArgumentException.
         */
        fun fromCoverBean(bean: AnchorChooseRoomCoverPopupDialog.CoverBean): CoverExtData {
            val format = when (bean.type) {
                0, 1 -> {
                    TYPE_AVATAR
                }
                2 -> {
                    TYPE_PHOTO
                }
                else -> {
                    throw IllegalArgumentException("unknown type ${bean.type}")
                }
            }
            // The position is zero-based, so a type 2 cover at position 2 gives photo3.
            return CoverExtData(format.format(bean.position + 1))
        }
    }
}
