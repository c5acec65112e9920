/*
 * Builds and shows a bottom sheet of room-management actions for a party room, using a four-column
 * Compose grid. onCreateView reads the room from the fragment arguments. That room decides which
 * role governs the menu, and the role decides which menu items are built. Each item's click either
 * calls a callback set by the host, opens the room admin screen, or opens a password dialog that
 * saves the new password through the live API. The view model is taken from the activity, so
 * background state is shared with the rest of the room screen.
 */
package com.fensara.live.biz.live.party.popup.menu

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.graphics.drawable.ColorDrawable
import com.fensara.live.R
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.party.MultiRoomViewModel
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.party.pwd.SetupPwdDialog
import com.fensara.live.biz.live.party.role.IRolePower
import com.fensara.live.biz.live.party.role.RoleAdmin
import com.fensara.live.biz.live.party.role.RoleAudience
import com.fensara.live.biz.live.party.role.RoleOwner
import com.fensara.live.biz.live.party.room_admin.RoomAdminActivity
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.showDialog
import com.fensara.live.widget.compose_ui.CuiTextStyle
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

/**
 * Party 管理员菜单
 */
class PartyAdminMenuDialog : WeakDialogFragment() {

    /**
     * Scoped to the host activity rather than this dialog, so it holds the same background "new"
     * flag and handlers that the room screen sees.
     */
    val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MultiRoomViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; roomOwnerUserId and itemBeans read it lazily, so neither may be
     * touched before the view is created.
     */
    lateinit var roomInfo: SearchLiveRoomItem

    /**
     * Computed once on first use; it is null when the room has no broadcaster info, and that null
     * is passed on as the intent extra.
     */
    val roomOwnerUserId by lazy {
        roomInfo.broadcasterInfo?.userId
    }

    /**
     * 公告
     */
    var onNoticeAction: (() -> Unit)? = null
    /**
     * 背景菜单被点击
     */
    var onPasswordClearedAction: (() -> Unit)? = null

    /**
     * 关闭按钮被点击
     */
    var onCloseAction: (() -> Unit)? = null

    /**
     * Built once, on first composition, from the role at that moment; a later role change does not
     * rebuild the list.
     */
    val itemBeans by lazy {
        ArrayList<PartyMenuItemBean>().apply {
            // Owner is checked first, so a room flagged as both owner and admin gets owner powers;
            // anyone else falls back to audience.
            val rolePower: IRolePower = when {
                roomInfo.isRoomOwner -> RoleOwner.instance
                roomInfo.isRoomAdmin -> RoleAdmin.instance
                else -> RoleAudience.instance
            }

            // The notice item is the only one added for every role.
            add(
                PartyMenuItemBean(
                    "Room Notice", R.drawable.icon_party_notice
                ) {
                    onNoticeAction?.invoke()
                    false
                }
            )

            // Shown only when the role passes canMute and the background feature is enabled in the
            // live strategy settings.
            if (rolePower.canMute() && LiveStrategyModel.backgroundEnabled) {
                val title = "Background"
                val hint = if (activityViewModel.newBgFlag.value) "New" else null
                add(
                    PartyMenuItemBean(
                        title,
                        R.drawable.icon_bg_party_room,
                        hint = hint
                    ) {
                        // Tells the view model only while the flag is still set, then clears this
                        // item's hint so the "New" label disappears at once.
                        if (activityViewModel.newBgFlag.value) {
                            activityViewModel.onClickNewBackground()
                        }
                        it.hint.value = null
                        onPasswordClearedAction?.invoke()
                        false
                    }
                )
            }

            // The admin-list item is gated by canCloseRoom; the admin screen receives the owner
            // id, the channel and a fixed "party" mode.
            if (rolePower.canCloseRoom) {
                val title = StringsHelper.getString("admin")
                add(PartyMenuItemBean(title, R.drawable.icon_party_room_admin_list) {
                    (activity)?.let { act ->
                        Intent(act, RoomAdminActivity::class.java).let {
                            it.putExtra("roomOwnerUserId", roomOwnerUserId)
                            it.putExtra("channelId", roomInfo.channelId)
                            it.putExtra("roomMode", "party")
                            startActivity(it)
                        }
                    }

                    false
                })

            }

            // The password item is gated by canManageAdmins.
            if (rolePower.canManageAdmins()) {
                val title = StringsHelper.getString("password")
                add(PartyMenuItemBean(title, R.drawable.icon_party_room_password) {

                    activity?.let { act ->
                        val dialog = SetupPwdDialog().apply {
                            // Plain let rather than ?.let, so it also runs when there is no
                            // password: it then yields PwdInfo(null, false), which shows
                            // protection as off.
                            roomInfo.passwordInfo?.password.let {
                                savedInfo = SetupPwdDialog.PwdInfo(it, !it.isNullOrEmpty())
                                pwdInfo = savedInfo as SetupPwdDialog.PwdInfo
                            }
                            // Launched in the activity's scope, not this fragment's, because this
                            // dialog is dismissed right after the password dialog opens and the
                            // request must outlive it.
                            onConfirm = { newInfo ->
                                act.lifecycleScope.launch {
                                    LoadingTask.runTask {
                                        runCatching {
                                            val channelId = roomInfo.channelId
                                            // A closed switch sends an empty string, so turning
                                            // the switch off clears the password on the server
                                            // instead of keeping the typed one.
                                            val password = if (newInfo.open) {
                                                newInfo.pwd
                                            } else {
                                                ""
                                            }
                                            LiveApiService.updateRoomPassword(channelId, password)
                                        }.let { result ->
                                            val throwable = result.exceptionOrNull()
                                            val body = result.getOrNull()
                                            // A thrown failure or a missing body both show the
                                            // generic error text; a body that reports failure
                                            // shows its own message; success shows nothing.
                                            if (throwable != null || body == null) {
                                                val error = StringsHelper.getString("error")
                                                ToastUtils.show(error)
                                            } else if (!body.isSuccess) {
                                                ToastUtils.show(body.errorMessage)
                                            }
                                        }
                                    }
                                }

                            }
                        }.also {
                            it.showDialog(parentFragmentManager, "setup_pwd")
                        }
                        // Runs after showDialog so that parentFragmentManager is still reachable
                        // when the password dialog is added.
                        this@PartyAdminMenuDialog.dismissAllowingStateLoss()

                    }
                    false
                })

            }

            if (rolePower.canKick()) {
                val title = StringsHelper.getString("close")
                add(PartyMenuItemBean(title, R.drawable.icon_close_party_room) {
                    onCloseAction?.invoke()
                    false
                })
            }
        }
    }

    /**
     * Styles the dialog window as a bottom sheet: it spans the full width, wraps its height, sits
     * at the bottom and has no decor padding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0f)                                        // ❗ 0f 代表完全透明
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    @Composable
    fun ContentView() {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    Color(0xFF2C2449),
                    RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                )
        ) {
            val title = "Room Management"
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 0.dp, bottom = 18.dp),
                style = CuiTextStyle.default.copy(color = Color.White, fontSize = 16.sp)
            )

            // Four fixed columns, so a fifth visible item starts a second row.
            LazyVerticalGrid(
                GridCells.Fixed(4),
                contentPadding = PaddingValues(horizontal = 0.dp),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 35.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(25.dp)
            ) {
                // Grid keys come from each bean, and Compose lazy grids require distinct keys, so
                // two items sharing a key would throw.
                items(itemBeans.size, key = {
                    itemBeans[it].key
                }) {
                    ItemView(itemBeans[it])
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Requires a serializable "roomInfo" argument; if it is missing or of another type, the !!
        // throws and the dialog cannot open.
        roomInfo = arguments?.run {
            // Android 13 and later use the type-checked overload; older versions cast the untyped
            // result instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("roomInfo", SearchLiveRoomItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("roomInfo") as? SearchLiveRoomItem
            }
        }!!

        // Turns off AutoSize's density adaptation on these resources, so the dp sizes in the
        // Compose layout follow the system density.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)

        // 创建 ComposeView
        return ComposeView(requireContext()).apply {
            // The whole UI is the Compose ContentView; no XML layout is inflated.
            setContent {
                ContentView()
            }
        }
    }


}
