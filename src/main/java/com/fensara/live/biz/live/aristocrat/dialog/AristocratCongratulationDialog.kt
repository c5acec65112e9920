/*
 * Shows a congratulation dialog when a user buys an aristocrat tier. The caller must set
 * purchaseMsg, and may set onUserClick, before the fragment is created; otherwise onCreate
 * dismisses it at once. Content finds the sender by matching the message's contentObj.userId
 * against linkUserData. It then draws the sender's avatar and a one-line message with the
 * aristocrat name highlighted. Below that it shows the tier icon over a background frame.
 */
package com.fensara.live.biz.live.aristocrat.dialog

import com.fensara.live.biz.live.aristocrat.MysteryProxy
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.PurchaseAristocratMsg
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**
 * 贵族开通祝贺弹窗
 *
 * 点击头像回调 [onUserClick]，神秘人除外。
 */
class AristocratCongratulationDialog : BaseDialogFragment() {

    /**
     * Read both when composing and inside the avatar click handler. The handler rereads it at
     * click time rather than using the composed snapshot.
     */
    var purchaseMsg: PurchaseAristocratMsg? = null
    /**
     * Gets the matched linkUserData entry. It is never called when no entry matches, or when the
     * entry's mysteryProxy reports mystery mode enabled.
     */
    var onUserClick: ((LiveRoomMsgLinkDataUser) -> Unit)? = null

    @Composable
    override fun Content() {
        val msg = purchaseMsg

        Box(modifier = Modifier.fillMaxSize()) {
            // This is null when the message, its link list or a matching entry is missing; the
            // avatar then loads with a null model.
            val msgSender = msg?.linkUserData?.find { it.userId == msg.contentObj?.userId }
            Image(
                painter = painterResource(R.drawable.icon_aristocrat_congratulation),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 19.dp),
                contentScale = ContentScale.FillWidth,
            )
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 80.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The thumbnail URL is preferred; the full avatar URL is the fallback when the
                // thumbnail is null.
                AsyncImage(
                    model = msgSender?.avatarThumbUrl ?: msgSender?.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color.White, CircleShape)
                        .composed {
                            // Passing null as the indication means taps show no ripple.
                            // Remembering the interaction source inside composed keeps one
                            // instance per use across recompositions.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    purchaseMsg?.linkUserData
                                        ?.find { it.userId == purchaseMsg?.contentObj?.userId }
                                        ?.let { sender ->
                                            if (!MysteryProxy(sender.userId, sender.mysteryManSetting, 0).isMysteryEnabled()) {
                                                // A sender without a mystery setting counts as not
                                                // masked.
                                                onUserClick?.invoke(sender)
                                            }
                                        }
                                },
                            )
                        },
                )
                Spacer(Modifier.width(4.dp))
                // The buyer sees a first-person string. Everyone else sees a string formatted with
                // the buyer's nickname.
                val format = if (msg?.contentObj?.userId == AccountModel.instance.userId) {
                    StringsHelper.get("live_i_become_aristocrat")
                } else {
                    // userId here holds the matched sender's nickname, or an empty string when no
                    // entry matches.
                    val userId = msg?.linkUserData
                        ?.find { it.userId == msg.contentObj?.userId }?.nickname ?: ""
                    StringsHelper.get("live_someone_become_aristocrat").format(userId)
                }
                // Only the first "<aristocrat>" marker is replaced, with aristocratName in bold
                // italic gold. A string without the marker is shown unchanged. Example: "A became
                // <aristocrat>!" gives prefixIndex 9, so "A became " is kept, the name is styled,
                // and the tail resumes at index 21 with "!".
                val text = buildAnnotatedString {
                    val aristocratFormatPrefix = "<aristocrat>"
                    val prefixIndex = format.indexOf(aristocratFormatPrefix)
                    if (prefixIndex == -1) {
                        append(format)
                    } else {
                        append(format.substring(0, prefixIndex))
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFFCEE80),
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            )
                        ) {
                            append(msg?.contentObj?.aristocratName)
                        }

                        // This is the index just past the marker. When the marker ends the string,
                        // it equals format.length and the tail is empty.
                        val postfix =
                            prefixIndex + aristocratFormatPrefix.length
                        append(
                            format.substring(
                                postfix.coerceAtMost(
                                    format.length
                                )
                            )
                        )
                    }
                }
                Text(text, fontSize = 14.sp, color = Color.White)
            }

            // The frame is anchored at the bottom. Its 116dp top padding keeps it below the
            // message row.
            val grabBg = painterResource(R.drawable.metulive_ic_aristocrat_privilege_preview_avatar_bg)
            Image(
                painter = grabBg,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 116.dp)
                    .size(160.dp)
                    .align(Alignment.BottomCenter),
            )
            // It is drawn after the frame, so it sits on top. At 150dp with 5dp bottom padding, it
            // stays inside the 160dp frame.
            AsyncImage(
                model = msg?.contentObj?.aristocratIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 5.dp)
                    .size(150.dp),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state-loss variant is used so dismissing cannot throw if the host's state is already
        // saved.
        if (purchaseMsg == null) {
            dismissAllowingStateLoss()
        }
    }
}
