/*
 * Sends a lucky bag when invoked, built from the selections made on the config page. It converts
 * each selected index into the request string at that position and passes the strings to
 * dialog.viewModel.sendLuckyBag. Types other than ROOM_LUCKY and WORLD_LUCKY send nothing.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.State

internal class ConfigItemPagerSendClick(
    private val type: LuckyBagSendType,
    private val dialog: LuckyBagSendAndRecordDialog,
    private val amountList: List<AmountInfo>,
    private val amountIndex: State<Int>,
    private val luckyBagConfig: LuckyBagConfigResp,
    private val numberIndex: State<Int>,
    private val timeIndex: State<Int>
) : Function0<Unit> {
  public override fun invoke(): Unit {
    when (type) {
      LuckyBagSendType.ROOM_LUCKY -> {
        // getOrNull turns an index outside the list into an empty string instead of throwing. For
        // example, numberIndex 5 with only three quantities sends "".
        dialog.viewModel.sendLuckyBag(
          dialog.requireActivity(),
          dialog.channelId,
          type.reqStr,
          amountList.getOrNull(amountIndex.value)?.amount?:"",
          luckyBagConfig.quantityList.getOrNull(numberIndex.value)?.toString() ?: "",
          luckyBagConfig.countdownSecondList.getOrNull(timeIndex.value)?.toString() ?: ""
        )
      }
      LuckyBagSendType.WORLD_LUCKY -> {
        // A world lucky bag sends only the amount and passes null for both quantity and countdown.
        dialog.viewModel.sendLuckyBag(
          dialog.requireActivity(),
          dialog.channelId,
          type.reqStr,
          amountList.getOrNull(amountIndex.value)?.amount ?:"",
          null,
          null,
        )
      }
      else -> {

      }
    }

  }
}
