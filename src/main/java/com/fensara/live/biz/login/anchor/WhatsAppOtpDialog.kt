/*
 * Shows a login dialog that asks the user whether to receive a one-time code by WhatsApp or by
 * SMS, reports the choice through onResultCallback and then closes itself. ContentView draws a
 * white rounded card holding a close icon, a title, a light green panel, and an outlined SMS
 * button at the bottom. The panel holds the WhatsApp button and a description line, with a
 * gradient badge drawn over its top-right corner. Each choice button calls the callback first and
 * then dismissAllowingStateLoss. The close icon only dismisses, so the caller gets no result when
 * the user closes the dialog that way. The callback has to be assigned before the user taps.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**
 * ContentView overrides the composable content of BaseDialogFragment, and every click handler
 * dismisses through that fragment's dismissAllowingStateLoss.
 */
class WhatsAppOtpDialog : BaseDialogFragment() {

    // 回调：true 表示选择短信，false 表示选择WhatsApp
    var onResultCallback: ((Boolean) -> Unit)? = null

    @Composable
    override fun Content() {
        // Padding comes before background here, so the white card is inset 34dp on each side
        // rather than filling the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 34.dp)
                .background(Color.White, shape = RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The close icon is pushed to the end edge and closes the dialog without invoking
            // onResultCallback. It uses composed so that remember can create the interaction
            // source inside the modifier chain, and indication = null turns off the ripple.
            Image(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 4.dp, end = 4.dp)
                    .size(28.dp)
                    .composed {
                        clickable(indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                dismissAllowingStateLoss()
                            })
                    },
                painter = painterResource(R.drawable.ic_close_dialog),
                contentDescription = null
            )

            // The 55dp horizontal padding narrows the centred title, so long translations wrap
            // inside that narrower column.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 55.dp),
                text = StringsHelper.getString("whatsapp_otp_dialog_title"),
                color = Color(0xFF333333),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))
            // The panel column and the badge box are siblings in this Box; the badge is declared
            // later, so it draws on top of the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .background(
                        Color(0xFFEEFFED), shape = RoundedCornerShape(16.dp)
                    )
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // Padding comes before background and clickable, so both the green pill and
                    // its tap area are inset 24dp inside the panel. RoundedCornerShape(100) means
                    // 100 percent, which gives fully round ends. A tap reports false, meaning
                    // WhatsApp, before dismissing.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(horizontal = 24.dp)
                            .background(Color(0xFF2EC027), shape = RoundedCornerShape(100))
                            .composed {
                                clickable(indication = null,
                                    interactionSource = remember { MutableInteractionSource() },
                                    onClick = {
                                        onResultCallback?.invoke(false)
                                        dismissAllowingStateLoss()
                                    })
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            modifier = Modifier
                                .size(20.dp),
                            painter = painterResource(R.drawable.ic_whatsapp),
                            colorFilter = ColorFilter.tint(Color.White),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        Text(
                            text = StringsHelper.getString("whatsapp"),
                            fontSize = 14.sp,
                            color = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))

                    // Declared with var because the builder below replaces it with the text that
                    // follows the tag, and then appends whatever remains.
                    var cmdText = StringsHelper.getString("whatsapp_otp_dialog_cmd_desc")
                    val text = buildAnnotatedString {
                        val tagStart = "<cmd>"

                        // Only the first "<cmd>" is replaced, and no closing tag is looked for.
                        // For example, "Reply <cmd> now" becomes "Reply ", then a bold italic "1",
                        // then " now". Any later "<cmd>" stays as literal text.
                        val startIndex = cmdText.indexOf(tagStart)

                        // 如果没有标签，整段直接输出
                        if (startIndex != -1) {
                            // 1. 前半部分
                            append(cmdText.substring(0, startIndex))

                            // 2. 标签处输出 bold + italic 的 "1"
                            withStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                    fontStyle = FontStyle.Italic
                                )
                            ) {
                                append("1")
                            }

                            // 3. 后半部分
                            cmdText = cmdText.substring(
                                (startIndex + tagStart.length).coerceAtMost(cmdText.length)
                            )
                        }
                        append(cmdText)
                    }

                    Text(
                        text = text,
                        fontSize = 11.sp,
                        color = Color(0xFF2DCF6A)
                    )

                    Spacer(modifier = Modifier.height(14.dp))
                }

                // The badge sits at the panel's top-end, with its top 5dp into the panel's 16dp
                // top spacer, so it overlaps the panel's upper edge rather than the button.
                // Background and border share a shape whose bottomStart corner is 0dp, which gives
                // it a tag-like outline. The padding comes after the border, so the 8dp spacing
                // falls inside the outline around the text.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 5.dp, end = 16.dp)
                        .height(21.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFF807F),
                                    Color(0xFFFF465D)
                                )
                            ),
                            shape = RoundedCornerShape(
                                topStart = 10.dp,
                                topEnd = 13.dp,
                                bottomEnd = 13.dp,
                                bottomStart = 0.dp
                            )
                        ).border(1.dp, Color.White, shape = RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 13.dp,
                            bottomEnd = 13.dp,
                            bottomStart = 0.dp
                        ))
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = StringsHelper.getString("whatsapp_otp_dialog_guide"),
                        fontSize = 10.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Padding comes before border and clickable, so the outline and the tap area are both
            // inset 18dp, the same as the green panel. A tap reports true, meaning SMS, before
            // dismissing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 18.dp)
                    .border(1.dp, Color(0xFFEFEFEF), shape = RoundedCornerShape(100))
                    .composed {
                        clickable(indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                onResultCallback?.invoke(true)
                                dismissAllowingStateLoss()
                            })
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = StringsHelper.getString("whatsapp_otp_dialog_sms_btn"),
                    color = Color(0xFF666666),
                    fontSize = 14.sp
                )
            }

            // The bottom margin of the card; because background was applied on the outer column,
            // this space is inside the white area.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
