/*
 * Shows a full-screen transparent dialog holding a white card with the user's agency details:
 * avatar, name, nickname, an ID, an optional WhatsApp value, and a button that opens a chat with
 * the agency. Creating the view asks the activity-scoped view model to load the agency info. The
 * Compose content observes that view model's agencyInfo LiveData, so fields render empty or with
 * placeholders until data arrives and then recompose. Copy icons put the shown value on the system
 * clipboard and confirm with a toast. Closing runs through the overridden dismiss, which also
 * calls clear on the shared view model.
 */
package com.fensara.live.biz.liv.usercenter.my_agency

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.im.RCManager
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.genderAvatarRes
import com.galderen.base.device.PhoneTypeUtil

/**
 * The dialog owns no data of its own. Everything it displays is read from the view model on each
 * recomposition, and its only state changes are clipboard writes, starting a chat and dismissing.
 */
class UserAgencyInfoDialog : DialogFragment() {


    /**
     * The view model is scoped to the activity, not the dialog, so it outlives each dialog
     * instance and is shared with anything else in that activity asking for the same class. It is
     * created lazily on first access, which is in onCreateView, when requireActivity is valid.
     */
    private val viewModel: UserAgencyInfoViewModel by lazy {
        ViewModelProvider(requireActivity())[UserAgencyInfoViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs every time the view is created, including after recreation. The result is not
        // returned here; it arrives later through the agencyInfo LiveData that ContentView
        // observes.
        lifecycleScope.launch { viewModel.getAgencyInfo() }

        // The UI is built entirely in Compose. The ComposeView is the whole dialog content, so the
        // window settings in onViewCreated apply directly around it.
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // The transparent background removes the default dialog frame, so only the rounded white
        // card drawn in Compose is visible.
        window?.let { it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT)) }
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Zero decor padding and MATCH_PARENT on both axes let the Compose content use the full
        // window instead of the default dialog size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    @Composable
    fun ContentView(viewModel: UserAgencyInfoViewModel) {
        // observeAsState yields null until the LiveData has a value. Every read below goes through
        // null-safe calls, so an unloaded or null data object shows empty strings rather than
        // failing.
        val bannerData = viewModel.agencyInfo.observeAsState()
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 327 by 356 dp card. Its children are stacked in a Box, so the close icon and
            // the content column overlap in the same area.
            Box(
                modifier = Modifier
                    .width(327.dp)
                    .height(356.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(0.dp, 10.dp, 10.dp, 0.dp)
                        .width(29.dp)
                        .height(29.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() }, indication = null
                        ) {
                            // Calls the overridden dismiss below, so closing also clears the view
                            // model.
                            dismiss()
                        }
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.Crop
                )

                // The 26 dp top padding starts the content below the row occupied by the close
                // icon.
                Column(
                    modifier = Modifier
                        .padding(top = 26.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        // A 90 dp image clipped with a 45 dp corner radius becomes a circle. The
                        // placeholder depends on gender and is computed even while data is null,
                        // since genderAvatarRes is called on a nullable value.
                        AsyncImage(
                            model = bannerData.value?.data?.avatar,
                            contentDescription = null,
                            modifier = Modifier
                                .width(90.dp)
                                .height(90.dp)
                                .clip(RoundedCornerShape(45.dp)),
                            placeholder = painterResource(id = bannerData.value?.data?.gender.genderAvatarRes())
                        )
                        // Aligned to the bottom centre of the avatar Box, so the badge overlaps
                        // the lower edge of the avatar.
                        Image(
                            painter = painterResource(id = R.drawable.ic_my_agency),
                            contentDescription = null,
                            modifier = Modifier
                                .width(76.dp)
                                .height(20.dp)
                                .align(Alignment.BottomCenter),
                        )
                    }

                    Text(
                        text = "${bannerData.value?.data?.name ?: ""}",
                        modifier = Modifier
                            .padding(top = 12.dp),
                        color = Color(0xFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Padding applied after fillMaxWidth insets the content 30 dp on each side
                    // within the full width. SpaceBetween pushes the label to the start and the
                    // value to the end. Together with each Text's own 12 dp top padding, this
                    // gives 24 dp above the text.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .padding(start = 30.dp, end = 30.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {

                        Text(
                            text = "Nickname:",
                            modifier = Modifier.padding(top = 12.dp),
                            color = Color(0xFF333333),
                            fontSize = 16.sp
                        )
                        Text(
                            text = "${bannerData.value?.data?.nickname ?: ""}",
                            modifier = Modifier.padding(top = 12.dp),
                            color = Color(0xFF333333),
                            fontSize = 16.sp
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .padding(start = 30.dp, end = 28.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Weight 1f makes the label take all remaining width, so the value and
                        // copy icon sit flush at the end of the row.
                        Text(
                            text = "Zentora ID:",
                            modifier = Modifier.weight(1f),
                            color = Color(0xFF333333),
                            fontSize = 16.sp
                        )
                        Text(
                            text = "${bannerData.value?.data?.guildUid ?: ""}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_copy_image),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .width(16.dp)
                                .height(16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() }, indication = null
                                ) {
                                    //复制推荐码
                                    val clipboard =
                                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // Copies the same guildUid that is displayed, or an empty
                                    // string when data is not loaded, so tapping early puts an
                                    // empty clip on the clipboard.
                                    val clip =
                                        ClipData.newPlainText("inviteCode", bannerData.value?.data?.guildUid ?: "")
                                    clipboard.setPrimaryClip(clip)
                                    ToastUtils.showToast(
                                        getString(StringKey.copy_success),
                                    )
                                },
                        )
                    }
                    // The WhatsApp row is composed only when whatApp is non-null. An empty string
                    // still produces the row, with a blank value.
                    bannerData.value?.data?.whatApp?.let {
                        Row(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .padding(start = 30.dp, end = 28.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text(
                                text = "WhatsApp:",
                                modifier = Modifier.weight(1f),
                                color = Color(0xFF333333),
                                fontSize = 16.sp
                            )
                            Text(
                                text = it,
                                color = Color(0xFF333333),
                                fontSize = 16.sp
                            )
                            // The copy icon is only shown while the WhatsApp value is non-empty
                            val whatApp = bannerData.value?.data?.whatApp
                            if (whatApp != null && !TextUtils.isEmpty(whatApp)) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_copy_image),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 2.dp)
                                        .width(16.dp)
                                        .height(16.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            //复制推荐码
                                            val clipboard =
                                                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            val clip =
                                                ClipData.newPlainText("inviteCode", bannerData.value?.data?.whatApp ?: "")
                                            clipboard.setPrimaryClip(clip)
                                            ToastUtils.showToast(
                                                getString(StringKey.copy_success),
                                            )
                                        },
                                )
                            }

                        }
                    }

                    // Height 50 dp with a 25 dp corner radius makes a pill shape. The gradient
                    // runs top to bottom between the two purple tones.
                    Box(
                        modifier = Modifier
                            .padding(top = 22.dp)
                            .width(266.dp)
                            .height(50.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFE543FE),
                                        Color(0xFF993BE6)
                                    )
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                //联系代理
                                bannerData.value?.data?.let { data ->
                                    RCManager.getInstance().startChat(
                                        data.guildUserId.orEmpty(),
                                        data.name
                                    )
                                    // The chat is started with guildUserId and name, then the
                                    // dialog closes. When data is still null, the click does
                                    // nothing and the dialog stays open.
                                    dismiss()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "Message", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }


    /**
     * The close icon and the Message button both end here. super.dismiss runs first, then the
     * activity-scoped view model's agency info is cleared, which otherwise keeps its state after
     * this dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.agencyInfo.value = null
    }

    companion object

    private val offsetValue by lazy {
        (if (PhoneTypeUtil.isPad()) 250f else 220f).dp
    }
}
