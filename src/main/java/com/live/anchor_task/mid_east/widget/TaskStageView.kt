/*
 * Draws one stage marker of an hourly reward timeline: an hour label, a dot showing whether the
 * stage is reached, and a reward badge under it. bind is the entry point; it picks the badge by
 * the last-stage flag, newcomer flag and level, then calls bindNewHost, bindHostCredit, or fills
 * the level badge inline. Every positioned child uses the same horizontal bias rule, so the label,
 * dot and badge line up. That rule puts min 0 at the left, the stage equal to dailyRewardHour at
 * the right, and any other stage centred.
 */
package com.live.anchor_task.mid_east.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper

/**
 * The layout is inflated in init, so all child fields are ready once construction ends;
 * JvmOverloads lets XML layouts create the view.
 */
@StabilityInferred(parameters = 0)
class TaskStageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Dot for a stage not yet reached, built lazily on first use with a 1dp white stroke and 8dp
     * size.
     */
    private val drawableFuture by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(-4013371)
            setStroke(dpToPx(1).toInt(), Color.WHITE)
            setSize(dpToPx(8).toInt(), dpToPx(8).toInt())
        }
    }
    /**
     * Dot for a reached stage; it matches drawableFuture except for the fill colour.
     */
    private val drawableBefore by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(-48496)
            setStroke(dpToPx(1).toInt(), Color.WHITE)
            setSize(dpToPx(8).toInt(), dpToPx(8).toInt())
        }
    }
    private val dayText: TextView
    private val stageIcon: ImageView
    private val newHostLayout: ViewGroup
    private val newHostCreditText: TextView
    private val newHostText: TextView
    private val hostCreditText: TextView

    init {
        // Inflates into this view itself, so the lookups below must come after it.
        inflate(context, R.layout.metulive_view_live_task_stage, this)
        dayText = findViewById(R.id.tv_day)
        stageIcon = findViewById(R.id.iv_drawable)
        newHostLayout = findViewById(R.id.layout_new_host)
        newHostCreditText = findViewById(R.id.tv_new_host_credit)
        newHostText = findViewById(R.id.tv_new_host)
        hostCreditText = findViewById(R.id.tv_host_credit)
    }

    /**
     * Uses the current display density; at density 2.0, 8dp gives 16f, which callers truncate with
     * toInt.
     */
    fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
    }

    /**
     * Shows the new-host badge in newHostLayout and always hides hostCreditText; at min 0 the
     * badge is hidden, but its text is still set.
     */
    fun bindNewHost(data: Data?, min: Int) {
        setVisible(hostCreditText, false)
        if (min == 0) {
            setVisible(newHostLayout, false)
        } else {
            setVisible(newHostLayout, true)
            newHostLayout.background = ResourcesCompat.getDrawable(
                resources,
                if (data?.dailyRewardHour == min) {
                    R.drawable.ic_anchor_task_mid_east_live_hourly_reward_new_host_right
                } else {
                    R.drawable.ic_anchor_task_mid_east_live_hourly_reward_new_host
                },
                null,
            )
        }
        // With dailyRewardHour 6: min 6 gives 1f (right edge, matching the right-variant
        // background), min 3 gives 0.5f, min 0 gives 0f.
        newHostLayout.updateLayoutParams<LayoutParams> {
            horizontalBias = if (min == 0) 0f else if (data?.dailyRewardHour == min) 1f else .5f
        }
        newHostText.setTextColor(Color.WHITE)
        newHostText.text = StringsHelper.getString("anchor_task_mid_east_new_host")
        newHostCreditText.setTextColor(Color.WHITE)
        LiveRoomSpannableParser(newHostCreditText.context).run {
            // A credit of 120 reads "+120"; null data or a null credit reads "-".
            append(data?.dailyHourRewardCredit?.let { "+$it" } ?: "-")
            // Puts the charm-value icon first in the span list before build produces the text.
            spans.add(0, DrawableSpan(ContextCompat.getDrawable(newHostCreditText.context, R.drawable.ic_charming_value)))
            build()
        }.let { newHostCreditText.text = it }
    }

    fun bind(
        data: Data?,
        min: Int, // 0 代表左起点
        lastStage: Boolean,
        payEnable: Boolean,
    ) {
        // min 按小时计，curFinishMin 按分钟计
        val showFuture = min * 60 > (data?.curFinishMin ?: 0)
        // The origin always reads "0H"; other stages format the hour count into the localized
        // label.
        dayText.text = if (min == 0) "0H" else StringsHelper.getString("anchor_task_mid_east_live_valid_hour").format(min)
        dayText.updateLayoutParams<LayoutParams> {
            horizontalBias = if (min == 0) 0f else if (data?.dailyRewardHour == min) 1f else .5f
        }
        // showFuture compares minutes with hours times 60: at min 2 and curFinishMin 90, 120 > 90
        // selects the future dot, and at 120 the stage counts as reached; min 0 never shows as
        // future.
        stageIcon.setImageDrawable(if (showFuture) drawableFuture else drawableBefore)
        stageIcon.updateLayoutParams<LayoutParams> {
            horizontalBias = if (min == 0) 0f else if (data?.dailyRewardHour == min) 1f else .5f
        }
        // On non-last stages, newcomers at level 3 or below get the new-host badge, non-newcomers
        // at level -1 get host credit, and everyone else gets a level badge.
        if (!lastStage) {
            // takeIf yields null when level is null or at most 3, so a newcomer at level 5 falls
            // through to the level badge.
            if (data?.newcomer == true && data.level?.takeIf { it > 3 } == null) {
                bindNewHost(data, min)
            } else if (data?.newcomer != true && data?.level == -1) {
                bindHostCredit(data, min, payEnable)
            } else {
                // Same layout steps as bindNewHost, but with the normal backgrounds and coloured
                // text.
                setVisible(hostCreditText, false)
                if (min == 0) {
                    setVisible(newHostLayout, false)
                } else {
                    setVisible(newHostLayout, true)
                    newHostLayout.background = ResourcesCompat.getDrawable(
                        resources,
                        if (data?.dailyRewardHour == min) {
                            R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_right
                        } else {
                            R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal
                        },
                        null,
                    )
                }
                newHostLayout.updateLayoutParams<LayoutParams> {
                    horizontalBias = if (min == 0) 0f else if (data?.dailyRewardHour == min) 1f else .5f
                }
                newHostText.setTextColor(-0x8ECEF5)
                // Shows the level through level_format in place of the new-host string.
                newHostText.text = StringsHelper.getString("level_format").format(data?.level)
                newHostCreditText.setTextColor(-0x44BE1C)
                LiveRoomSpannableParser(newHostCreditText.context).run {
                    append(data?.dailyHourRewardCredit?.let { "+$it" } ?: "-")
                    spans.add(0, DrawableSpan(ContextCompat.getDrawable(newHostCreditText.context, R.drawable.ic_charming_value)))
                    build()
                }.let { newHostCreditText.text = it }
            }
        } else if (data?.newcomer == true) {
            bindNewHost(data, min)
        } else {
            bindHostCredit(data, min, payEnable)
        }
    }

    /**
     * Hides the new-host badge and shows the credit in hostCreditText instead.
     */
    fun bindHostCredit(data: Data?, min: Int, payEnable: Boolean) {
        setVisible(newHostLayout, false)
        if (min == 0) {
            setVisible(hostCreditText, false)
        } else {
            setVisible(hostCreditText, true)
            hostCreditText.background = ResourcesCompat.getDrawable(
                resources,
                if (data?.dailyRewardHour == min) {
                    // There are four backgrounds: right-edge or centred, each with an earning
                    // variant when payEnable is true.
                    if (payEnable) R.drawable.ic_anchor_task_mid_east_live_hourly_reward_host_host_earning_right
                    else R.drawable.ic_anchor_task_mid_east_live_hourly_reward_host_right
                } else {
                    if (payEnable) R.drawable.ic_anchor_task_mid_east_live_hourly_reward_host_host_earning
                    else R.drawable.ic_anchor_task_mid_east_live_hourly_reward_host
                },
                null,
            )
        }
        hostCreditText.run {
            LiveRoomSpannableParser(context).run {
                append(data?.dailyHourRewardCredit?.let { "+$it" } ?: "-")
                spans.add(0, DrawableSpan(ContextCompat.getDrawable(hostCreditText.context, R.drawable.ic_charming_value)))
                build()
            }.let { text = it }
        }
        // Same bias rule as the other children, so this badge stays under its dot.
        hostCreditText.updateLayoutParams<LayoutParams> {
            horizontalBias = if (min == 0) 0f else if (data?.dailyRewardHour == min) 1f else .5f
        }
    }

    /**
     * curFinishMin is in minutes, while dailyRewardHour is in hours, like bind's min; the stage
     * whose min equals dailyRewardHour is drawn as the right end.
     */
    data class Data(
        var curFinishMin: Int?,
        var dailyRewardHour: Int?,
        val dailyHourRewardCredit: Long?,

        var newcomer: Boolean?,
        var level: Int?,
    )
}
