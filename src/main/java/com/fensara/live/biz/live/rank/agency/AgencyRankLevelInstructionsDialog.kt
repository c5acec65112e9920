/*
 * Shows a full-screen dialog that lists agency levels as a striped table, drawn with Jetpack
 * Compose inside a DialogFragment. onCreateView hosts a ComposeView whose content comes from
 * drawContent, and onViewCreated then stretches the dialog window to fill the screen. drawContent
 * emits a header row and one row per level through drawRow. It passes a running row index that
 * picks the stripe colour, and a list of CellData that drawRow renders by type. A fourth
 * game-rebate column appears in every row only when at least one level has a rebate condition, so
 * the header and body rows always have the same cell count.
 */
package com.fensara.live.biz.live.rank.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import android.graphics.drawable.ColorDrawable
import com.fensara.live.R
import com.fensara.live.biz.live.AgencyLevel
import com.fensara.live.biz.live.AgencyRankDataResp
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.toDiamondString

/**
 * agencyLevels supplies the table rows in the given order. subtitle is shown under the table, and
 * a null subtitle shows as empty text.
 */
class AgencyRankLevelInstructionsDialog(
    private val agencyLevels: List<AgencyLevel> = emptyList(), private val subtitle: String? = null
) : DialogFragment() {

    /**
     * The levels and subtitle are not written to the saved Bundle; the defaults above only let the
     * system re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Two stripe colours chosen by row parity in drawRow. The header is row 0, so it always gets
     * the first colour.
     */
    private val rowColors = listOf(
        Color(0xFF000000),
        Color(0xFF1F1510),
    )

    /**
     * Runs after onCreateView, when the dialog window exists. If the dialog or its window is null,
     * the whole block is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Clears the decor padding so that the MATCH_PARENT layout set next really reaches the
            // screen edges.
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Uses the activity as the ComposeView context; requireActivity throws if the fragment is
        // not attached.
        return ComposeView(requireActivity()).apply {
            setContent {
                drawContent()
            }
        }
    }

    @Composable
    private fun drawContent() {
        // The outer box leaves 5dp on each side and takes its content height, so the card is only
        // as tall as the title, table, subtitle and button.
        Box(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Box(modifier = Modifier) {
                // matchParentSize gives the background image the size of the sibling Column, and
                // FillBounds stretches it to that size. The artwork therefore follows the content
                // height rather than setting it.
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(id = R.drawable.icon_level_instructions_bg),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title's top and bottom padding sets the gap above the table. Its text
                    // comes from StringsHelper by key.
                    Text(
                        text = StringsHelper.getString("level_instructions"),
                        modifier = Modifier.padding(top = 28.dp, bottom = 15.dp),
                        color = Color(0xFFFAB400),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Clip and border use the same 12dp rounded shape, so the striped row
                    // backgrounds never paint past the rounded outline.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 17.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, Color(0xFF88602B), RoundedCornerShape(12.dp)),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Running row counter passed to drawRow. It is incremented after each use,
                        // so the header gets 0 and the levels get 1, 2 and onward, which
                        // alternates the stripes.
                        var index = 0
                        // 任一等级存在游戏返点时才显示返点列
                        val existGameRebate =
                            agencyLevels.any { it.gameRebateCondition != null }
                        // listOfNotNull drops the rebate header when existGameRebate is false. The
                        // spread operator turns the remaining cells into drawRow's vararg.
                        drawRow(
                            index++,
                            *listOfNotNull(
                                StringCellData(StringsHelper.getString("association_level")),
                                StringCellData(StringsHelper.getString("gift_requisition")),
                                StringCellData(StringsHelper.getString("valid_female_anchor")),
                                StringCellData(StringsHelper.getString("inviter_game_rebate")).takeIf { existGameRebate }
                            ).toTypedArray()
                        )

                        // index1 is the level's position in agencyLevels and is used only to look
                        // up the previous level. The outer index counts rows, header included.
                        agencyLevels.forEachIndexed { index1, level ->
                            val requireDiamond = level.giftCredit?.let { dia ->
                                if (dia == 0L) {
                                    // A gift credit of zero is shown as "less than" the previous
                                    // level's credit. For example, credits 50000 then 0 give the
                                    // second row "<" followed by 50000 formatted by
                                    // toDiamondString. If the previous credit is null, the zero
                                    // itself follows the "<".
                                    if (agencyLevels.getOrNull(index1 - 1) != null) {
                                        "<" + (agencyLevels.getOrNull(index1 - 1)!!.giftCredit ?: dia).toDiamondString(false)
                                    } else {
                                        // The first level has no predecessor, so a zero credit is
                                        // formatted as it is.
                                        dia.toDiamondString(false)
                                    }
                                } else {
                                    dia.toDiamondString(false)
                                }
                            } ?: "--"
                            // Missing name, credit or broadcaster count each print as "--".
                            val name = level.levelShowName ?: "--"
                            val anchor = level.broadcasterCount?.toString() ?: "--"
                            // Uses the same cell order and the same takeIf as the header, so the
                            // columns line up. A level with a null rebate condition still gets a
                            // rebate cell, and drawRow shows it as "0".
                            drawRow(
                                index++,
                                *listOfNotNull(
                                    StringCellData(name),
                                    StringCellData(requireDiamond),
                                    StringCellData(anchor),
                                    GameRebateCellData(
                                        level.gameRebateCondition
                                    ).takeIf { existGameRebate }
                                ).toTypedArray()
                            )
                        }
                    }
                    // The subtitle spans the full width with 17dp side padding, matching the
                    // table's inset.
                    Text(
                        text = subtitle ?: "",
                        modifier = Modifier
                            .padding(start = 17.dp, top = 15.dp, end = 17.dp)
                            .fillMaxWidth(),
                        color = Color(0xFFDAC99D),
                        fontSize = 13.sp,
                    )
                    // The confirm button shows no ripple because indication is null. The
                    // remembered interaction source keeps one instance across recompositions.
                    Box(
                        modifier = Modifier
                            .padding(top = 28.dp, bottom = 20.dp)
                            .width(144.dp)
                            .height(44.dp)
                            .then(
                                Modifier.clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                                ) {
                                    // Closes the dialog; this is the only dismiss trigger in the
                                    // dialog's content.
                                    dismiss()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The button image fills the 144 by 44 dp box, and the label is centred
                        // over it.
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(id = R.drawable.icon_level_instructions_button_bg),
                            contentDescription = "",
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = StringsHelper.getString("ok"),
                            color = Color(0xFF681D00),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws one 44dp table row. Every cell gets weight 1f, so three or four cells share the width
     * equally whatever their text length.
     */
    @Composable
    private fun drawRow(index: Int, vararg cellData: CellData) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(rowColors[index % 2]),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cells are drawn in vararg order. Because CellData is sealed, the when covers both
            // subclasses without an else branch.
            cellData.forEach { cell ->
                when (cell) {
                    is StringCellData -> {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = cell.text,
                                color = Color(0xFFDAC99D),
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    is GameRebateCellData -> {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    // A null condition prints "0" instead of the two-line
                                    // requirement text.
                                    if(cell.condition == null){
                                        append("0")
                                    }else{
                                        // Formats the localized template with the target on the
                                        // first line. The rate line below uses a smaller size and
                                        // the same colour at reduced alpha.
                                        append(StringsHelper.getString("agency_rank_inviter_requirement").format(cell.condition.target ?: 0))
                                        append("\n")
                                        withStyle(
                                            SpanStyle(
                                                color = Color(0xB3DAC99D), fontSize = 10.sp
                                            )
                                        ) {
                                            append(
                                                StringsHelper.getString("agency_rank_rebate_requirement").format(cell.condition.rate)
                                            )
                                        }
                                    }
                                },
                                color = Color(0xFFDAC99D),
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Cell types for drawRow. StringCellData holds ready text, and GameRebateCellData holds a
     * possibly null rebate condition that is formatted at draw time.
     */
    sealed class CellData()

    class StringCellData(val text: String) : CellData()

    class GameRebateCellData(val condition: AgencyRankDataResp.GameRebateCondition?) : CellData()
}
