/*
 * Shows a dialog for exchanging diamonds into game diamonds. `onBeforeCreateView` asks the view
 * model for the rate list. `ExchangeView` collects the `diamondHomeResp` flow and lays out one
 * `ItemView` per rate. Each `ItemView` reads and writes the shared `viewModelIndex` selection. A
 * tap on a cell both selects it and posts an exchange request at once. On success
 * `DiamondsModel.refresh()` runs, and `DiamondShowView` observes `DiamondsModel.diamondAccount`,
 * so the balance strip updates without extra wiring.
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
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.DiamondAccount
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.NoMoreData
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds its whole UI from composables; `Content` is the entry the base dialog renders, and it
 * stacks the title row, the balance strip and the rate grid.
 */
class GameDiamondExchangeDialog() : BaseDialogFragment() {

    var dimBackground: Boolean = true
    /**
     * Scoped to this fragment through `ViewModelProvider(this)`, so the rate list and the selected
     * index live in one instance shared by `ExchangeView` and every `ItemView`. Being lazy, it is
     * first created when `onBeforeCreateView` triggers the fetch.
     */
    private val viewModel: GameDiamondExchangeViewModel by lazy {
        ViewModelProvider(this).get(GameDiamondExchangeViewModel::class.java)
    }

    /**
     * Balance strip. `observeAsState` recomposes it whenever the LiveData emits, for example after
     * a successful exchange calls `DiamondsModel.refresh()`. Until a first value arrives the state
     * is null and both totals show 0.
     */
    @Composable
    private fun DiamondShowView() {
        val diamondAccountState: State<DiamondAccount?> = DiamondsModel.diamondAccount.observeAsState()
        // `composed` is used so that `remember` can create the interaction source inside a
        // modifier. With a null indication and an empty `onClick`, taps on the strip have no
        // visible effect.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(22.dp)
                .background(
                    color = Color(0xFFFFEBEB),
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp, // 边框宽度
                    color = Color(0xFFFF4290), // 边框颜色
                    shape = RoundedCornerShape(12.dp)
                )
                .composed {
                    // 仅拦截点击，不做处理
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ){
                // The left tab rounds only its start corners, matching the strip's 12dp outer
                // shape. Tapping it opens `GameDiamondRuleDialog` through the host activity's
                // fragment manager. If the fragment has no activity, `activity` is null and the
                // tap does nothing.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .width(28.dp)
                        .background(
                            Color(0xFFFF4290), RoundedCornerShape(
                                topStart = 12.dp,
                                bottomStart = 12.dp // 其他角为0
                            )
                        )
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    activity?.supportFragmentManager?.let {
                                        GameDiamondRuleDialog().show(it, "GameDiamondRuleDialog")
                                    }
                                }
                            )
                        }){
                    Image(painter = painterResource(id = R.drawable.icon_question_mark), contentDescription = null, modifier = Modifier.size(16.dp))
                }
                Spacer(modifier = Modifier.width(8.dp))
                // `weight(1f)` gives this row all the width left between the question tab and the
                // trailing arrow, so the two balances stay centered between them.
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_game_diamond),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // A missing account or a null `gameDiamond` falls back to 0 before formatting.
                    Text(
                        text = (diamondAccountState.value?.gameDiamond ?: 0L).formatAmount(),
                        fontSize = 14.sp,
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Image(painter = painterResource(id = R.drawable.icon_game_exchange_diamond_black), contentDescription = null, Modifier.size(12.dp))
                    Spacer(modifier = Modifier.width(6.dp))
                    Image(painter = painterResource(id = R.drawable.ic_live_diamonds), contentDescription = null, Modifier.size(16.dp))
                    Spacer(modifier = Modifier.width(2.dp))
                    // The second figure is the sum of purchased and gift diamonds. For example,
                    // 120 purchased plus 30 gift shows as 150 after `formatAmount`.
                    val purchaseDiamond = diamondAccountState.value?.purchaseDiamond ?: 0L
                    val giftDiamond = diamondAccountState.value?.giftDiamond ?: 0L
                    Text(
                        text = (purchaseDiamond+giftDiamond).formatAmount(),
                        fontSize = 14.sp,
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The same drawable is tinted with the strip's border pink rather than drawn in
                // its own colors.
                Image(
                    painter = painterResource(id = R.drawable.icon_game_diamond_down2),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color(0xFFFF4290)),
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
    }

    /**
     * Title row: the label is pushed to the start and the recharge button to the end by
     * `SpaceBetween`.
     */
    @Composable
    private fun TitleView() {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Exchange",
                fontSize = 14.sp,
                color = colorResource(id = com.mingu.live.R.color.color_333333),
                fontWeight = FontWeight.Medium
            )
            // The minimum height and width keep the background image a usable size even when the
            // label text is short.
            Box(modifier = Modifier
                .wrapContentSize()
                .heightIn(min = 30.dp)
                .widthIn(min = 81.dp)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            activity?.apply {
                                // Inside `apply` the receiver is the activity, so the recharge
                                // dialog is shown from it first. The qualified
                                // `this@GameDiamondExchangeDialog` is then needed to dismiss this
                                // dialog rather than call something on the activity.
                                RechargeDialogHolder.showRechargeDialog(this, true, null, null)
                                this@GameDiamondExchangeDialog.dismiss()
                            }
                        }
                    )
                }){
                // `matchParentSize` makes the image take the Box's size, which the padded text and
                // the minimum sizes determine; `Crop` fills that box without distortion.
                Image(painter = painterResource(id = R.drawable.icon_game_recharge), contentDescription = null, modifier = Modifier
                    .matchParentSize(), contentScale = ContentScale.Crop)
                Text(
                    text = "Recharge",
                    fontSize = 12.sp,
                    color = Color(0xFFFFFFFF),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(horizontal = 10.dp)
                )
            }
        }
    }

    /**
     * The fetch starts before the view exists. Its result reaches the UI only through the
     * `diamondHomeResp` flow that `ExchangeView` collects.
     */
    override fun onBeforeCreateView() {
        lifecycleScope.launch { fetchGameExchangeRateList(viewModel) }
    }

    /**
     * The state starts as null, so the placeholder shows until a response arrives. A null
     * response, a null `rateList` and an empty list all take that same placeholder branch.
     */
    @Composable
    private fun ExchangeView() {
        val controlVM = viewModel
        val exchangeRateList = controlVM.diamondHomeResp.collectAsState(initial = null).value?.rateList
        if (exchangeRateList.isNullOrEmpty()) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentAlignment = Alignment.Center
            ) {
                NoMoreData(Modifier.fillMaxHeight(), PaddingValues())
            }
        } else {
            // With scrolling turned off, the grid lays out every rate in rows of three inside the
            // surrounding Column. For example, 7 rates give rows of 3, 3 and 1.
            LazyVerticalGrid (
                columns = GridCells.Fixed(3),  // 固定3列
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
                userScrollEnabled = false
            ) {
                // The index is passed along so each cell can compare itself with the shared
                // `viewModelIndex` selection.
                items (exchangeRateList.size) { index ->
                    ItemView(exchangeRateList[index], index)
                }

            }
        }

    }

    /**
     * The background image uses `matchParentSize`, so it takes its size from the Box rather than
     * setting it. The fixed spacers give the vertical gaps between the sections.
     */
    @Composable
    override fun Content() {
        Box(
            Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ){
            Image(painter = painterResource(id = R.drawable.bg_game_exchange),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(), // 填满容器
                contentScale = ContentScale.Crop)
            Column(modifier = Modifier.padding(horizontal = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(13.dp))
                TitleView()
                Spacer(modifier = Modifier.height(13.dp))
                DiamondShowView()
                Spacer(modifier = Modifier.height(12.dp))
                ExchangeView()
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * A single rate cell. Every cell collects the same selection flow, so writing a new index
     * recomposes all of them, and only the cell whose index matches is highlighted.
     */
    @Composable
    private fun ItemView(itemData : Rate, index: Int) {
        val controlVM = viewModel
        val selected = controlVM.viewModelIndex.collectAsState().value == index
        Column(
            modifier = Modifier
                .height(68.dp)
                .background(
                    color = if (selected) Color(0x26FF4290) else Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp, // 边框宽度
                    color = if (selected) Color(0xFFFF4290) else Color(0xFFE6E7EB), // 边框颜色
                    shape = RoundedCornerShape(8.dp)
                )
                .composed {
                    // Setting the selection first makes the highlight appear before the network
                    // call. The request then runs in the fragment's `lifecycleScope`, so it is
                    // cancelled if the fragment is destroyed. Every tap, including a repeat tap on
                    // the same cell, sends a new exchange with no confirmation step.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            controlVM.viewModelIndex.value = index
                            lifecycleScope.launch {
                                // Failures routed to `onError` show the generic "error" string;
                                // server-side rejections are handled separately below.
                                LoadingTask.runTask(onError = {
                                    ToastUtils.show(StringsHelper.get("error"))
                                }) {
                                    // Both amounts are sent as strings in a JSON object. For
                                    // example, a rate of diamond 100 and gameDiamond 1000 becomes
                                    // `{"diamond":"100","gameDiamond":"1000"}`, with key order
                                    // left to `HashMap`.
                                    val body = GsonHolder.gson.toJson(hashMapOf(
                                        "diamond" to itemData.diamond.toString(),
                                        "gameDiamond" to itemData.gameDiamond.toString())
                                    ).toRequestBody()
                                    // The service is created per call against
                                    // `LiveApiService.HOST`, and the current account token is
                                    // passed alongside the body.
                                    val response = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                                        .exchange(AccountModel.instance.getToken(), body)
                                    // Only code 0 counts as success. The refresh then updates the
                                    // shared diamond account, which the balance strip is
                                    // observing.
                                    if (response.code == 0) {
                                        ToastUtils.show(StringsHelper.get("live_wallet_charm_flow_exchange_confirm_exchange_success"))
                                        DiamondsModel.refresh()
                                    } else {
                                        // The server's own message is shown only for code 1 with a
                                        // non-null msg. Any other non-zero code, or a null msg,
                                        // shows the generic exchange-failed string. The selection
                                        // stays on the tapped cell either way.
                                        ToastUtils.show((if (response.code == 1 && response.msg != null) { response.msg } else { StringsHelper.get("live_money_exchange_failed") }))
                                    }
                                }
                            }
                        }
                    )
                }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_live_diamonds), contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(1.dp))
                Text(
                    text = itemData.diamond.toString(),
                    fontSize = 16.sp,
                    color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The pill inverts the cell's colors: white inside a selected pink cell, light pink
            // inside an unselected white one. `RoundedCornerShape(100)` rounds the ends fully.
            Row(modifier = Modifier
                .padding(horizontal = 8.dp)
                .wrapContentWidth()
                .height(22.dp)
                .background(
                    color = if (selected) Color.White else Color(0x26FF4290),
                    shape = RoundedCornerShape(100)
                ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.icon_game_diamond), contentDescription = null, modifier = Modifier
                    .size(18.dp))
                Spacer(modifier = Modifier.width(1.dp))
                // The game-diamond amount is printed with `toString`, unlike the balance strip,
                // which formats its amounts with `formatAmount`.
                Text(
                    text = itemData.gameDiamond.toString(),
                    fontSize = 14.sp,
                    color = Color(0xFFFF4290),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
