/*
 * Builds the PK invitation dialog and its settings page: a back row, a row showing the chosen PK
 * duration, and two switches for accepting random and friends' PK invitations. SettingView reads
 * settingsFlow from the InvitePKViewModel it is given and shows NoMoreData while that flow holds
 * null. Switch changes and the back click go to that same view model, which holds the current page
 * and the settings. The dialog's arguments are read lazily.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.IosSwitch
import com.fensara.live.widget.compose_ui.NoMoreData

class InvitePKDialog : WeakDialogFragment() {

    /**
     * Kept as a Lazy object rather than a delegate, so the bundle is read on the first .value
     * access, after arguments have been attached; with no arguments bundle the type is 0.
     */
    private val inviteTypeLazy = lazy {
        arguments?.getInt("inviteType") ?: 0
    }

    /**
     * Null both when there is no arguments bundle and when the bundle has no "content" entry.
     */
    private val contentLazy = lazy {
        arguments?.getString("content")
    }

    /**
     * The 15 applies only when no arguments bundle exists; a bundle without "countDown" makes
     * Bundle.getInt return 0.
     */
    private val countDownLazy = lazy {
        arguments?.getInt("countDown") ?: 15
    }

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives this dialog.
     */
    private val countDownViewModel by activityViewModels<CountDownViewModel>()

    private val pkViewModel by activityViewModels<PKViewModel>()

    /**
     * Same class and same activity scope as pkViewModel, so both properties resolve to one
     * instance from the activity's store.
     */
    private val pkViewModel2 by activityViewModels<PKViewModel>()

    // PK settings screen: duration choice and the two invitation switches
    @Composable
    fun SettingView(viewModel: InvitePKViewModel) {
        // Each new emission from settingsFlow recomposes this function; a null value means the
        // settings are not available yet.
        val settings = viewModel.settingsFlow.collectAsState()
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
            ) {
                // The back icon returns the view model to the PK user list page. The clickable
                // sits inside composed so that remember runs within composition for this element.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .composed {
                            // Click without ripple
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                viewModel.changeView(InvitePKViewModel.VIEW_PKER_LIST)
                            }
                        },
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null
                )
                // Centred in the same Box as the start-aligned back icon, so the title stays
                // centred whatever the icon's width.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = StringsHelper.getString("pk_setting"),
                    color = colorResource(R.color.color_333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Every settings row depends on this check, and the !! reads below rely on it within
            // the same composition pass.
            if (settings.value != null) {
                Row(
                    modifier = Modifier
                        .height(64.dp)
                        .composed {
                            // Click without ripple
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                pkViewModel2.changeView(InvitePKViewModel.VIEW_CHOICE_TIME)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f fills the free width, which pushes the duration text and arrow to
                    // the end of the row.
                    Text(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(fill = true, weight = 1f),
                        text = StringsHelper.getString("pk_duration"),
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    val pkSettings = settings.value!!
                    // Finds the option whose duration equals the saved pkDuration. For example,
                    // with options 180 and 300 and a pkDuration of 300, the 300 option's
                    // displayText is shown. With no match the text is empty.
                    val choiceTime =
                        pkSettings.pkDurationOptionsList.find { it.duration == pkSettings.pkDuration }
                    Text(
                        modifier = Modifier.padding(end = 4.dp),
                        text = choiceTime?.displayText ?: "",
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_arrow_right_gray),
                        contentDescription = null
                    )
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Color(0xFFF2F2F2)
                )
                Row(
                    modifier = Modifier
                        .height(64.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(fill = true, weight = 1f),
                        text = StringsHelper.getString("accept_random_pk_invitation"),
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    // The checked state comes only from settingsFlow, so the switch changes
                    // position only after the view model publishes new settings.
                    IosSwitch(
                        checked = settings.value!!.acceptRandomPkInvite,
                        onCheckedChange = { viewModel.setAcceptRandomPkInvite(it) },
                    )
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Color(0xFFF2F2F2)
                )
                Row(
                    modifier = Modifier
                        .height(64.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(fill = true, weight = 1f),
                        text = StringsHelper.getString("accept_friends_pk_invitation"),
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    // Works like the random-invitation switch but is bound to
                    // acceptFriendsPkInvite and its own setter.
                    IosSwitch(
                        checked = settings.value!!.acceptFriendsPkInvite,
                        onCheckedChange = { viewModel.setAcceptFriendsPkInvite(it) },
                    )
                }
            } else {
                // Shown instead of all the rows until settingsFlow emits non-null settings.
                NoMoreData()
            }
        }
    }
}
