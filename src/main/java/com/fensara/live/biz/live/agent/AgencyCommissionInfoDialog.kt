/*
 * Shows a bottom-anchored dialog with one breakdown of an agency's income, chosen by
 * commissionType, as bordered rows that each hold a label, an icon and an amount, followed by an
 * OK button that closes it. onCreate turns the type and the optional income data into a title and
 * a list of label/value pairs, then passes both to the composable ContentView inside a ComposeView
 * that becomes the dialog's content. show() then stretches the window across the bottom of the
 * screen. A caller only needs to construct the dialog and call show().
 */
package com.fensara.live.biz.live.agent

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.FragmentActivity
import com.fensara.live.biz.live.AgencyIncomeData
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatIncome
import com.fensara.live.widget.compose_ui.ConfirmButton

/**
 * commissionType selects the breakdown: 0, 1 and 2 are handled, and for null or any other value
 * show() returns without showing anything. incomeData may be null, and then every amount reads
 * "--".
 */
class AgencyCommissionInfoDialog(
    private val activity: FragmentActivity,
    private val commissionType: Int?,
    private val incomeData: AgencyIncomeData?,
) : ComponentDialog(activity, com.mingu.live.R.style.Widget_App_BottomSheet) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both vals are declared without initializers, so every when branch that carries on to the
        // content must assign each exactly once, or the code does not compile; the else branch
        // returns instead.
        val title: String
        val form: List<Pair<String, String>>

        when (commissionType) {
            // 礼物收益
            0 -> {
                title = StringsHelper.getString("agent_gift_income")
                // Each amount falls back to "--" when incomeData or that one field is null, so
                // rows always render. For example, a null incomeData gives two rows whose values
                // are both "--".
                form =
                    listOf(
                        StringsHelper.getString("agent_gift_income_myself") to
                            (incomeData?.giftCharmsMyself?.formatIncome() ?: "--"),
                        StringsHelper.getString("agent_gift_income_bonus") to
                            (incomeData?.giftBonus?.formatIncome() ?: "--"),
                    )
            }
            // 佣金收益
            1 -> {
                // Any line break in the fetched string becomes a space so the title stays on one
                // line; "A\nB" becomes "A B".
                title = StringsHelper.getString("agent_commission").replace("\n", " ")
                form =
                    listOf(
                        StringsHelper.getString("agent_commission_from_host") to
                            (incomeData?.agencyCommissionFromHost?.formatIncome() ?: "--"),
                        StringsHelper.getString("agent_commission_from_sub_agency") to
                            (incomeData?.agencyCommissionFromSubAgency?.formatIncome() ?: "--"),
                        StringsHelper.getString("agent_commission_from_self") to
                            (incomeData?.agencyCommissionFromMyself?.formatIncome() ?: "--"),
                    )
            }
            // 邀请佣金
            2 -> {
                // Same newline-to-space joining as the commission title.
                title = StringsHelper.getString("agent_invitation_commission").replace("\n", " ")
                form =
                    listOf(
                        StringsHelper.getString("agent_invitation_commission_from_tier1") to
                            (incomeData?.invitationCommissionFromTier1?.formatIncome() ?: "--"),
                        StringsHelper.getString("agent_invitation_commission_from_tier2") to
                            (incomeData?.invitationCommissionFromTier2?.formatIncome() ?: "--"),
                    )
            }
            else -> {
                // type 不识别时直接关闭窗口
                dismiss()
                // Returning right after dismiss() skips setContentView, so an unrecognised or null
                // type never builds any Compose content.
                return
            }
        }

        // The lambda captures title and form, which are fixed for this dialog instance. The
        // ComposeView is built with the activity as its context.
        ComposeView(activity).apply {
            setContent {
                ContentView(title = title, dataList = form)
            }
        }.also { composeView -> setContentView(composeView) }
    }

    override fun show() {
        if (commissionType == null || commissionType !in 0..2) return
        window?.apply {
            // super.show() sits inside window?.apply, so nothing is shown when window is null. The
            // layout params are changed only after the window is showing.
            super.show()
            val params: WindowManager.LayoutParams = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            // Clearing the decor view's padding lets the rounded sheet reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            // Assigning attributes back is what pushes the modified params to the window. Editing
            // the object alone is not enough.
            attributes = params
            // A tap outside the sheet dismisses it, as the OK button does.
            setCanceledOnTouchOutside(true)
        }
    }

    @Composable
    private fun ContentView(title: String, dataList: List<Pair<String, String>>) {
        // Only the top corners are rounded, which fits the bottom gravity set in show().
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(24.dp))
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style =
                    TextStyle(
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
            Spacer(Modifier.height(19.dp))

            // One row is emitted per pair, in the order onCreate built them: two rows for types 0
            // and 2, three for type 1.
            LazyColumn {
                items(count = dataList.size) { index ->
                    val (title, value) = dataList[index]

                    // The padding placed before border leaves a 16dp side margin and 5dp above and
                    // below outside the outline, so adjacent rows sit 10dp apart. The padding
                    // placed after border sets the 10dp/16dp space inside the outline. The label
                    // takes weight 1f, which pushes the icon and amount to the right end.
                    Row(
                        modifier =
                            Modifier.fillMaxSize()
                                .padding(horizontal = 16.dp, vertical = 5.dp)
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFFE6E7EB),
                                    shape = RoundedCornerShape(8.dp),
                                )
                                .padding(horizontal = 10.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // 标题
                        Text(
                            text = title,
                            modifier = Modifier.weight(weight = 1f, fill = true).alignByBaseline(),
                            style = TextStyle(color = Color(0xFF666666), fontSize = 14.sp),
                        )

                        // 魅力值图标
                        Image(
                            painter = painterResource(com.fensara.live.R.drawable.ic_charming_value),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp).alignByBaseline(),
                        )

                        // 数值
                        Text(
                            text = value,
                            modifier = Modifier.alignByBaseline(),
                            style =
                                TextStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                ),
                        )
                    }
                }
            }

            // Leaves a gap between the list and the button.
            Spacer(Modifier.height(27.dp))
            // 确定按钮，点击关闭弹窗
            ConfirmButton(
                text = StringsHelper.getString("ok"),
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            ) {
                // This is the only in-content way to close the sheet. The outside tap enabled in
                // show() also closes it.
                dismiss()
            }

            // Bottom spacing below the button.
            Spacer(Modifier.height(24.dp))
        }
    }
}
