/*
 * Fills a lazy column with the setup page for one lucky-bag send type. The amount header and
 * amount section always come first, and a 100 dp spacer always comes last. For ROOM_LUCKY, a
 * quantity grid and a countdown grid go in between. For WORLD_LUCKY, a single caption goes there
 * instead. The highlighted cells follow the amountIndex, numberIndex and timeIndex states, and
 * ConfigItemPagerSendClick reads the same states when the user sends.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ConfigItemPagerContent(
    private val type: LuckyBagSendType,
    private val amountList: List<AmountInfo>,
    private val dialog: LuckyBagSendAndRecordDialog,
    private val amountIndex: State<Int>,
    private val luckyBagConfig: LuckyBagConfigResp,
    private val numberIndex: State<Int>,
    private val timeIndex: State<Int>
) : Function1<LazyListScope, Unit> {
  /**
   * Each item block becomes one entry of the lazy column, so the entries appear in the order these
   * calls run.
   */
  public override fun invoke(LazyColumn: LazyListScope): Unit {
    // A world bag's page opens with the notice and banner that it shows in every room.
    if (type == LuckyBagSendType.WORLD_LUCKY) {
      LazyColumn.item(content = ComposableSingletonsLuckyBagSendAndRecordDialog.sendRecordTextLambda)
    }
    LazyColumn.item {
      Text(
        "Amount", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
      Spacer(Modifier.height(10.dp))
    }
    LazyColumn.AmountSection(dialog, amountList, amountIndex, type)
    when (type) {
      LuckyBagSendType.ROOM_LUCKY -> {
        LazyColumn.item {
          Text(
            "Quantity", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)

          Spacer(Modifier.height(10.dp))
          // The quantity grid has four fixed columns. quantityItems receives numberIndex so the
          // cells can reflect the current quantity choice.
          LazyVerticalGrid(
            GridCells.Fixed(4), Modifier.fillMaxWidth(1f).heightIn(0.dp, 60.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp)
          ) {
            NumberGridContent(luckyBagConfig, dialog, numberIndex)
      }
          Spacer(Modifier.height(15.dp))
    }
        LazyColumn.item {
          Text(
            "Countdown", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
          Spacer(Modifier.height(10.dp))
          LazyVerticalGrid(
            GridCells.Fixed(2), Modifier.fillMaxWidth(1f).heightIn(0.dp, 60.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
          ) {
            // There is one cell per entry in countdownSecondList. A cell shows as selected when
            // its position equals timeIndex.value. Tapping it writes that position into
            // dialog.viewModel.timeIndex, for example 1 for the second of three entries.
            items(luckyBagConfig.countdownSecondList.size) {
              dialog.TimeView(timeIndex.value == it, luckyBagConfig.countdownSecondList[it]) {
                dialog.viewModel.timeIndex.value = it
      }
    }
    }
          Spacer(Modifier.height(15.dp))
      }
      }
      LuckyBagSendType.WORLD_LUCKY -> {
        LazyColumn.item {
          Text(
            "Send to the party", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
      }
      else -> {

      }
    }
    LazyColumn.item { Spacer(Modifier.height(100.dp)) }
  }
}
