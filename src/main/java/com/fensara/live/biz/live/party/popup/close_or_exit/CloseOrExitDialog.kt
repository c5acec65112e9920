/*
 * Shows a bottom-anchored dialog with close, exit and minimize actions for a party room, drawn
 * with Compose inside a dialog fragment. onCreateView reads the room item from the arguments,
 * picks a role from it and returns a ComposeView that renders renderContent. onViewCreated then
 * reshapes the dialog window. renderContent decides which actions appear, and renderItem draws
 * each one and forwards taps to the callback fields the host sets; a callback left null makes its
 * item do nothing.
 */
package com.fensara.live.biz.live.party.popup.close_or_exit

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import android.graphics.drawable.ColorDrawable
import com.fensara.live.R
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.party.role.IRolePower
import com.fensara.live.biz.live.party.role.RoleAdmin
import com.fensara.live.biz.live.party.role.RoleAudience
import com.fensara.live.biz.live.party.role.RoleOwner
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle

class CloseOrExitDialog : WeakDialogFragment() {

    /**
     * Set in onCreateView from the "key_room_Info" argument; reading it before then throws.
     */
    lateinit var roomInfo: SearchLiveRoomItem
    /**
     * Derived from roomInfo in onCreateView. renderContent reads it, and this works because
     * setContent is called only after it is assigned.
     */
    lateinit var rolePower: IRolePower

    /**
     * Invoked only from item clicks; the dialog does nothing else when an item is tapped.
     */
    var exitCallback: (() -> Unit)? = null
    var minimizeCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null

    /**
     * Draws one action as a 40dp icon above a grey title. The whole column is clickable with no
     * ripple because indication is null, and the remembered interaction source keeps one instance
     * across recompositions.
     */
    @Composable
    fun renderItem(bean: CloseOrExitBean) {
        Column(modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                bean.clickEvent()
            }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            Image(painter = painterResource(id = bean.iconId), contentDescription = null, modifier = Modifier
                .padding(bottom = 8.dp)
                .size(40.dp))
            // Titles longer than two lines end in an ellipsis.
            Text(
                text = bean.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CuiTextStyle.defaultTextStyle().copy(color = Color(0xFFB6B6B6))
            )
        }
    }

    /**
     * Runs after onCreateView, once the dialog's window exists; dialog and window are null-checked
     * because either can be absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // A transparent window background before the layout changes below.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Clearing the decor padding lets the content reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        // MATCH_PARENT and WRAP_CONTENT make the window full width and as tall as the 140dp row,
        // and the next line pins it to the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    @Composable
    fun renderContent() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .background(
                    color = Color(0xFF2C2449),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp
                    )
                ), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
        ) {
            // Close appears only for roles where canKick is true. For example, an owner with
            // minimizeEnabled sees close, exit and minimize, while an audience member with
            // minimize off sees only exit.
            when {
                rolePower.canKick() -> renderItem(
                    CloseOrExitBean(
                        title = StringsHelper.getString("close"),
                        iconId = R.drawable.icon_close_party_room
                    ) {
                        closeCallback?.invoke()
                    }
                )
            }
            // Exit is shown for every role.
            renderItem(
                CloseOrExitBean(
                    title = StringsHelper.getString("exit"),
                    iconId = R.drawable.icon_exit_party_room
                ) {
                    exitCallback?.invoke()
                }
            )
            // Minimize depends on a global flag, not on the role.
            if (LiveStrategyModel.minimizeEnabled) {
                renderItem(
                    CloseOrExitBean(
                        title = StringsHelper.getString("room_minimize_btn"),
                        iconId = R.drawable.ic_room_minimize_btn
                    ) {
                        minimizeCallback?.invoke()
                    }
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = arguments
        // A missing bundle, a missing key or a wrong type each give null, and the trailing !! then
        // throws NullPointerException, so callers must always supply the room item.
        roomInfo = (
            if (arguments != null) {
                // API 33 added the typed getSerializable overload. Older versions use the untyped
                // call with an as? cast, which gives null for a wrong type.
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable("key_room_Info", SearchLiveRoomItem::class.java)
                } else {
                    arguments.getSerializable("key_room_Info") as? SearchLiveRoomItem
                }
            } else {
                null
            }
        )!!
        // Owner is checked before admin, so a room item that is both gets RoleOwner.
        rolePower = when {
            roomInfo.isRoomOwner -> RoleOwner.instance
            roomInfo.isRoomAdmin -> RoleAdmin.instance
            else -> RoleAudience.instance
        }
        // A new ComposeView is built on each onCreateView call, with renderContent as its content.
        return ComposeView(requireContext()).apply {
            setContent { renderContent() }
        }
    }

    companion object {}
}
