/*
 * Shows a turntable game's rules as a Compose dialog: a bordered cream card holding three headed
 * paragraphs and an OK button, with a title banner drawn over the card's top edge. The card and
 * the banner are siblings in one Box, so the later banner paints on top of the card. Both the OK
 * button and the banner call dismiss() to close the dialog. The card's top offset, the banner
 * height and the column's leading spacer together keep the paragraphs clear of the banner.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.bind.RetractText
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class TurntableRulesDialog : BaseDialogFragment() {

    /**
     * The base class asks its subclass to provide the dialog's body, so all layout here lives in
     * this one composable.
     */
    @Composable
    override fun Content() {
        // The 18dp side padding insets the card from the dialog edges. TopStart alignment puts the
        // card at the origin, while the banner overrides it with its own TopCenter align.
        Box(
            modifier = Modifier.padding(18.dp, 0.dp).wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The card starts 9dp below the outer top so the 40dp banner straddles its edge. The
            // border is drawn inside the card's bounds, and the trailing 8dp padding keeps the
            // content from sitting under that 8dp border.
            Box(
                modifier = Modifier
                    .padding(top = 9.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color(0xFFFEF8EB), RoundedCornerShape(16.dp))
                    .border(
                        8.dp,
                        Brush.verticalGradient(listOf(Color(0xFFFEA222), Color(0xFFFDCA3A))),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content starts 9dp (card offset) plus 8dp (padding) = 17dp from the outer top.
                // The 40dp spacer below pushes the first heading to 57dp, which is 17dp under the
                // banner's 40dp bottom edge.
                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(40.dp))

                    // Each section is one AnnotatedString with two spans: a darker heading that
                    // ends in a newline and a lighter body, both at 12sp. The heading and body
                    // therefore render as separate lines within a single text.
                    val text1 = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF9F3018), fontSize = 12.sp)) {
                            append("Game Description:\n")
                        }
                        withStyle(style = SpanStyle(color = Color(0xFFD09A8F), fontSize = 12.sp)) {
                            append("Super winner is a multiplayer interactive game, started by room owners. Players can participate in the game by paying a entrance fee, and the game will start automatically when there are more than 2 players after the countdown.")
                        }
                    }
                    // The explicit span colours in the text are applied on top of whatever colour
                    // this call receives.
                    RetractText(text = text1, color = Color(0xFF9F3017))

                    Spacer(modifier = Modifier.height(12.dp))

                    val text2 = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF9F3018), fontSize = 12.sp)) {
                            append("Game Reward:\n")
                        }
                        withStyle(style = SpanStyle(color = Color(0xFFD09A8F), fontSize = 12.sp)) {
                            append("One person is eliminated in each round and the last person wins. The winner gets 80% of the total diamonds and the room owner gets 10% of the total diamonds. lf the host closes the game in the middle of the round after the player joins, or no winner due to any other reasons, the diamonds fees will be fully refunded to players, and the host will not get any diamonds.")
                        }
                    }
                    RetractText(text = text2, color = Color(0xFF9F3017))

                    Spacer(modifier = Modifier.height(12.dp))

                    val text3 = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF9F3018), fontSize = 12.sp)) {
                            append("Bets adding session:\n")
                        }
                        withStyle(style = SpanStyle(color = Color(0xFFD09A8F), fontSize = 12.sp)) {
                            append("Each round will have 5s to add bets, the more the bets within the specified time, the greater the winning probability")
                        }
                    }
                    RetractText(text = text3, color = Color(0xFF9F3017))

                    // The wider 24dp gap separates the button from the last paragraph, while the
                    // 12dp gaps sit between paragraphs.
                    Spacer(modifier = Modifier.height(24.dp))

                    // Click without ripple
                    Box(modifier = Modifier.width(176.dp).height(50.dp)
                        .composed {
                            // A remembered MutableInteractionSource is required once indication is
                            // null; composed gives each element its own instance that survives
                            // recomposition.
                            clickable(
                                remember { MutableInteractionSource() },
                                indication = null
                            ) { dismiss() }
                        }
                        .align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center) {
                        // The image fills the 176×50dp box with FillBounds, so it stretches to
                        // those bounds regardless of its own aspect ratio. The label below is
                        // drawn over it.
                        Image(
                            painter = painterResource(id = R.drawable.turntable_button_7, ),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )

                        // The OK label is looked up by key through StringsHelper, while the rules
                        // text and the banner title are fixed literals.
                        Text(
                            text = StringsHelper.getString("ok"),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                    Spacer(modifier = Modifier.height(14.dp))
                }
            }

            // Click without ripple
            Box(modifier = Modifier.width(224.dp).height(40.dp)
                .composed {
                    // Because the banner is also clickable with the same handler, tapping the
                    // title closes the dialog just as the OK button does.
                    clickable(
                        remember { MutableInteractionSource() },
                        indication = null
                    ) { dismiss() }
                }
                .align(Alignment.TopCenter),
                contentAlignment = Alignment.Center) {
                // This is the banner background, stretched to 224×40dp; TopCenter centres it
                // horizontally over the card.
                Image(
                    painter = painterResource(id = R.drawable.turntable_rules_title, ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                // The title text is declared after the image, so it draws above it and is centred
                // by the Box's Center alignment.
                Text(
                    text = "Rules",
                    color = Color(0xFF783E07),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
