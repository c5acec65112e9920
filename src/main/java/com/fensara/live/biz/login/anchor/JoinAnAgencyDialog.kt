/*
 * Shows a two-step agency-joining dialog, built with Compose, inside a BaseDialogFragment.
 * ContentView collects the view model's currentStep and shows either JoinView or ContinueView, so
 * only the view model decides which step is visible. JoinView keeps the typed ID in searchGuildId.
 * Its button either posts an error Result into searchResult or calls verifyGuild. ContinueView
 * renders the fetched guideInfo and passes its guildId to the host through onGuildSelected, so the
 * host must set that callback before the user reaches the second step.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.login.anchor.JoinAnAgencyViewModel.Step

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.live.user_center.wallet.charm_v2.VerifyErrorView
import com.fensara.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.gc
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/** 申请经纪人 填写 公会id */
class JoinAnAgencyDialog : BaseDialogFragment() {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so both steps and every recomposition
     * share one instance and its flows; lazy defers creation until first read during composition.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[JoinAnAgencyViewModel::class.java]
    }
    /**
     * Set by the host and called only from ContinueView's button with a non-null guildId; if it is
     * left null, that tap does nothing.
     */
    var onGuildSelected: ((String) -> Unit)? = null

    @JvmField
    var cancelable: Boolean = true

    @Composable
    override fun Content() {
        // collectAsState makes a change of currentStep recompose this Box and swap the visible
        // step.
        val step by viewModel.currentStep.collectAsState()

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            when (step) {
                // ContinueView is a BoxScope extension, so it must be called inside this Box,
                // where its background uses matchParentSize.
                Step.JOIN -> JoinView()
                Step.CONTINUE -> ContinueView()
            }
        }
    }

    @Composable
    private fun JoinView() {
        // verifyState drives the error styling in three places: field background, field border and
        // the message under the field.
        val verifyState by viewModel.searchResult.collectAsState()
        val idInputText by viewModel.searchGuildId.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .padding(horizontal = 12.dp)
        ) {
            Spacer(modifier = Modifier.height(21.dp))
            Text(
                "Join an Agency",
                modifier = Modifier.fillMaxWidth(1f),
                color = colorResource(com.mingu.live.R.color.color_666666),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The field is controlled: it displays searchGuildId, and onValueChange writes back
            // only accepted text, so rejected keystrokes never appear.
            BasicTextField(
                idInputText,
                singleLine = true,
                maxLines = 1,
                onValueChange = {
                    if (TextUtils.isDigitsOnly(it)) {
                        // 数字字符串
                        if (it.length <= 20) {
                            // Only all-digit text of at most 20 characters is stored. For example,
                            // "12a" is rejected whole and a 21-digit paste is dropped rather than
                            // truncated. An empty string passes isDigitsOnly, so clearing the
                            // field works.
                            viewModel.searchGuildId.value = it
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Number
                ),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(40.dp)
                            .background(
                                color = colorResource(if (verifyState.code == ResultCode.Error) com.mingu.live.R.color.color_FFF3F3 else com.mingu.live.R.color.color_F7F7F7),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .border(
                                width = 1f.dp,
                                color = if (verifyState.code == ResultCode.Error) Color(0xFFFF4242) else Color.Transparent,
                                shape = RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            "Agency ID:", color = colorResource(
                                com.mingu.live.R.color.color_999999
                            ), fontSize = 14.sp, fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // weight(1f) gives the input the width left after the label; the hint and
                        // the inner field share this Box, so the hint sits under the cursor.
                        Box(modifier = Modifier.weight(1f, fill = true)) {
                            //显示hint
                            if (idInputText.isEmpty()) {
                                // The hint is drawn only while the stored ID is empty.
                                Text(
                                    text = "Please enter the agency ID", color = colorResource(
                                        com.mingu.live.R.color.color_D0D0D0
                                    )
                                )
                            }
                            // decorationBox must invoke innerTextField exactly once, or the
                            // editable text and cursor are not shown.
                            innerTextField.invoke()
                        }
                    }
                }
            )
            // The error block appears only while searchResult carries ResultCode.Error; its
            // message is data cast to String, or empty text when data is not a String.
            if (verifyState.code == ResultCode.Error) {
                Spacer(modifier = Modifier.height(8.dp))
                VerifyErrorView(verifyState.data as? String ?: "")
            }
            Spacer(modifier = Modifier.height(40.dp))
            // These three stops form the horizontal gradient of this button; ContinueView repeats
            // the same values for its own button.
            // composed is used because remember for the interaction source needs a composable
            // context; indication = null removes the ripple.
            Box(
                modifier = Modifier
                    .padding(horizontal = 36.dp)
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF56D4),
                                Color(0xFFFF4752),
                                Color(0xFFFF8080)
                            )
                        ), shape = RoundedCornerShape(25.dp)
                    )
                    .composed {
                        // 无点击水波纹
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The click reads searchGuildId.value at tap time instead of the
                            // captured idInputText. An empty ID sets an error Result locally
                            // without calling verifyGuild; any other ID is handed to verifyGuild.
                            if (viewModel.searchGuildId.value == "") {
                                viewModel.searchResult.value = Result(
                                    "Please enter the correct Agency ID",
                                    ResultCode.Error
                                )
                            } else {
                                viewModel.verifyGuild()
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    StringsHelper.getString("party_guide_add_btn"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun BoxScope.ContinueView() {
        // guideInfo may be null, so every field is read with safe calls: the name falls back to
        // "--", and the ID line renders "ID:null".
        val guideInfo by viewModel.guideInfo.collectAsState()

        // Drawn first, so the header image and the Column stack over it. matchParentSize makes the
        // white rounded background follow whatever height the Column gives the parent Box.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        )
        // FillWidth scales the header image to the dialog width and takes its height from the
        // image's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_verify_guild),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1.0f),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                "Join an Agency",
                color = colorResource(com.mingu.live.R.color.color_999999),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // RoundedCornerShape(100) is a percent radius, so the 74dp avatar is clipped to a
            // circle.
            AsyncImage(
                model = guideInfo?.avatar,
                contentDescription = null,
                modifier = Modifier
                    .size(74.dp)
                    .clip(RoundedCornerShape(100)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = guideInfo?.nickname ?: "--",
                color = colorResource(com.mingu.live.R.color.color_333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "ID:${guideInfo?.uid}",
                color = colorResource(com.mingu.live.R.color.color_999999),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(6.dp))
            // FlowRow wraps labels onto new lines in a fixed order: level, user tags, agent mark,
            // then reseller medal.
            FlowRow(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // The level is shown only when the whole chain is non-null; gc's result is passed
                // as the icon resource.
                guideInfo?.userLabelInfoResp?.levelInfo?.level
                    ?.let { LabelView(gc(it)) }
                // Tag codes outside the three known ones map to null. LabelView then gets neither
                // icon nor url and draws nothing, so unknown tags take no space.
                guideInfo?.userLabelInfoResp?.userTagRespList
                    ?.forEach { label ->
                        val icon = when (label.code) {
                            "official_admin" -> R.drawable.minglive_ic_official
                            "customer_service" -> R.drawable.ic_tag_customer_service
                            "assistant" -> R.drawable.ic_tag_assistant
                            else -> null
                        }
                        LabelView(icon = icon)
                    }
                // Drawn unconditionally, even before guideInfo has loaded.
                LabelView(icon = R.drawable.mark_agent)
                // The medal appears only when both flags are exactly true; a null flag counts as
                // false.
                guideInfo?.userLabelInfoResp?.diamondResellerInfo?.let { diamondType ->
                    if (diamondType.diamondReseller == true && diamondType.diamondResellerTag == true) {
                        LabelView(url = diamondType.diamondResellerMedalIcon)
                    }
                }
            }
            Spacer(modifier = Modifier.height(33.dp))
            Box(
                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF56D4),
                                Color(0xFFFF4752),
                                Color(0xFFFF8080)
                            )
                        ), shape = RoundedCornerShape(25.dp)
                    )
                    .composed {
                        // 无点击水波纹
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // guideInfo is read when the button is tapped, so the latest loaded
                            // value is used.
                            val guildId = guideInfo?.guildId
                            if (guildId == null) {
                                // A missing guildId shows a toast instead of calling
                                // onGuildSelected.
                                ToastUtils.showToast("guild id is null")
                            } else {
                                onGuildSelected?.invoke(guildId)
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    StringsHelper.getString("btn_continue"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Reports the cancelable field to the base class through this override.
     */
    override fun isGiftPacksDialog(): Boolean {
        return cancelable
    }

    /**
     * Draws one 14dp-high label, with width from the image's aspect ratio via Fit. A non-null icon
     * wins over url, and with both null nothing is emitted.
     */
    @Composable
    private fun LabelView(icon: Int? = null, url: String? = null) {
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.height(14.dp),
                contentScale = ContentScale.Fit
            )
        } else if (url != null) {
            // Remote medal images load through Coil's SubcomposeAsyncImage.
            SubcomposeAsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.height(14.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
