/*
 * Draws one 40dp-tall row of a receive record. The receiver's circular avatar and nickname sit on
 * the left, and a diamond icon and the bold amount are pushed to the right edge. The item may be
 * null, and every field is read through safe calls.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fensara.live.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun LuckyBagReceiveRecordItem(item: ReceiveRecordModel?, color: Color) {
    Row(
        Modifier.fillMaxWidth().height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(100) is a 100 percent corner radius, which clips the 24dp image to a
        // circle; no content description is set.
        AsyncImage(
            item?.userInfo?.avatar,
            null,
            Modifier.size(24.dp).clip(RoundedCornerShape(100)),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.width(8.dp))
        Text(item?.userInfo?.nickname ?: "--", color = color, fontSize = 14.sp)
        // The weighted spacer takes all leftover width, pushing the icon and amount to the end.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(R.drawable.ic_live_diamonds),
            null,
            Modifier.size(16.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.width(2.dp))
        Text(item?.amount.toString(), color = color, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

/*
 * Shows the result of claiming a lucky bag as a Compose dialog, with two switchable views: a
 * result view that shows what this user won (or a consolation message) and a details view that
 * lists every claim record. The caller puts the response into luckyBagInfoFlow, and Content
 * collects it and showTypeFlow as Compose state, so changing either flow's value recomposes the
 * dialog. The layout is a fixed-height Box whose children are stacked in order, so the bottom
 * artwork and buttons are drawn over the scrolling content. The footer links switch showTypeFlow
 * between the two views, and the "got_it" button calls dismiss().
 */
/**
 * Both flows are public instance fields, so whoever creates the dialog can fill in the data before
 * or after it is shown. Each new instance starts in the RESULT view with no data until
 * luckyBagInfoFlow is set.
 */
class LuckyBagReceiveResultDialog : BaseDialogFragment() {

    /**
     * Stays null until the caller supplies a response. Every read below uses safe calls, so the
     * dialog still composes while this is null.
     */
    val luckyBagInfoFlow = MutableStateFlow<LuckyBagInfoResp?>(null)
    /**
     * Starts at RESULT. Only the footer links in Content change it, and DETAILS is reached
     * only through a "View Details" link.
     */
    val showTypeFlow = MutableStateFlow(LuckyBagResultShowType.RESULT)
    /**
     * The key must match the id passed to appendInlineContent in the header text, or the diamond
     * icon is not drawn. The 12.sp square placeholder matches the 12.sp font of the text around
     * it, and TextCenter centres the icon on the line.
     */
    val inlineContentMap by lazy {
        val id = "ic_live_diamonds"
        mapOf(
            id to InlineTextContent(
                Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_live_diamonds),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        )
    }

    @Composable
    override fun Content() {
        // collectAsState subscribes to the flow, so assigning a new value to luckyBagInfoFlow
        // recomposes the whole dialog.
        val luckyBagInfo by luckyBagInfoFlow.collectAsState()
        val receivedInfo = luckyBagInfo?.myReceiveInfo?.receiveRecord
        val showType by showTypeFlow.collectAsState()
        // Picks between the winning branch and the "Better luck next time" branch in both the body
        // and the footer. It depends only on whether a receive record exists, not on its amount.
        val hasReceivedInfo = receivedInfo != null
        // Children of a Box are stacked in declaration order. That order is card, artwork,
        // content, bottom artwork, then footer, so later children cover earlier ones within the
        // fixed 378.dp height.
        Box(
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().height(378.dp)
        ) {
            // The red gradient card with a gold gradient border covers only the lower 193.dp. The
            // artwork above it extends beyond the card's top.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(193.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0XFFFE213A),
                                Color(0XFFFE305A)
                            )
                        ),
                        shape = RoundedCornerShape(44.dp)
                    )
                    .border(
                        2.dp, brush = Brush.verticalGradient(
                            listOf(
                                Color(0XFFFDE97B),
                                Color(0XFFFEB34D)
                            )
                        ),
                        shape = RoundedCornerShape(44.dp)
                    )
            )
            // The 12.dp padding insets this 329.dp image inside the card's width, so the card's
            // border stays visible around its edges.
            Image(
                painter = painterResource(id = R.drawable.bg_lucky_bag_4),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .height(329.dp),
                contentScale = ContentScale.FillBounds
            )
            // Holds the sender header and the body for the current view. It has no explicit
            // height, so it is bounded by the 378.dp Box, and the details list's weight fills
            // whatever height remains.
            Column(
                modifier = Modifier.padding(
                    horizontal = 24.dp
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(
                    modifier = Modifier.height(22.dp)
                )
                // RoundedCornerShape(100) means 100 percent, so the pill background has fully
                // rounded ends. The gradient colours are at 14% alpha so the artwork shows
                // through.
                Row(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0XFFFF2387).copy(alpha = 0.14f),
                                    Color(0XFFE630E8).copy(alpha = 0.14f)
                                )
                            ),
                            shape = RoundedCornerShape(100)
                        )
                        .padding(
                            horizontal = 20.dp,
                            vertical = 5.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar is cropped to a circle with a 1.dp white ring, and its image is
                    // loaded from the sender's avatar URL.
                    AsyncImage(
                        model = luckyBagInfo?.luckyBagInfo?.userInfo?.avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .clip(RoundedCornerShape(100))
                            .border(1.dp, Color.White, RoundedCornerShape(100)),
                        contentScale = ContentScale.FillBounds,
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    val nickname = luckyBagInfo?.luckyBagInfo?.userInfo?.nickname ?: "--"
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0XFF892B00),
                                    fontSize = 12.sp
                                )
                            ) {
                                // The trailing newline puts the diamond icon and the amount on a
                                // second line under the nickname.
                                append("$nickname \n")
                            }
                            // Uses the same key as inlineContentMap. The map is passed as
                            // inlineContent below, which is what supplies the icon for this
                            // placeholder.
                            appendInlineContent(id = "ic_live_diamonds")
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0XFF892B00),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // This is the bag's total amount, passed through formatAmount. The
                                // leading space separates it from the icon.
                                append(" ${luckyBagInfo?.luckyBagInfo?.amount?.let { formatAmount(it) }}")
                            }
                        },
                        inlineContent = inlineContentMap,
                        textAlign = TextAlign.Center,
                    )

                }


                when (showType) {
                    LuckyBagResultShowType.RESULT -> {
                        // In the winning case this shows "Congratulations You got" followed by a
                        // diamond and the amount. Otherwise it shows the add-oil image and a
                        // consolation line.
                        if (hasReceivedInfo) {
                            Spacer(modifier = Modifier.height(40.dp))
                            Text(
                                text = "Congratulations You got",
                                fontSize = 14.sp,
                                color = Color(0XFF892B00)
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(
                                    modifier = Modifier.size(20.dp),
                                    painter = painterResource(id = R.drawable.ic_live_diamonds),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                // Shows this user's own received amount as a plain toString(),
                                // without formatAmount, unlike the total in the header.
                                Text(
                                    text = luckyBagInfo?.myReceiveInfo?.receiveRecord?.amount.toString(),
                                    fontSize = 24.sp,
                                    color = Color(0XFF892B00),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        } else {
                            Spacer(modifier = Modifier.height(40.dp))
                            Image(
                                painter = painterResource(
                                    id = R.drawable.icon_addoil,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(62.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "Better luck next time!",
                                fontSize = 12.sp,
                                color = Color(0XFF892B00)
                            )
                        }
                    }

                    // The details view shows a claimed/total counter followed by a scrolling list
                    // of every claim record.
                    LuckyBagResultShowType.DETAILS -> {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFFFF4290).copy(alpha = 0.6f),
                                        fontSize = 12.sp
                                    )
                                ) {
                                    append("Received ")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFFFF5FA3),
                                        fontSize = 12.sp
                                    )
                                ) {
                                    // Shows claimed count over total quantity. For example, 3
                                    // records out of a bag of 10 reads "3/10".
                                    append(
                                        "${luckyBagInfo?.receiveRecordList?.size}/${luckyBagInfo?.luckyBagInfo?.quantity}"
                                    )
                                }
                            }
                        )

                        // weight(1f) comes from the enclosing Column's scope and gives the list
                        // the height left after the header and counter. This keeps the lazy list's
                        // height bounded.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                        ) {
                            // The item count is 0 when the data or the list is missing. getOrNull
                            // guards each index, so a record that is absent arrives as null rather
                            // than throwing.
                            items(luckyBagInfo?.receiveRecordList?.size ?: 0) {
                                LuckyBagReceiveRecordItem(
                                    item = luckyBagInfo?.receiveRecordList?.getOrNull(it),
                                    color = Color(0XFF892B00)
                                )
                            }
                            // Adds 280.dp of trailing scroll space so the last records can be
                            // scrolled up past the bottom artwork and footer, which are drawn over
                            // this list.
                            item {
                                Spacer(modifier = Modifier.height(280.dp))
                            }
                        }
                    }
                }


            }
            // Declared after the content column, so it covers the bottom of the list with the
            // 126.dp footer artwork.
            Image(
                painter = painterResource(id = R.drawable.bg_lucky_bag_6),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(126.dp),
                contentScale = ContentScale.FillBounds
            )
            // Matches the bottom image's size and alignment exactly, so the footer controls are
            // centred on that artwork.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(126.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                when (showType) {
                    LuckyBagResultShowType.RESULT -> {
                        // Winners see the "got_it" button first with the details link below it.
                        // Non-winners see the details link first, then the button.
                        if (hasReceivedInfo) {
                            LuckyBagButton(
                                modifier = Modifier.height(42.dp).width(194.dp),
                                StringsHelper.getString("got_it"),
                                enable = true,
                                clickEnable = true
                            ) {
                                dismiss()
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = "View Details >",
                                fontSize = 12.sp,
                                color = Color.White,
                                textDecoration = TextDecoration.Underline,
                                // Click without ripple
                                modifier = Modifier.composed {
                                    // composed gives this modifier a composition scope, so
                                    // remember keeps one interaction source for the element across
                                    // recompositions. With indication null, no press effect is
                                    // drawn.
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Only switches the view. The data is already in
                                        // luckyBagInfoFlow, so no fetch happens here.
                                        showTypeFlow.value = LuckyBagResultShowType.DETAILS
                                    }
                                }
                            )
                        } else {
                            // This is the same link as in the winning branch, placed above the
                            // button for the non-winning layout.
                            Text(
                                text = "View Details >",
                                fontSize = 12.sp,
                                color = Color.White,
                                textDecoration = TextDecoration.Underline,
                                modifier = Modifier.composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        showTypeFlow.value = LuckyBagResultShowType.DETAILS
                                    }
                                }
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            LuckyBagButton(
                                modifier = Modifier.height(42.dp).width(194.dp),
                                StringsHelper.getString("got_it"),
                                enable = true,
                                clickEnable = true
                            ) {
                                dismiss()
                            }
                        }
                    }

                    // In the details view, the footer offers "Back" to the result view as well as
                    // the "got_it" button.
                    LuckyBagResultShowType.DETAILS -> {
                        Text(
                            text = "Back",
                            fontSize = 12.sp,
                            color = Color.White,
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier.composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Switching back to RESULT re-reads the same luckyBagInfo, so
                                    // the result view shows what it showed before.
                                    showTypeFlow.value = LuckyBagResultShowType.RESULT
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The "got_it" button closes the dialog from any view. The trailing lambda
                        // is its click handler and calls dismiss().
                        LuckyBagButton(
                            modifier = Modifier.height(42.dp).width(194.dp),
                            StringsHelper.getString("got_it"),
                            enable = true,
                            clickEnable = true
                        ) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
