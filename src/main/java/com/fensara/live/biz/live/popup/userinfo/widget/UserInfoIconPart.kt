/*
 * Builds a vertical profile strip that feeds user data into one IconViewGroup. Each property
 * setter stores its value and then sends a payload to updateIcons under a fixed numeric type id.
 * Layout inflation and the ProfileIconLayoutManager are set up in init, so the setters can use
 * iconViewGroup from the first assignment. The setters for goldIdDecorators and extra both send id
 * 20, so whichever property the caller assigns last makes the later call for that id.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.mingu.live.R
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.UserLabelInfo
import com.fensara.live.biz.live.widget.icon.IconViewGroup
import com.fensara.live.biz.live.widget.icon.manager.ProfileIconLayoutManager
import com.fensara.live.utils.dpToPx

class UserInfoIconPart(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    // The first argument of updateIcons is the icon type id.
    private val iconViewGroup: IconViewGroup

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_userinfo_icon_part, this)
        iconViewGroup = findViewById(R.id.icon_view_group)
        // centerHorizontal later casts this manager back to ProfileIconLayoutManager, so swapping
        // it for another type would make that setter change only gravity.
        iconViewGroup.layoutManager = ProfileIconLayoutManager()
    }

    var userInfo: UserInfo? = null
        set(value) {
            field = value
            // Assigning null stores it but sends nothing, so this setter never clears icons left
            // from an earlier user.
            if (value != null) {
                iconViewGroup.updateIcons(10, value.country)
                val gender = value.gender
                val age = value.age
                // Gender, age and a 10dp size already converted to pixels go as one Triple payload
                // under a single id.
                iconViewGroup.updateIcons(
                    11,
                    Triple(gender, age, 10.dpToPx())
                )
            }
        }

    var goldIdDecorators: List<DecoratorItem>? = null
        set(value) {
            field = value
            // Only the first decorator is shown; a null or empty list sends null.
            iconViewGroup.updateIcons(20, value?.firstOrNull())
        }

    var userLabel: UserLabelInfo? = null
        set(value) {
            field = value
            iconViewGroup.updateIcons(
                70,
                value?.rankInfoList?.map {
                    DecoratorItem().apply {
                        sourceUrl = it?.rankLabelIcon
                    }
                }
            )
        }

    var medalsDecorators: List<DecoratorItem>? = null
        set(value) {
            field = value
            // Unlike goldIdDecorators, the whole medal list is forwarded.
            iconViewGroup.updateIcons(1, value)
        }

    var extra: UserInfoExtra? = null
        set(value) {
            field = value
            // The uid is shown when present, otherwise the sid.
            if (value?.uid != null) {
                iconViewGroup.updateIcons(20, value.uid)
            } else if (value?.sid != null) {
                iconViewGroup.updateIcons(20, value.sid)
            }
            // The medal icon is skipped when null or empty, but id 60 is still sent with the
            // isOfficialReseller flag whenever the reseller tag is true.
            if (value?.diamondResellerTag == true) {
                value.medalIcon?.let {
                    if (it.isNotEmpty()) {
                        iconViewGroup.updateIcons(
                            61,
                            it
                        )
                    }
                }
                iconViewGroup.updateIcons(60, value.isOfficialReseller)
            }
            // The role flags below only add icons with a null payload; a false or null flag sends
            // nothing and never removes an icon shown before.
            if (value?.businessDevelopment == true) {
                iconViewGroup.updateIcons(50, null)
            }
            if (value?.agentTag == true) {
                iconViewGroup.updateIcons(40, null)
            }
            if (value?.admin == true) {
                iconViewGroup.updateIcons(30, null)
            }
            if (value?.isOfficialAdmin == true) {
                iconViewGroup.updateIcons(22, null)
            }
            if (value?.isAssistant == true) {
                iconViewGroup.updateIcons(24, null)
            }
            if (value?.isCS == true) {
                iconViewGroup.updateIcons(25, null)
            }
            // Admin and owner share id 100 and differ only in the Boolean; if both flags are true,
            // the owner call (true) comes second.
            if (value?.isPartyRoomAdmin == true) {
                iconViewGroup.updateIcons(
                    100,
                    false
                )
            }
            if (value?.isPartyRoomOwner == true) {
                iconViewGroup.updateIcons(100, true)
            }
        }

    var centerHorizontal: Boolean = false
        set(value) {
            field = value
            // The as? cast yields null for any other manager type, and then only the gravity below
            // is applied.
            val layoutManager = iconViewGroup.layoutManager as? ProfileIconLayoutManager
            layoutManager?.centerHorizontally = value
            // Setting false updates the manager but leaves gravity as it was.
            if (value) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }

}
