/*
 * Renders the whole invite-code screen as one lazy-list item, built from the nullable InviteInfo
 * held in the State it is given. Because every field is read through inviteInfo.value during
 * composition, a new value in that State redraws the item. The sections are stacked in a fixed
 * order: an optional inviter card, then either a separator or a blank gap, then the invite-link
 * card, a separator, and the invite-code card with its FAQ block. Each copy button reads the
 * current InviteInfo when it is clicked and puts one field on the clipboard. The clipboard
 * service, the bubble overlay and the detail screen all come from the hosting
 * BindInviteCodeActivity.
 */
package com.fensara.live.biz.liv.usercenter.bind

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mingu.live.R
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.openUrl
import com.fensara.live.widget.compose_ui.noRippleClickable

/**
 * 邀请码页面内容区域
 *
 * Declared as an extension on LazyItemScope, so it can only be called inside a lazy list's item
 * content. Every branch and text below reads inviteInfo.value again instead of caching it, so all
 * parts always show the same current value.
 */
@Composable
fun LazyItemScope.BindInviteCodeContentItem(
    inviteInfo: State<InviteInfo?>,
    activity: BindInviteCodeActivity
) {
    //邀请人
    if (inviteInfo.value?.inviterUserInfo != null) {
        // The Box lets the decorative image overlap the card. The card starts 51dp down, and
        // the image runs from 8dp to 96dp (8 + 88), so it overlaps the card's top edge by
        // 45dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Modifier order matters here. The 51dp padding comes before background, so that
            // top strip stays transparent. The padding after background insets the content
            // inside the white area.
            Column(
                modifier = Modifier
                    .padding(top = 51.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Section title, fetched by key through StringsHelper like every other
                // localized text on this screen.
                Text(
                    text = StringsHelper.getString("my_invitee"),
                    color = colorResource(R.color.color_333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Inner grey row that holds the avatar and the name/ID column, with 12dp of
                // padding on every side.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color(0xFFF6F6F6), RoundedCornerShape(9.dp))
                        .padding(horizontal = 12.dp, vertical = 12.dp)
                ) {
                    // A percent-based RoundedCornerShape on a 40dp square gives a circular
                    // avatar. FillBounds stretches the image to the square rather than
                    // cropping it.
                    AsyncImage(
                        model = inviteInfo.value?.inviterUserInfo?.avatar,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(100)),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    // Gap between the avatar and the text column.
                    Spacer(modifier = Modifier.width(5.dp))
                    // Centres the nickname and the ID line against each other horizontally.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Falls back to "--" when there is no nickname, which is the same
                        // placeholder used for the link and the code.
                        Text(
                            text = inviteInfo.value?.inviterUserInfo?.nickname ?: "--",
                            color = colorResource(R.color.color_333333),
                            fontSize = 14.sp
                        )
                        // Small gap between the nickname and the ID line.
                        Spacer(modifier = Modifier.height(2.dp))

                        // Built from two spans so that only the "ID:" prefix is bold, while
                        // size and colour match across the line.
                        Text(text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // Bold prefix span.
                                append("ID:")
                            }
                            // Regular-weight span that holds the uid.
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp
                                )
                            ) {
                                // The uid is appended right after the prefix, with no space
                                // between them.
                                append(inviteInfo.value?.inviterUserInfo?.uid)
                            }
                        })

                    }
                }
            }
            // Declared after the Column, so it draws on top of the card. The TopEnd alignment
            // pins it to the Box corner regardless of the card's height.
            Image(
                painter = painterResource(com.fensara.live.R.drawable.icon_bind_1),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 20.dp)
                    .width(112.dp)
                    .height(88.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }


    // Repeats the inviter check. With a card, a 6dp separator joins it to the link section.
    // Without one, a 51dp gap matches the card's transparent top strip, so the link section
    // begins at the same offset. In that case the link box rounds its own top corners, because
    // it becomes the top of the white panel.
    if (inviteInfo.value?.inviterUserInfo != null) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(Color(0xFFF9F9F9))
        )
    } else {
        //填充空白占位
        Spacer(modifier = Modifier.height(51.dp))
    }


    //邀请链接
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color.White,
                shape = RoundedCornerShape(
                    topStart = if (inviteInfo.value?.inviterUserInfo != null) 0.dp else 16.dp,
                    topEnd = if (inviteInfo.value?.inviterUserInfo != null) 0.dp else 16.dp
                )
            )
            .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 32.dp)
    ) {
        // Stacks the link title, the URL, and the copy-button area.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title of the invite-link section.
            Text(
                text = StringsHelper.getString("my_invite_link"),
                color = colorResource(R.color.color_333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // Gap under the title.
            Spacer(modifier = Modifier.height(14.dp))
            // Shows "--" when there is no InviteInfo or its downloadUrl is null.
            Text(
                text = inviteInfo.value?.downloadUrl ?: "--",
                color = colorResource(R.color.color_999999),
                fontSize = 14.sp
            )
            // Gap before the button area.
            Spacer(modifier = Modifier.height(20.dp))
            // This 56dp container is taller than the button. The button sits 8dp down (8 + 44
            // = 52), which leaves room at the top end for the bubble view drawn over it
            // afterwards.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
            ) {
                // The 20dp side insets make the button narrower than the URL text above it.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                        .height(44.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .noRippleClickable {
                            // Does nothing when InviteInfo is null. Because the value is read
                            // at click time, the URL copied is the current one, not the one
                            // from the last composition.
                            inviteInfo.value?.let {
                                // The clipboard is looked up through the activity on every
                                // click rather than held in a field.
                                val clipboard =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // "label" is the user-invisible clip description; only the
                                // second argument is the copied text.
                                val clip = ClipData.newPlainText("downloadUrl", it.downloadUrl)
                                // Replaces whatever was on the primary clipboard.
                                clipboard.setPrimaryClip(clip)
                                ToastUtils.show(StringsHelper.getString("copy_success"))
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Button caption, centred by the Box's contentAlignment.
                    Text(
                        text = StringsHelper.getString("copy"),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }

                //弹窗
                activity.BubbleView(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 0.dp)
                )
            }


        }
    }

    //邀请码
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp)
            .background(Color(0xFFF9F9F9))
    )
    // This card rounds only its bottom corners, which closes the white panel opened by the
    // sections above.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color.White,
                shape = RoundedCornerShape(
                    bottomStart = 16.dp,
                    bottomEnd = 16.dp
                )
            )
            .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title of the invite-code section.
        Text(
            text = StringsHelper.getString("my_invite_code"),
            color = colorResource(R.color.color_333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // Gap under the title.
        Spacer(modifier = Modifier.height(10.dp))
        // Grey box of fixed height with the code centred in it.
        Box(
            modifier = Modifier
                .height(46.dp)
                .fillMaxWidth()
                .background(Color(0xFFF1F1F1), RoundedCornerShape(9.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Shows the code in large bold text, or "--" when the code is absent.
            Text(
                text = inviteInfo.value?.inviteCode ?: "--",
                color = colorResource(R.color.color_333333),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Together with the button's 8dp top padding, this spacer leaves a 30dp gap (22 + 8)
        // above the button.
        Spacer(modifier = Modifier.height(22.dp))
        // Same gradient pill as the link button, but with no side insets and no overlay, so
        // here it spans the full content width.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(44.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFF56D4),
                            Color(0xFFFF4752),
                            Color(0xFFFF8080)
                        )
                    ),
                    shape = RoundedCornerShape(25.dp)
                )
                .noRippleClickable {
                    // Same null guard and click-time read as the link button, but this one
                    // copies inviteCode.
                    inviteInfo.value?.let {
                        val clipboard =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("inviteCode", it.inviteCode)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.show(StringsHelper.getString("copy_success"))
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Caption of the invite-code copy button.
            Text(
                text = StringsHelper.getString("copy"),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )


        }

        // Gap before the FAQ block.
        Spacer(modifier = Modifier.height(18.dp))
        // This heading is a literal string, unlike the other texts, which are looked up
        // through StringsHelper.
        Text(
            text = "FAQs",
            color = colorResource(R.color.color_333333),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // Gap under the FAQ heading.
        Spacer(modifier = Modifier.height(6.dp))
        // First question, in the darker colour used for questions.
        Text(
            text = StringsHelper.getString("invite_faq_1"),
            color = colorResource(R.color.color_333333),
            fontSize = 12.sp,
        )
        // Gap between the question and its answer.
        Spacer(modifier = Modifier.height(4.dp))
        // This answer passes RetractText a click lambda that opens the strategy page
        // through the activity. The other answers pass no lambda.
        RetractText(buildAnnotatedString {
            // Grey span with the localized answer text.
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            ) {
                // The "Detail" span is appended after this answer text, with no separator
                // between them.
                append(StringsHelper.getString("invite_a_1"))
            }

            // The outer style gives the link span its colour and bold weight.
            withStyle(
                style = SpanStyle(
                    color = Color(0xFFFF4290),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                // A nested withStyle merges its style with the outer one, so "Detail" gets the
                // colour, the weight and the underline.
                withStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    // Literal link label, not localized through StringsHelper.
                    append("Detail")
                }
            }
        }) { offset ->
            // The tap reports a character offset; only offsets past the answer text (the "Detail" link
            // after the answer text) open the invitation-strategy page.
            if (offset >= StringsHelper.getString("invite_a_1").length) {
                "https://newactivity.example/invitationStrategy".openUrl(activity)
            }
        }
        // Gap before the second question.
        Spacer(modifier = Modifier.height(10.dp))
        // Second question.
        Text(
            text = StringsHelper.getString("invite_faq_2"),
            color = colorResource(R.color.color_333333),
            fontSize = 12.sp,
        )
        // Slightly larger gap than the other question-to-answer gaps.
        Spacer(modifier = Modifier.height(7.dp))
        // Plain grey answer with no click handler.
        RetractText(buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            ) {
                // Localized second answer.
                append(StringsHelper.getString("invite_a_2"))
            }
        })
        // Gap before the third question.
        Spacer(modifier = Modifier.height(10.dp))
        // Third question.
        Text(
            text = StringsHelper.getString("invite_faq_3"),
            color = colorResource(R.color.color_333333),
            fontSize = 12.sp,
        )
        // Gap between the question and its answer.
        Spacer(modifier = Modifier.height(4.dp))
        // First of two answer blocks under the third question.
        RetractText(buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            ) {
                // Localized third answer.
                append(StringsHelper.getString("invite_a_3"))
            }
        })
        // Follows the previous answer directly, with no spacer and no question of its own, so
        // both answers read as one reply.
        RetractText(buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            ) {
                // Localized fourth answer text.
                append(StringsHelper.getString("invite_a_4"))
            }
        })
        // Bottom margin, added on top of the Column's own 32dp bottom padding.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
