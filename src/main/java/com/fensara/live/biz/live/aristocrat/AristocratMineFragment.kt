/*
 * Renders the user's aristocrat privilege settings as a Compose screen inside a fragment, with one
 * switch per privilege. The fragment shares the activity-scoped AristocratActivityVM: it reads
 * liveMySetting to draw the switches and calls the view model's setters when a switch is tapped.
 * It also calls onLiveAccountSetting when its view is created. Switches hold no local state, so a
 * toggle shows up on screen only after liveMySetting emits a new value. Both the back arrow and
 * the system back button close the screen by removing this fragment through parentFragmentManager.
 */
package com.fensara.live.biz.live.aristocrat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.IosSwitch
import com.fensara.live.widget.compose_ui.centerTitleView

class AristocratMineFragment : BaseLiveFragment() {
    /**
     * The view model is scoped to the activity, so this fragment and anything else under the same
     * activity share one instance. It is created lazily because requireActivity() would throw
     * before the fragment is attached, and it is first read from composition or from
     * onViewCreated.
     */
    val aristocratActivityVM by lazy { ViewModelProvider(requireActivity()).get(AristocratActivityVM::class.java) }

    /**
     * Draws one privilege row. The switch's displayed state is exactly isOpen. A tap reports the
     * current value, not the new one, so callers negate it to get the requested value.
     */
    @Composable
    fun PrivilegeItem(
        title: String,
        desc: String,
        isOpen: Boolean,
        modifier: Modifier = Modifier,
        onSwitchChange: (Boolean) -> Unit
    ) {
        Row(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take all width left over after the switch and the
            // spacer, so long descriptions wrap instead of pushing the switch out of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    title,
                    fontSize = 14.sp,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(desc, fontSize = 10.sp, color = Color(0xFF999999))
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.width(24.dp))
            Box(
                modifier = Modifier.alignByBaseline()
            ) {
                // onSwitchChange passes isOpen rather than the switch's argument. For example, if
                // isOpen is true, the caller receives true and sends false to the view model.
                IosSwitch(
                    isOpen = isOpen,
                    width = 30f,
                    height = 16f,
                    slidingOpenBg = Color(0xFFFF8F28),
                    slidingCloseBg = Color(0xFF999999),
                    pointOpenBg = Color.White,
                    pointCloseBg = Color.White,
                    onSwitchChange = {
                        onSwitchChange.invoke(isOpen)
                        false
                    }
                )
            }
        }
    }

    @Composable
    fun ContentView() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFffffff))
                // Swallow clicks without a ripple
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                    }
                }
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // The back arrow removes this fragment with the same transaction as the system back
            // callback in onViewCreated, so both exits behave alike.
            centerTitleView(title = StringsHelper.getString("my_aristocrat"), onBack = {
                parentFragmentManager.beginTransaction().remove(this@AristocratMineFragment)
                    .commit()
            })
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF7F7F7))
                    .padding(horizontal = 12.dp)
            ) {
                // The state starts as null, so nothing below the title renders until liveMySetting
                // emits its first value.
                val settingState = aristocratActivityVM.liveMySetting.collectAsState(null)
                // The whole settings block appears only when hasPrivilege is exactly true; a null
                // setting or a null or false flag hides it.
                if (settingState.value?.hasPrivilege == true) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        "Privilege settings",
                        modifier = Modifier.align(Alignment.Start),
                        fontSize = 14.sp,
                        color = Color(0xFF333333)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = Color(0xFFffffff), RoundedCornerShape(
                                    16.dp
                                )
                            )
                            .padding(horizontal = 16.dp)
                    ) {
                        // The !! is safe inside this branch because the enclosing check already
                        // required a non-null value. A null mysteriousManInRoom is shown as off.
                        PrivilegeItem(
                            StringsHelper.getString("aristocrat_privilege_mystery_man_in_room_title"),
                            StringsHelper.getString("aristocrat_privilege_mystery_man_in_room_desc"),
                            settingState.value!!.mysteriousManInRoom ?: false
                        ) {
                            // The first positional argument carries the requested in-room value,
                            // which is the negation of the current one.
                            aristocratActivityVM.onLiveManaerSetting(!it)
                        }
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth(), thickness = 1.dp, color = Color(0xFFF1F1F1)
                        )
                        PrivilegeItem(
                            StringsHelper.getString("aristocrat_privilege_mystery_man_in_rank_title"),
                            StringsHelper.getString("aristocrat_privilege_mystery_man_in_rank_desc"),
                            settingState.value!!.mysteriousManOnRank ?: false
                        ) {
                            // The named argument targets the rank flag only. The new value, like
                            // the one above, is the negation of what the switch currently shows.
                            aristocratActivityVM.onLiveManaerSetting(mysteriousManOnRank = !it)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment has no XML layout: its root view is a ComposeView whose content is
        // ContentView, built with the fragment's context.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the callback to viewLifecycleOwner unregisters it when the view is destroyed, so
        // a stale callback never tries to remove this fragment again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentFragmentManager.beginTransaction().remove(this@AristocratMineFragment)
                .commit()
        }
        // Runs on every view creation, after the back callback is registered. This fragment itself
        // only reads liveMySetting and never writes it.
        aristocratActivityVM.onLiveAccountSetting()
    }
}
