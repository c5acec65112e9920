/*
 * Shows a bottom sheet with a room management menu for a live room, as a four-column grid of
 * actions picked by the viewer's role. onBeforeCreateView must read roomInfo from the arguments
 * first, because the lazy menu list and the owner id read it on first use and fail while it is
 * unset. The host sets roomTitleAction and closeAction. The menu lambdas read them only when
 * tapped, so they can be assigned after the list is built.
 */
package com.live.popup.menu

import android.content.Intent
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.party.popup.menu.ItemView
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean
import com.fensara.live.biz.live.party.role.IRolePower
import com.fensara.live.biz.live.party.role.RoleAdmin
import com.fensara.live.biz.live.party.role.RoleAudience
import com.fensara.live.biz.live.party.role.RoleOwner
import com.fensara.live.biz.live.party.room_admin.RoomAdminActivity
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.CuiTextStyle

class LiveAdminMenuDialog : BaseDialogFragment() {

    /**
     * Runs when the "Room title" entry is tapped. If it is null, the tap does nothing.
     */
    var roomTitleAction: (() -> Unit)? = null
    lateinit var roomInfo: AnchorSearchLiveRoomItem
    /**
     * Handed to the base class through isGiftPacksDialog, which aligns the dialog to the bottom
     * when true. It defaults to true.
     */
    var alignToBottom = true
    var closeAction: (() -> Unit)? = null


    override fun isGiftPacksDialog(): Boolean {
        return alignToBottom
    }

    @Composable
    override fun Content() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .size(360.dp, 145.dp)
                .background(
                    color = Color(0xFF2C2449), shape = RoundedCornerShape(
                        topStart = 20.dp, topEnd = 20.dp
                    )
                )
        ) {
            Text(
                "Room Management",
                style = CuiTextStyle.baseStyle()
                    .copy(color = Color.White, fontSize = 16.sp),
                modifier = Modifier.padding(
                    start = 16.dp, top = 20.dp, bottom = 18.dp
                )
            )


            // Fixed(4) puts at most four entries in a row. With the three entries at most that
            // itemBeans can hold, the grid always fills one row.
            LazyVerticalGrid(
                GridCells.Fixed(4), modifier = Modifier
                    .padding(top = 20.dp, bottom = 35.dp)
                    .fillMaxSize()
                    .wrapContentSize(),
                contentPadding = PaddingValues(horizontal = 0.dp),
                verticalArrangement = Arrangement.spacedBy(25.dp)
            ) {
                // Keys come from each bean's key, and Compose lazy layouts require keys to be
                // unique. Two beans with the same id would throw at runtime.
                items(itemBeans.size, key = { itemBeans[it].key }) {
                    ItemView(itemBeans[it])
                }
            }
        }


    }


    /**
     * The !! throws NullPointerException if there are no arguments, if "roomInfo" is missing, or
     * if the pre-33 cast yields null for a value of another type.
     */
    override fun onBeforeCreateView() {
        roomInfo =

            arguments?.let {
                // From API 33 the typed getSerializable overload is used. Earlier levels have only
                // the untyped call, so the result is cast with as?.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        "roomInfo",
                        AnchorSearchLiveRoomItem::class.java
                    )
                } else {
                    it.getSerializable("roomInfo") as? AnchorSearchLiveRoomItem
                }
            }!!

    }


    /**
     * This is null when the room has no broadcasterInfo. The null is then passed as the
     * "roomOwnerUserId" extra.
     */
    private val roomOwnerUserId: String? by lazy {
        roomInfo.broadcasterInfo?.userId
    }


    /**
     * Built once, on the first read from Content, so a later change to roomInfo or role does not
     * change the menu. Entry order is fixed: title, admin list, close.
     */
    private val itemBeans: List<PartyMenuItemBean> by lazy {
        val items = mutableListOf<PartyMenuItemBean>()
        // Owner takes precedence over admin. For example, isRoomOwner and isRoomAdmin both true
        // gives RoleOwner. Neither flag gives RoleAudience.
        val rolePower: IRolePower =
            if (roomInfo.isRoomOwner()) RoleOwner() else if (roomInfo.isRoomAdmin()) RoleAdmin() else RoleAudience()
        val userTagList = LiveUserExtraInfoModel.userInfoExtra?.userTagList
        // This is false when the extra info or its tag list is null. It is true if any tag has
        // isSuperManager set.
        val isSuperManager = userTagList?.any { it.isSuperManager() } == true


        // A super manager gets the title entry even when the role's canInvite returns false.
        if (rolePower.canInvite() || isSuperManager) {
            items += PartyMenuItemBean(
                "Room title",
                R.drawable.icon_party_notice,
                clickEvent = {
                    roomTitleAction?.invoke()
                    false
                }
            )
        }

        // The admin list entry is shown when canCloseRoom allows it. Its action does nothing if
        // the fragment is not attached to an activity.
        if (rolePower.canCloseRoom) {
            val path = StringsHelper.getString("admin")
            items += PartyMenuItemBean(path, R.drawable.icon_party_room_admin_list,
                clickEvent = {
                    activity?.let { context ->
                        val intent = Intent(context, RoomAdminActivity::class.java).apply {
                            putExtra("roomOwnerUserId", roomOwnerUserId)
                            putExtra("channelId", roomInfo.channelId)
                            putExtra("roomMode", "live")
                        }
                        startActivity(intent)
                    }
                    false
                })
        }

        // The close entry depends on canKick. It only forwards to closeAction.
        if (rolePower.canKick()) {
            val path = StringsHelper.getString("close")
            items += PartyMenuItemBean(path, R.drawable.icon_close_party_room,
                clickEvent = {
                    closeAction?.invoke()
                    false
                })
        }
        items
    }


}
