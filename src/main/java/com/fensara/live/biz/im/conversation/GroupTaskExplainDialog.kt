/*
 * Builds a bottom sheet that explains a group's task rules from a GroupDetail. Three localized
 * templates are filled in with values from groupBaseInfo and groupTaskInfo. Spans are then laid
 * over the filled text: a coloured keyword in the general rule, an icon in place of a `<drawable>`
 * tag, and a dark, bold amount in each of the two task rules. All work happens in init, so the
 * text is fixed when the dialog is constructed and does not follow later changes to detail.
 */
package com.fensara.live.biz.im.conversation

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingu.live.R
import com.fensara.live.biz.live.GroupDetail
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCount
import com.fensara.live.widget.RoundRectDrawable

/**
 * Tapping outside the sheet dismisses it.
 */
internal class GroupTaskExplainDialog(context: Context, detail: GroupDetail) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {
  init {
    val content: View = LayoutInflater.from(context).inflate(R.layout.dialog_group_task_explain, null, false)
    this.setContentView(content)
    this.setCanceledOnTouchOutside(true)
    content.findViewById<TextView>(R.id.tv_title).setText(StringsHelper.getString("group_task_explain_dialog_title"))
    val rule: String = StringsHelper.getString("group_task_rule")
    // The days value falls back from initDays to validDays to the string "0". For example, with
    // initDays null and validDays 7, the template receives 7.
    val ruleText: String = String.format(rule, detail.groupBaseInfo?.initDays ?: detail.groupBaseInfo?.validDays ?: "0")
    val ruleView: TextView = content.findViewById<TextView>(R.id.tv_rule)
    val ruleSpan: SpannableString = SpannableString(ruleText)
    val keyword: String = StringsHelper.getString("group_task_rule_keyword")
    // Only the first occurrence of the keyword is coloured. If the filled text lacks the keyword,
    // the rule is shown with no span.
    val start: Int = ruleText.indexOf(keyword)
    if (start >= 0) {
      // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, but text
      // inserted at its end does not.
      ruleSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF4290")), start, start + keyword.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    ruleView.setText(ruleSpan)
    // The safe call means the layout may omit layer_rule. When it is present, it gets a white
    // background with 10dp rounded corners.
    content.findViewById<View?>(R.id.layer_rule)?.setBackground(RoundRectDrawable.create(Color.WHITE, dp(10)))


    // 打钱任务
    val charm: Long = detail.groupTaskInfo?.finishGiftIncome?.toLong() ?: 0L
    // A missing task info or a missing finishGiftIncome becomes 0, and that 0 is still formatted
    // and shown.
    val charmStr = formatCount(charm, false)
    val CHARM_TPL: String = StringsHelper.getString("group_task_rule_charm")
    // rewardDays is passed to the template even when it is null.
    val charmText: String = String.format(CHARM_TPL, charmStr, detail.groupTaskInfo?.rewardDays)
    val charmRuleView: TextView = content.findViewById<TextView>(R.id.tv_charm_rule)
    val charmSpan: SpannableString = SpannableString(charmText)


    // 替换表情
    val diamondTag = "<drawable>"
    // The DrawableSpan covers all ten characters of the first `<drawable>` tag, so the icon is
    // drawn in place of the literal tag text.
    val diamondIndex: Int = charmText.indexOf(diamondTag)
    if (diamondIndex >= 0) {
      val drawable = ContextCompat.getDrawable(context, com.fensara.live.R.drawable.ic_charming_value)
      val diamondSpan: DrawableSpan = DrawableSpan(drawable, 1f)
      charmSpan.setSpan(diamondSpan, diamondIndex, diamondIndex + diamondTag.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // 金额变深，字体变粗
    val valueIndex: Int = charmText.indexOf(charmStr)
    // The styling goes to the first place the formatted amount appears in the text, which may not
    // be the placeholder position if the same characters occur earlier.
    if (valueIndex >= 0) {
      charmSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FF333333")), valueIndex, valueIndex + charmStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      charmSpan.setSpan(StyleSpan(Typeface.BOLD), valueIndex, valueIndex + charmStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    charmRuleView.setText(charmSpan)

    // 交易任务
    val recharge: Long = detail.groupTaskInfo?.finishPurchaseDiamond?.toLong() ?: 0L
    // Same steps as the charm rule, but driven by finishPurchaseDiamond and the recharge template.
    val rechargeStr = formatCount(recharge, false)
    val RECHARGE_TPL: String = StringsHelper.getString("group_task_rule_recharge")
    val rechargeText: String = String.format(RECHARGE_TPL, rechargeStr, detail.groupTaskInfo?.rewardDays)
    val rechargeRuleView: TextView = content.findViewById<TextView>(R.id.tv_recharge_rule)
    val rechargeSpan: SpannableString = SpannableString(rechargeText)


    // 替换表情
    val diamondIndex2: Int = rechargeText.indexOf(diamondTag)
    if (diamondIndex2 >= 0) {
      // This rule swaps its tag for the diamond icon, while the charm rule uses ic_charming_value.
      val drawable = ContextCompat.getDrawable(context, com.fensara.live.R.drawable.ic_live_diamonds)
      val diamondSpan: DrawableSpan = DrawableSpan(drawable, 1f)
      rechargeSpan.setSpan(diamondSpan, diamondIndex2, diamondIndex2 + diamondTag.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // 金额变深，字体变粗
    val valueIndex2: Int = rechargeText.indexOf(rechargeStr)
    if (valueIndex2 >= 0) {
      rechargeSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FF333333")), valueIndex2, valueIndex2 + rechargeStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      rechargeSpan.setSpan(StyleSpan(Typeface.BOLD), valueIndex2, valueIndex2 + rechargeStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // The recharge rule view receives the text with its icon, colour and bold spans applied.
    rechargeRuleView.setText(rechargeSpan)
  }
}
