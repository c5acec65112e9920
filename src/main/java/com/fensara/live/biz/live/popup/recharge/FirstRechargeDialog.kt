/*
 * Shows a first-recharge offer as a dialog fragment, stacking a main offer view, two decorative
 * images, a title and a close button in one Box with fixed top offsets. The caller sets the public
 * vars before showing it, and canDismiss and isGiftPacksDialog hand two of them back to
 * BaseDialogFragment. Tapping buy logs a click, follows jumpInfo when present, then dismisses.
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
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
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.bean.JumpInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.jump
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.fensara.live.biz.live.FirstRechargeReward

class FirstRechargeDialog : BaseDialogFragment() {

    /**
     * Returned unchanged by canDismiss, so the dialog is dismissible unless the caller sets this
     * to false.
     */
    var dismissAllowed = true
    var giftPacks = true
    var jumpInfo: JumpInfo? = null
    var source: String? = null
    /**
     * Passed as-is into the click log, so a null here becomes a null entry in that list.
     */
    var position: Int? = null
    var popupExtra: FirstRechargeTaskPopupExtra? = null

    override fun canDismiss(): Boolean {
        return dismissAllowed
    }

    override fun isGiftPacksDialog(): Boolean {
        return giftPacks
    }

    @Composable
    override fun Content() {
        // Later children draw over earlier ones, so the decorators (top 0 to 110dp and 97 to
        // 155dp) and the title at 117dp overlap the top of the main view, which starts at 137dp.
        Box(Modifier.fillMaxWidth()){
            FirstRechargeMainView(
                popupExtra,
                buildAnnotatedString {
                    // An inline-content slot with the id "diamond" sits between the label and the
                    // number. Whatever fills that slot is resolved by the composable that renders
                    // this string.
                    append("Value ")
                    appendInlineContent("diamond")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0XFFFF833B),
                            fontStyle = FontStyle.Italic
                        )
                    ) {
                        // Kotlin's nullable toString turns a missing popupExtra or value into the
                        // text "null".
                        append(popupExtra?.totalDiamondValue.toString())
                    }
                },
                buttonText = source,
                modifier = Modifier
                    .padding(
                        top = 137.dp,
                    ),
                onClick = {
                    LiveLogHelper.instance.sendUnifyLiveLog(
                        LiveLogType.FirstRechargePopClick, listOf(LiveRoomManager.instance.currentChannelId, position),
                    )
                    lifecycleScope.launch {
                        jumpInfo?.let {
                            // requireActivity throws if the fragment is no longer attached when
                            // the coroutine runs.
                            it.jump(requireActivity())
                        }
                        // The jump runs first, then the dismiss. The state-loss variant avoids the
                        // exception that plain dismiss throws once the host's state has been
                        // saved, which can happen after the jump opens another screen.
                        dismissAllowingStateLoss()
                    }
                }
            )
            Image(
                painter = painterResource(id = R.drawable.icon_first_recharge_decorator_first),
                contentDescription = null,
                modifier = Modifier.height(110.dp).align(Alignment.TopCenter),
                contentScale = ContentScale.FillHeight
            )
            Image(
                painter = painterResource(id = R.drawable.icon_first_recharge_decorator_second),
                contentDescription = null,
                modifier = Modifier.padding(top = 97.dp).fillMaxWidth().height(58.dp).align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = "First recharge rewards - Limited time",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 117.dp).wrapContentSize().align(Alignment.TopCenter),
            )

            // This button calls plain dismiss directly, skips the click log, and never follows
            // jumpInfo.
            Image(
                painter = painterResource(id = R.drawable.metulive_ic_close_btn_white),
                contentDescription = null,
                modifier = Modifier.padding(top = 67.dp, end = 8.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    // Close button without ripple feedback
                    .composed {
                        // Inside composed, remember keeps one interaction source across
                        // recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { dismiss() }
                    },
                alpha = 0.52f
            )
        }

    }

    /**
     * Empty. It declares no members.
     */
    companion object
}

/*
 * Renders a first-recharge reward popup body in Jetpack Compose: FirstRechargeMainView draws a
 * two-layer gradient card with a title, a grid of up to six reward tiles and a call-to-action
 * button, and FirstRechargeItemView draws each tile. The main view reads rewardList from the
 * optional popup extra and hands entries by fixed index to the tile view, which draws an empty box
 * for a null entry so the grid keeps its shape. Both views resolve the inline icon ids
 * "game_diamond" and "diamond" in their text through their own placeholder maps, sized to match
 * their font sizes. Clicks leave only through the onClick lambda.
 */

/**
 * Draws one reward tile: a stretched drawable background, the reward image, an optional name, a
 * one-line description with an optional leading icon, and an optional count badge in the top-left
 * corner. A null item still takes the space the caller's modifier gives it.
 */
@Composable
fun FirstRechargeItemView(
    item: FirstRechargeReward?,
    modifier: Modifier = Modifier,
    showName: Boolean = false
) {
    // The drawable is fetched on every composition and can be null; the drawBehind block below
    // skips drawing when it is.
    val background = ContextCompat.getDrawable(LocalContext.current, R.drawable.icon_first_recharge_item_bg)

    // Kept across recompositions with no keys, so the two icon entries are built once per call
    // site; only these two ids have content, and the 12sp placeholders match the 12sp description
    // text.
    val inlineContentMap = remember {
        mapOf(
            "game_diamond" to InlineTextContent(
                placeholder = Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter),
                children = {
                    Image(
                        painter = painterResource(R.drawable.game_diamonds),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            ),
            "diamond" to InlineTextContent(
                placeholder = Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter),
                children = {
                    Image(
                        painter = painterResource(R.drawable.live_diamonds),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            )
        )
    }

    if (item != null) {
        Box(
            modifier = modifier.drawBehind {
                // Bounds are reset on every draw pass to the box's current pixel size, so the
                // drawable stretches to fill the tile at whatever size the weights give it.
                background?.apply {
                    this.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                }?.draw(this.drawContext.canvas.nativeCanvas)
            }
        ) {
            // The content is centered as a group, while the count badge below aligns to the box's
            // own top-start corner and sits over the content.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The named tile gets a larger image (90x56dp instead of 70x38dp); FillHeight
                // scales the icon to the height, so a wide icon can be cropped at the sides.
                AsyncImage(
                    model = item.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .width(if (showName) 90.dp else 70.dp)
                        .height(if (showName) 56.dp else 38.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight
                )
                Spacer(modifier = Modifier.size(2.dp))
                // With no name, the second 2dp spacer directly follows the first, leaving a 4dp
                // gap between the image and the description.
                if (showName) {
                    Text(
                        text = item.name ?: "",
                        fontSize = 10.sp,
                        color = Color(0xFFFEF0BA),
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.size(2.dp))
                // Builds text such as an inline icon followed by the description; the icon id must
                // match a key in inlineContentMap for an image to appear in its slot.
                val text = AnnotatedString.Builder().apply {
                    // An empty or null type adds no placeholder, so the description starts at the
                    // left edge with no gap.
                    if (!item.descriptionIconType.isNullOrEmpty()) {
                        appendInlineContent(item.descriptionIconType)
                    }
                    append(item.description)
                }.toAnnotatedString()

                Text(
                    text = text,
                    fontSize = 12.sp,
                    color = Color(0xFFFFD42F),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    inlineContent = inlineContentMap
                )
            }
            // Neither a null count nor an empty one draws a badge; the check above makes the
            // non-null assertion below hold at that moment.
            if (!item.countText.isNullOrEmpty()) {
                // Modifier order matters here: the outer 2dp padding insets the badge from the
                // corner, the gradient fills only the shape with rounded top-start and bottom-end
                // corners, and the inner padding keeps the text off that shape's edges.
                Text(
                    text = item.countText!!,
                    fontSize = 9.sp,
                    color = Color(0xFFC3784A),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 2.dp, top = 2.dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFFFEF9FE),
                                    Color(0xFFFEF2BD)
                                )
                            ),
                            shape = RoundedCornerShape(
                                topStart = 7.dp,
                                bottomEnd = 7.dp
                            )
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }
        }
    } else {
        // An empty box still applies the caller's weight and height modifiers, so a missing reward
        // keeps its cell in the grid.
        Box(
            modifier = modifier
        )
    }
}

/**
 * Lays out the whole popup card: the title, a reward grid with one large tile and five small ones,
 * and a ringed button. A null info object or an empty reward list hides the grid and its top
 * spacer, but the title and button still show.
 */
@Composable
fun FirstRechargeMainView(
    firstRechargeInfo: FirstRechargeTaskPopupExtra?,
    title: AnnotatedString,
    buttonText: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Only the top corners are rounded, so the card can sit flush against the bottom edge; the
    // gradient shows as a 22dp strip above the inner card and an 8dp frame at its sides and
    // bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFFFEB38C),
                        Color(0xFFFED788),
                        Color(0xFFFED788),
                        Color(0xFFFFAE49)
                    )
                ),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
    ) {
        // Padding comes before background and border, so the pale inner panel and its white 1dp
        // outline sit inside the orange outer gradient.
        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, top = 22.dp, bottom = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFEFAEE),
                            Color(0xFFFFD8CC)
                        )
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These placeholders are 18sp, not the 12sp used by the tiles, to fit the larger 16sp
            // title; the title can carry icon ids only from this map.
            val inlineContentMap = remember {
                mapOf(
                    "game_diamond" to InlineTextContent(
                        placeholder = Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.TextCenter),
                        children = {
                            Image(
                                painter = painterResource(R.drawable.game_diamonds),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                        }
                    ),
                    "diamond" to InlineTextContent(
                        placeholder = Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.TextCenter),
                        children = {
                            Image(
                                painter = painterResource(R.drawable.live_diamonds),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                        }
                    )
                )
            }
            Text(
                text = title,
                fontSize = 16.sp,
                color = Color(0xFFC3784A),
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 25.dp)
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
                inlineContent = inlineContentMap
            )
            // Entries beyond index 5 are never shown; index 0 is read directly only after the
            // emptiness check below proves it exists.
            val rewardList = firstRechargeInfo?.rewardList
            if (!rewardList.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                // The ratio fixes the grid height from its width: a 320dp-wide row, for example,
                // is 320 / 2.1333334 = 150dp tall.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .aspectRatio(2.1333334f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights of 94 and 220 split the width left after the 2dp spacer: with 316dp
                    // available, the large tile gets 94dp and the right column 220dp.
                    FirstRechargeItemView(
                        rewardList[0],
                        modifier = Modifier
                            .weight(94f)
                            .fillMaxHeight(),
                        showName = true
                    )
                    Spacer(modifier = Modifier.size(2.dp))
                    // The right column splits its height equally between two rows of small tiles
                    // through their weight of 1, minus the 2dp spacer between them.
                    Column(
                        modifier = Modifier
                            .weight(220f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                        ) {
                            // getOrNull turns a list shorter than the index into an empty
                            // placeholder cell instead of throwing, so a list of two rewards fills
                            // only the first two slots.
                            FirstRechargeItemView(
                                rewardList.getOrNull(1),
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                showName = false
                            )
                            Spacer(modifier = Modifier.size(2.dp))
                            FirstRechargeItemView(
                                rewardList.getOrNull(2),
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                showName = false
                            )
                            Spacer(modifier = Modifier.size(2.dp))
                            FirstRechargeItemView(
                                rewardList.getOrNull(3),
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                showName = false
                            )
                        }
                        Spacer(modifier = Modifier.size(2.dp))
                        Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                        ) {
                            // In the bottom row, item 4 takes one share of the width and item 5
                            // takes two, so item 5 is about as wide as two top-row cells together.
                            FirstRechargeItemView(
                                rewardList.getOrNull(4),
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                showName = false
                            )
                            Spacer(modifier = Modifier.size(2.dp))
                            FirstRechargeItemView(
                                rewardList.getOrNull(5),
                                modifier = Modifier
                                    .weight(2f)
                                    .fillMaxHeight(),
                                showName = false
                            )
                        }
                    }
                }
            }
            // The button area is always drawn, even when there are no rewards and no button text.
            Spacer(modifier = Modifier.height(24.dp))
            // The 70dp height is taller than the 42dp button, so the anchor image fits below it:
            // 10dp top padding plus 53dp size ends at 63dp.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(70.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The clickable comes before the backgrounds and paddings, so the whole 42dp area,
                // rings included, takes taps.
                Box(
                    modifier = Modifier
                        .height(42.dp)
                        .widthIn(min = 216.dp)
                        // click without ripple indication
                        .composed {
                            // composed is used so that remember can create the interaction source
                            // inside the modifier chain.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A null callback makes a tap do nothing, though the area still
                                // takes the tap.
                                onClick?.invoke()
                            }
                        }
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFEECDF),
                                    Color(0xFFFFF9F9),
                                    Color(0xFFFFB868),
                                    Color(0xFFFEC674)
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .padding(2.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFFC271),
                                    Color(0xFFFF591B)
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .padding(2.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0x85FFFFFF),
                                    Color(0xffffff),
                                    Color(0xffffff)
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                ) {
                    // A null button text draws an empty label, and the minimum width of 216dp
                    // keeps the button's size.
                    Text(
                        text = buttonText ?: "",
                        fontSize = 18.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center)
                    )
                }
                // Added after the button, this image draws on top of it at the top-right corner
                // and overlaps the button's end.
                Image(
                    painter = painterResource(R.drawable.icon_first_recharge_click_anchor),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .size(53.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
