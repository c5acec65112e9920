/*
 * Shows a bottom-anchored PK result sheet with both anchors' avatars and names, a score bar, and a
 * top-five fan contributor list for each side. Everything on screen comes from the pkResult
 * LiveData, read through observeAsState, so a new value redraws the whole sheet. onCreateView
 * hosts ContentView in a ComposeView, and onViewCreated then styles the dialog window. ContentView
 * lays out the header, the two PKAnchorInfo blocks and PKProgressView, and passes each side's fan
 * list to FansRanking, which builds one FansRankingItem row per rank.
 */
package com.live.pk.result

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import coil.compose.AsyncImage
import android.graphics.drawable.ColorDrawable
import com.live.pk.PKProgressView
import com.live.pk.PkFansRankResp
import com.live.pk.PkPlayerDataResp
import com.live.pk.PkResultResp
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import me.jessyan.autosize.AutoSizeCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Keeps the caller's LiveData itself rather than a copied value, so any value the caller sets
 * later reaches the open dialog.
 */
class PKFansRankingDialog(val pkResult: MutableLiveData<PkResultResp> = MutableLiveData()) : WeakDialogFragment() {

    /**
     * The LiveData is not written to the saved Bundle; the default above only lets the system
     * re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Uses the default pattern with English symbols, so grouping and decimal marks stay the same
     * on every device locale; for example, a pkPoint of 1234567 shows as 1,234,567.
     */
    private val numberFormat = DecimalFormat().apply {
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    }

    /**
     * Cancels AutoSize adaptation on these resources before the Compose tree is built, so the dp
     * and sp sizes below resolve against the unadapted system density.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    /**
     * The dialog window exists only after the view is created, and it is null when the fragment is
     * not shown as a dialog, which is why every window call is guarded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        // Together these settings make a bottom sheet: there is no dim behind it, it has no decor
        // inset, it spans the full width, and it is only as tall as its content.
        window?.apply {
            setDimAmount(0f)
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Until pkResult has a value, pkResultValue is null, and the sheet still renders: names are
     * empty, both scores are 0, and all ten ranking rows show placeholders.
     */
    @Composable
    fun ContentView() {
        val pkResultValue by pkResult.observeAsState()
        // The Box background and the header image share this shape, so only the top two corners
        // are rounded.
        val clip = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        Box(Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .background(Color.White, clip)) {
            // The Box draws the header image first and the Column second, so the title and panels
            // sit on top of the image instead of below it.
            Image(
                painter = painterResource(id = R.drawable.ic_pk_fans_ranking_bg_top),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f).wrapContentHeight().clip(clip),
                contentScale = ContentScale.FillWidth
            )
            Column(Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = StringsHelper.getString("pk_fans_ranking_title"),
                    modifier = Modifier.padding(top = 16.dp).wrapContentSize().align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.color_333333),
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.size(24.dp))
                // The drawBehind comes after the horizontal padding and before the vertical
                // padding, so the painted panel is inset 16dp at the sides but also covers the
                // 16dp of vertical padding around the content.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .drawBehind {
                            // The size here is the panel's own measured size in pixels, and the
                            // trapezoid and corner sizes are converted from dp at draw time.
                            val width = this.size.width
                            val height = this.size.height
                            // The split between halves is slanted: it starts at width/2 plus this
                            // value at the top and ends at width/2 minus it at the bottom. With
                            // width 300px and 30px here, the top edge meets at 180 and the bottom
                            // edge meets at 120.
                            val trapezoidHeight = 10.dp.toPx()
                            val roundCornerSize = 8.dp.toPx()
                            // 左侧梯形
                            val leftTrapezoidPath = Path()
                            // The path starts just after the top-left corner, runs along the top
                            // to the split, down the slanted edge and back along the bottom, then
                            // rounds the bottom-left corner. The next arc adds the straight left
                            // edge on its way into the top-left corner.
                            leftTrapezoidPath.moveTo(roundCornerSize, 0f)
                            leftTrapezoidPath.lineTo(width / 2 + trapezoidHeight, 0f)
                            leftTrapezoidPath.lineTo(width / 2 - trapezoidHeight, height)
                            leftTrapezoidPath.lineTo(roundCornerSize, height)
                            // This oval is moved to the bottom-left corner, so sweeping from 90 to
                            // 180 degrees goes from the bottom edge to the left edge.
                            leftTrapezoidPath.arcTo(
                                rect = androidx.compose.ui.geometry.Rect(left = 0f, top = 0f, right = roundCornerSize * 2, bottom = roundCornerSize * 2).translate(0f, height - roundCornerSize * 2),
                                startAngleDegrees = 90f,
                                sweepAngleDegrees = 90f,
                                forceMoveTo = false
                            )
                            leftTrapezoidPath.lineTo(0f, height - roundCornerSize)
                            leftTrapezoidPath.arcTo(
                                rect = androidx.compose.ui.geometry.Rect(left = 0f, top = 0f, right = roundCornerSize * 2, bottom = roundCornerSize * 2),
                                startAngleDegrees = 180f,
                                sweepAngleDegrees = 90f,
                                forceMoveTo = false
                            )
                            leftTrapezoidPath.close()
                            // 右侧梯形
                            val rightTrapezoidPath = Path()
                            // This path mirrors the left one and reuses the same two split points,
                            // so the halves share one slanted edge without a gap or an overlap.
                            rightTrapezoidPath.moveTo(width - roundCornerSize, 0f)
                            rightTrapezoidPath.lineTo(width / 2 + trapezoidHeight, 0f)
                            rightTrapezoidPath.lineTo(width / 2 - trapezoidHeight, height)
                            rightTrapezoidPath.lineTo(width - roundCornerSize, height)
                            // The negative sweep goes clockwise from the bottom edge to the right
                            // edge, which keeps the outline going the same way around this corner.
                            rightTrapezoidPath.arcTo(
                                rect = androidx.compose.ui.geometry.Rect(left = 0f, top = 0f, right = roundCornerSize * 2, bottom = roundCornerSize * 2).translate(width - roundCornerSize * 2, height - roundCornerSize * 2),
                                startAngleDegrees = 90f,
                                sweepAngleDegrees = -90f,
                                forceMoveTo = false
                            )
                            rightTrapezoidPath.lineTo(width, height - roundCornerSize)
                            // This oval sits at the top-right corner, and sweeping from 0 to -90
                            // degrees goes from the right edge up to the top edge before the path
                            // closes.
                            rightTrapezoidPath.arcTo(
                                rect = androidx.compose.ui.geometry.Rect(left = 0f, top = 0f, right = roundCornerSize * 2, bottom = roundCornerSize * 2).translate(width - roundCornerSize * 2, 0f),
                                startAngleDegrees = 0f,
                                sweepAngleDegrees = -90f,
                                forceMoveTo = false
                            )
                            rightTrapezoidPath.close()
                            // Each half gets its own gradient, and the two gradients echo the side
                            // colours used for the avatar borders in PKAnchorInfo.
                            drawPath(leftTrapezoidPath, Brush.horizontalGradient(listOf(Color(0x3BFF56D3), Color(0x3BFF807F)), 0f))
                            drawPath(rightTrapezoidPath, Brush.horizontalGradient(listOf(Color(0x3B56E4FF), Color(0x3B7FB4FF)), 0f))
                        }
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both anchor blocks take equal weight, so the fixed 58dp VS image stays
                    // centred whatever the nickname lengths are.
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PKAnchorInfo(
                            pkResultValue?.leftPlayerData, true, Modifier.weight(1f, true)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.icon_pk_vs),
                            contentDescription = null, modifier = Modifier.width(58.dp).wrapContentHeight(),
                            contentScale = ContentScale.FillWidth
                        )
                        PKAnchorInfo(
                            pkResultValue?.rightPlayerData, false, Modifier.weight(1f, true)
                        )
                    }
                    // A missing side or a missing pkPoint counts as 0 for the bar.
                    val leftScore = pkResultValue?.leftPlayerData?.pkPoint?.toFloat() ?: 0f
                    val rightScore = pkResultValue?.rightPlayerData?.pkPoint?.toFloat() ?: 0f
                    PKProgressView(left = leftScore, right = rightScore,
                        modifier = Modifier
                            .padding(top = 16.dp, start = 14.dp, end = 14.dp))
                    // Each rank row is at least 38dp tall because of its image, so five rows with
                    // their spacers take at least 16 + 5 × 54 = 286dp. That is more than this
                    // 275dp cap, so the lists scroll slightly inside it.
                    Row(
                        Modifier
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth()
                            .heightIn(max = 275.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The two columns take equal weight with a fixed 22dp gap, so their rows
                        // line up rank by rank.
                        FansRanking(
                            pkResultValue?.leftPlayerData?.fansRankList,
                            true, Modifier.weight(1f, true)
                        )
                        Spacer(modifier = Modifier.width(22.dp))
                        FansRanking(
                            pkResultValue?.rightPlayerData?.fansRankList,
                            false, Modifier.weight(1f, true)
                        )
                    }
                }
            }
        }
    }

    /**
     * A null itemData leaves the avatar empty and the name blank. The border is drawn as its own
     * circle and the clip afterwards rounds only the image, and isLeft picks the side colour.
     */
    @Composable
    fun PKAnchorInfo(itemData: PkPlayerDataResp?, isLeft: Boolean, modifier: Modifier) {
        Column(modifier.wrapContentHeight(), Arrangement.Top, Alignment.CenterHorizontally) {
            AsyncImage(
                model = itemData?.userInfo?.avatar, contentDescription = null, modifier = Modifier
                    .size(50.dp)
                    .border(2.dp, if (isLeft) Color(0xFFFF3A7F) else Color(0xFF5581FF), CircleShape)
                    .clip(CircleShape))
            Spacer(modifier = Modifier.size(4.dp))
            // One line with an ellipsis keeps a long nickname from widening its weighted half.
            Text(
                text = itemData?.userInfo?.nickname ?: "", fontSize = 14.sp,
                color = colorResource(id = R.color.color_ff333333),
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
    }

    /**
     * The list always shows exactly five rows, whatever the size of the list. getOrNull gives null
     * past the end, so a two-entry list shows ranks 1–2 filled and ranks 3–5 as placeholders, and
     * any entries after the fifth are never shown.
     */
    @Composable
    fun FansRanking(list: List<PkFansRankResp>? = null, isLeft: Boolean, modifier: Modifier) {
        LazyColumn(modifier) {
            items(5) {
                // Transparent dividers act as 16dp spacers, and the extra one before the first row
                // makes the top gap match the gaps between rows.
                if (it == 0) Divider(thickness = 16.dp, color = Color.Transparent)
                FansRankingItem(fansInfo = list?.getOrNull(it), sort = it + 1, isLeft = isLeft)
                Divider(thickness = 16.dp, color = Color.Transparent)
            }
        }
    }

    /**
     * Ranks 1 to 3 get a two-colour gradient per side. Ranks 4 and 5 get the same grey for both
     * stops, which draws as solid grey, so sort 4 shows a flat grey number.
     */
    @Composable
    fun FansRankingItem(fansInfo: PkFansRankResp?, sort: Int, isLeft: Boolean) {
        Row(Modifier.fillMaxWidth(1f), Arrangement.Start, Alignment.CenterVertically) {
            val goldBrush = Brush.horizontalGradient(listOf(
                if (sort in 1..3) {
                    if (isLeft) { Color(0xFFFFF588) } else { Color(0xFF54CFFC) }
                } else { Color(0xFF8A8F99) },
                if (sort in 1..3) {
                    if (isLeft) { Color(0xFFFF334A) } else { Color(0xFF1138F3) }
                } else { Color(0xFF8A8F99) }
            ))
            Text(
                text = sort.toString(), fontSize = 16.sp, fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold, style = TextStyle(brush = goldBrush)
            )
            // A real fan shows their avatar. An empty slot shows a stock picture: rank 1 uses one
            // shared picture on both sides, and lower ranks use a picture for their side.
            if (fansInfo != null) {
                AsyncImage(model = fansInfo.userInfo?.avatar, contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(38.dp)
                        .wrapContentSize()
                        .clip(RoundedCornerShape(100)))
            } else {
                Image(
                    painter = painterResource(id = if (sort == 1) R.drawable.pk_contribution_first
                    else if (isLeft) R.drawable.pk_contribution_left else R.drawable.pk_contribution_right),
                    contentDescription = null, modifier = Modifier
                        .padding(start = 16.dp)
                        .height(38.dp)
                        .clip(RoundedCornerShape(100)), contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier.padding(start = 6.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Empty slots show a fixed grey "Nickname" label and no score line.
                if (fansInfo == null) {
                    Text(text = "Nickname", fontSize = 14.sp, color = Color(0xFFC2C2C5))
                } else {
                    Row(Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = fansInfo.userInfo?.nickname ?: "", fontSize = 14.sp,
                            color = colorResource(id = R.color.color_ff333333)
                        )
                        // The small badge is added only to the first-place row, and only when a
                        // fan fills that slot.
                        if (sort == 1) {
                            Spacer(modifier = Modifier.width(2.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_pk_fans_ranking_mvp),
                                contentDescription = null,
                                modifier = Modifier.size(8.dp)
                            )
                        }
                    }
                    Row(Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_hot), contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                        // A null pkPoint shows nothing. Otherwise the value goes through toLong
                        // before formatting, so any fractional part is dropped and only the
                        // English grouping is shown.
                        Text(
                            text = fansInfo.pkPoint?.let { numberFormat.format(it.toLong()) } ?: "", fontSize = 11.sp,
                            color = Color(0xFFFF833B)
                        )
                    }
                }
            }
        }
    }
}
