/*
 * Three Compose views show the user's normal and game diamond balances and open dialogs when
 * tapped. Each one observes the shared DiamondsModel.liveData through observeAsState, so it
 * recomposes whenever that LiveData posts a new account value. Until the first value arrives, the
 * observed state is null and every balance read passes null to formatBalance. Taps go through the
 * passed FragmentActivity's supportFragmentManager to show the exchange, rule or selection
 * dialogs, or through RechargeDialogHolder. Every clickable pairs a remembered
 * MutableInteractionSource with a null indication, so no ripple or press highlight is drawn.
 */
package com.fensara.live.biz.liv.game_diamond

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.utils.formatBalance

/**
 * Builds a card with the user's avatar and nickname, then two equal balance tiles: the
 * game-diamond tile opens the exchange dialog and the normal-diamond tile opens recharge.
 */
@Composable
fun DiamondView(activity: FragmentActivity) {
    // The delegated state is null before DiamondsModel.liveData holds a value, so every field
    // below is read with a safe call.
    val gameDiamondAccount by DiamondsModel.liveData.observeAsState()
    val accountModel = AccountModel
    Box(modifier = Modifier.fillMaxSize()) {
        // matchParentSize stretches the background to the Column's measured size without taking
        // part in the Box's own measurement, so the content alone decides the card's height.
        Image(
            painterResource(id = R.drawable.bg_diamond_view),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize()
        )

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RoundedCornerShape(100) is a percentage, so the 28dp avatar is clipped to a full
                // circle.
                AsyncImage(
                    model = accountModel.getAvatarUrl(),
                    modifier = Modifier
                        .size(28.dp)
                        .clip(RoundedCornerShape(100)),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Falls back to a placeholder when getNickname returns null.
                Text(
                    text = accountModel.getNickname() ?: "--",
                    color = Color.White, fontSize = 14.sp
                )
                // The weighted spacer takes the remaining width, which keeps the avatar and name
                // pinned to the start of the row.
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both tiles carry weight(1f), so they share the width left after the 11dp gap: in
                // a 300dp row, each tile gets (300 - 11) / 2 = 144.5dp.
                Row(
                    modifier = Modifier
                        .height(36.dp)
                        .weight(1f)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFBFAFF),
                                    Color(0xFFD0BEF8),
                                )
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 4.dp)
                        .composed {
                            // The clickable sits inside composed so that remember can run in the
                            // modifier factory and each use gets its own interaction source.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A new dialog instance is created on every tap, and the tag
                                // string identifies it in the fragment manager.
                                GameDiamondExchangeDialog().show(
                                    activity.supportFragmentManager,
                                    "GameDiamondExchangeDialog"
                                )
                            }
                        }, verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The help icon has its own clickable nested inside the tile's. A tap on the
                    // icon is consumed there, so it opens the rule dialog rather than the exchange
                    // dialog.
                    Image(
                        painter = painterResource(id = R.drawable.icon_request_zise),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // GameDiamondRuleDialog is shown under the tag
                                    // "GameDiamondRule2Dialog", the same tag that GameDiamondView
                                    // uses for GameDiamondRule2Dialog.
                                    GameDiamondRuleDialog().show(
                                        activity.supportFragmentManager,
                                        "GameDiamondRule2Dialog"
                                    )
                                }
                            },
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // The weighted, single-line, ellipsized text absorbs the spare width. A long
                    // formatted balance is therefore cut off instead of pushing the trailing icon
                    // out of the 36dp tile.
                    Text(
                        text = formatBalance(gameDiamondAccount?.gameDiamondBalance),
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_game_exchange_diamond),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Spacer(modifier = Modifier.width(11.dp))
                // This tile mirrors the one on the left but shows the normal-diamond balance, and
                // a tap anywhere on it calls RechargeDialogHolder.show with these fixed arguments.
                Row(
                    modifier = Modifier
                        .height(36.dp)
                        .weight(1f)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFBFAFF),
                                    Color(0xFFD0BEF8),
                                )
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 4.dp)
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                RechargeDialogHolder.showRechargeDialog(activity, true, null, null)
                            }
                        }, verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = DiamondType.NORMAL_DIAMOND.iconId),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // Reads normalDiamondBalance from the same observed account, so both tiles
                    // update together from one LiveData emission.
                    Text(
                        text = formatBalance(gameDiamondAccount?.normalDiamondBalance),
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_diamond_package),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

/**
 * Draws a 60dp dark bar with two bordered balance boxes and a recharge badge. A tap anywhere on
 * the bar, including the badge, opens the exchange dialog, except on the question-mark icon.
 */
@Composable
fun GameDiamondInfoView(activity: FragmentActivity) {
    val gameDiamondAccount by DiamondsModel.liveData.observeAsState()
    // The 12dp vertical padding leaves 36dp of height, which the bordered boxes fill through
    // fillMaxHeight.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(color = Color(0xFF110639))
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    GameDiamondExchangeDialog().show(
                        activity.supportFragmentManager,
                        "GameDiamondExchangeDialog"
                    )
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The normal-diamond box comes first here, which is the reverse of the tile order in
        // DiamondView.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .border(width = 1.dp, color = Color.White.copy(0.4f), RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DiamondType.NORMAL_DIAMOND.iconId),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(2.dp))
            // Each box's text is weighted and limited to one ellipsized line, so both boxes keep
            // equal widths whatever the balance lengths are.
            Text(
                text = formatBalance(gameDiamondAccount?.normalDiamondBalance),
                modifier = Modifier.weight(1f),
                color = Color.White, fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
        Spacer(modifier = Modifier.width(4.dp))
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .border(width = 1.dp, color = Color.White.copy(0.4f), RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(2.dp))
            // Shows the game-diamond balance taken from the same observed account as the box on
            // the left.
            Text(
                text = formatBalance(gameDiamondAccount?.gameDiamondBalance),
                modifier = Modifier.weight(1f),
                color = Color.White, fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(2.dp))
            // A 1dp by 12dp white bar separates the balance from the help icon.
            Box(modifier = Modifier
                .width(1.dp)
                .height(12.dp)
                .background(color = Color.White))
            Spacer(modifier = Modifier.width(4.dp))
            // This icon's own clickable consumes the tap, so the rule dialog opens instead of the
            // bar's exchange dialog.
            Image(
                painter = painterResource(id = R.drawable.icon_question_mark),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            GameDiamondRuleDialog().show(
                                activity.supportFragmentManager,
                                "GameDiamondRule2Dialog"
                            )
                        }
                    }
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The badge is sized by its text, but at least 81dp by 30dp. The background image uses
        // matchParentSize, so it follows that size instead of imposing its own.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .heightIn(min = 30.dp)
                .widthIn(min = 81.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_game_recharge),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // The label has no clickable of its own, so a tap on it reaches the enclosing bar's
            // exchange action.
            Text(
                "Recharge",
                modifier = Modifier.padding(horizontal = 10.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Draws a 20dp pill showing which diamond type is currently selected for betting. A tap on the
 * pill opens the selection dialog, while the left 28dp segment opens the second rule dialog.
 */
@Composable
fun GameDiamondView(activity: FragmentActivity) {
    val gameDiamondAccount by DiamondsModel.liveData.observeAsState()
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(20.dp)
            .background(
                Color.White.copy(0.3f), shape = RoundedCornerShape(12.dp)
            )
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    DiamondSelectDialog().show(
                        activity.supportFragmentManager,
                        "DiamondSelectDialog"
                    )
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the left two corners are rounded, so this lighter segment fits the pill's rounded
        // left edge and meets the rest of the pill with a straight side.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(28.dp)
                .background(
                    color = Color.White.copy(0.6f),
                    shape = RoundedCornerShape(12.dp, 0.dp, 0.dp, 12.dp)
                )
                .composed {
                    // Nested inside the pill's clickable, this one consumes taps on the segment so
                    // the selection dialog does not open from here.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        GameDiamondRule2Dialog().show(
                            activity.supportFragmentManager,
                            "GameDiamondRule2Dialog"
                        )
                    }
                }, contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(id = R.drawable.icon_question_mark),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Bet Chips:",
            color = colorResource(id = com.mingu.live.R.color.white),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The value found is a DiamondType entry rather than a drawable id. It is the first entry
        // whose type equals the account's currencyType, and it is null both when no account has
        // arrived yet and when no entry matches.
        val iconId = DiamondType.values().find { it.type == gameDiamondAccount?.currencyType }
        // With no match, a text placeholder is shown so the pill keeps its layout instead of
        // leaving an empty slot.
        if (iconId == null) {
            Text(
                text = "--",
                color = colorResource(id = com.mingu.live.R.color.white),
                fontSize = 12.sp
            )
        } else {
            // With a match, the entry's iconId supplies the 12dp image for the chosen currency.
            Image(
                painterResource(id = iconId.iconId),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
        // The trailing arrow image is decoration only; taps on it fall through to the pill's
        // selection dialog.
        Image(
            painter = painterResource(id = R.drawable.icon_game_diamond_right),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(4.dp))
    }
}
