/*
 * Shows a dialog where the user picks which diamond balance serves as the game's default bet
 * chips, then submits that choice. The pick lives in diamondType, a MutableStateFlow that
 * ContentView reads through collectAsState, so tapping a row rewrites it and recomposes both rows
 * through resolveSelectState. Confirm sends the picked type string to the view model's
 * updateDiamondType. initEventOrData listens on the view model's flow: on success it refreshes
 * DiamondsModel and closes the dialog, and on error it shows the message as a toast. Balances come
 * from the shared DiamondsModel.diamondAccount LiveData.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.formatBalance
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DiamondSelectDialog : BaseDialogFragment() {

    /**
     * Built lazily with the dialog as its owner, so the view model is created on first use (in
     * onBeforeCreateView or on confirm) and is scoped to this fragment.
     */
    private val viewModel: DiamondSelectViewModel by lazy {
        ViewModelProvider(this)[DiamondSelectViewModel::class.java]
    }
    /**
     * Seeded once from the account's currencyType when the dialog is created, or an empty string
     * if there is no account or type yet. Later account updates do not change it; only row taps
     * do.
     */
    private val diamondType = MutableStateFlow(DiamondsModel.diamondAccount.value?.currencyType ?: "")

    /**
     * Collection runs in the fragment's lifecycleScope, so it ends when the dialog is destroyed.
     * collectLatest cancels unfinished handling of an older result when a
     * new one arrives. Result codes other than Successful and Error are ignored.
     */
    override fun onBeforeCreateView() {
        activity?.let { activity ->
            lifecycleScope.launch {
                viewModel.diamondTypeState.collectLatest { result ->
                    if (result.code == ResultCode.Successful) {
                        // The shared model is refreshed first and the dialog then dismisses
                        // itself; this is the only place the dialog closes after a submit.
                        DiamondsModel.refresh()
                        dismiss()
                    } else if (result.code == ResultCode.Error) {
                        (result.data as String?)?.let {
                            ToastUtils.show(it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // CollectAsState：监听数据流变化
        val selectType by diamondType.collectAsState()
        // observeAsState yields null until the LiveData emits, so the balance passed to
        // formatBalance below can be null.
        val diamondAccount by DiamondsModel.diamondAccount.observeAsState()

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White, shape = RoundedCornerShape(12.dp))
                .padding(16.dp, 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally // 让内容水平居中
        ) {
            Text(
                text = "Bet Chips Type",
                color = colorResource(id = R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "The default bet chips used in the game",
                color = Color(0xFF31333F),
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.height(10.dp))
            // A row's state comes from comparing its DiamondType.type with selectType, so at most
            // one row is highlighted. Its click lambda changes only the local flow, and nothing is
            // submitted until confirm.
            ItemView(
                iconId = DiamondType.GAME_DIAMOND.iconId,
                diamond = formatBalance(diamondAccount?.gameDiamondBalance),
                state = resolveSelectState(DiamondType.GAME_DIAMOND, selectType)
            ) {
                // 这里更新 `diamondType` 的值
                diamondType.value = DiamondType.GAME_DIAMOND.type
            }

            Spacer(modifier = Modifier.height(10.dp))

            ItemView(
                iconId = DiamondType.NORMAL_DIAMOND.iconId,
                diamond = formatBalance(diamondAccount?.normalDiamondBalance),
                state = resolveSelectState(DiamondType.NORMAL_DIAMOND, selectType)
            ) {
                // 这里更新 `diamondType` 的值
                diamondType.value = DiamondType.NORMAL_DIAMOND.type
            }

            Spacer(modifier = Modifier.height(32.dp))

            Box(
                modifier = Modifier
                    .width(277.dp)
                    .height(44.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFF56D4),
                                Color(0xFFFF47A2),
                                Color(0xFFFF8080)
                            )
                        ), shape = RoundedCornerShape(25.dp)
                    )
                    .composed {
                        // composed is used because remember needs a composable context, and here
                        // it gives the button its own MutableInteractionSource.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null // 移除点击效果
                        ) {
                            // 判断当前选中的 `DiamondType` 是否可用
                            val diamondType = DiamondType.values().find { it.type == selectType }
                            // The lookup above shadows the diamondType field with a local
                            // DiamondType entry, or null when no entry's type equals selectType. A
                            // null entry, or one resolved as NONSELECTABLE, shows a toast instead
                            // of submitting.
                            if (diamondType != null && resolveSelectState(diamondType, selectType) != SelectState.NONSELECTABLE) {
                                // The raw type string is submitted, and its outcome arrives later
                                // through viewModel.flow in initEventOrData.
                                viewModel.updateDiamondType(selectType)
                            } else {
                                ToastUtils.show("please choose")
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = StringsHelper.getString("confirm"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    fun ItemView(iconId: Int, diamond: String, state: SelectState, event: () -> Unit) {
        // The list is indexed by position: 0 is the border, 1 the background and 2 the text color.
        // For example, a SELECTED row uses its first color for both the border and the text.
        val colors = when (state) {
            SelectState.UNSELECTED -> listOf(Color(0xFFE6E7EB), Color(0xFFFFFFFF), Color(0xFF333333))
            SelectState.SELECTED -> listOf(Color(0xFFFF4290), Color(0xFFFFEBEB), Color(0xFFFF4290))
            SelectState.NONSELECTABLE -> listOf(
                Color(0xFFE6E7EB), Color(0xFFE6E7EB), Color(0xFF8A8F99)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(40.dp)
                .background(color = colors[1], shape = RoundedCornerShape(12.dp))
                .border(1.dp, colors[0], shape = RoundedCornerShape(12.dp))
                .composed {
                    // As with the confirm button, composed lets remember supply a per-row
                    // interaction source, and the whole row is the tap target.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null // 移除点击效果
                    ) { event() }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = diamond, color = colors[2], fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Uses an exact, case-sensitive string match of type.type against s, returning SELECTED when
     * they are equal and UNSELECTED otherwise.
     */
    fun resolveSelectState(type: DiamondType, s: String): SelectState {
        return if (type.type == s) {
            SelectState.SELECTED
        } else {
            SelectState.UNSELECTED
        }
    }

    /**
     * NONSELECTABLE makes a row grey in ItemView and makes confirm refuse that choice.
     */
    enum class SelectState {
        UNSELECTED, SELECTED, NONSELECTABLE
    }
}
