/*
 * Drives the group conversation screen: it reads the group id from the launching intent's data,
 * observes the view model's countdown, group detail and error LiveData, and renders the group
 * title, task status and two task progress bars. The init block registers the observers and click
 * handlers before it calls getGroupInfo, so the first results land on views that are already
 * wired. The countdown observer and the group detail observer both write to the task status layer
 * and text, so whichever fires last sets what is shown. The bindProgress extension builds the
 * spanned label and progress text for each bar.
 */
package com.fensara.live.biz.im.conversation

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.databinding.ActivityGroupConversationBinding
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCount
import com.fensara.live.widget.RoundRectDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class GroupConversationView(
    private val activity: FragmentActivity,
    private val viewModel: GroupConversationVM
) {

    /**
     * Inflated lazily on first access, which happens inside init, so the binding exists once
     * construction finishes.
     */
    val binding by lazy {
        ActivityGroupConversationBinding.inflate(activity.layoutInflater)
    }

    init {
        val url = activity.intent.data
        url?.let {
            // The id comes from the "targetId" query parameter of the intent's data URI. It is set
            // before getGroupInfo runs at the end of init, and it stays null when there is no URI
            // or no such parameter.
            viewModel.groupId = it.getQueryParameter("targetId")
        }

        viewModel.countdownSeconds.observe(activity) { seconds ->
            seconds ?: return@observe
            if (seconds <= 0) {
                binding.taskStatusLayer.isEnabled = false
                binding.taskStatusText.text = getString("decorator_in_expired")
            } else {
                // Whole days are split off and the rest is formatted as a clock time. For example,
                // 90061 seconds gives days 1 and remain 3661; remain is multiplied by 1000 because
                // Date takes milliseconds.
                val days = seconds / 86400
                val remain = (seconds - (days * 24 * 3600))
                binding.taskStatusText.text = "${days}D | ${dateFormat.format(Date(remain * 1000))}"
            }
        }

        viewModel.groupDetail.observe(activity) { groupDetail ->
            groupDetail ?: return@observe
            binding.agencyGroupName.text = groupDetail.groupBaseInfo?.groupName ?: getString("minglive_agency_group")
            binding.groupTask.setViewVisible(true)

            val groupBaseInfo = groupDetail.groupBaseInfo
            val isGroupClosed = viewModel.isGroupClosed(groupDetail)
            // closeTime and the current time are both epoch milliseconds. A missing closeTime
            // counts as 0, so remainTime is negative and the expired branch is taken.
            val remainTime = (groupBaseInfo?.closeTime ?: 0L) - System.currentTimeMillis()
            if (!isGroupClosed && remainTime > 0) {
                // When validDays is null, the day count is derived with integer division. For
                // example, 259,200,000 ms remaining gives "3", while 2.5 days' worth gives "2".
                binding.groupTitle.text = (groupBaseInfo?.validDays ?: "${remainTime / (24 * 3600 * 1000)}") + getString("days")
            } else {
                binding.groupTitle.setTextColor(Color.parseColor("#FF333333"))
                binding.groupTitle.text = getString("decorator_in_expired")
            }

            groupDetail.groupTaskInfo?.let { groupTaskInfo ->
                if ((groupTaskInfo.endTime ?: 0) <= System.currentTimeMillis()) {
                    binding.taskStatusLayer.isEnabled = false
                    binding.taskStatusText.text = getString("decorator_in_expired")
                } else {
                    // Only finished == 1 switches the status to completed. Any other value leaves
                    // the status views as they were.
                    if (groupTaskInfo.finished != null && groupTaskInfo.finished == 1) {
                        binding.taskStatusIcon.setImageResource(R.drawable.ic_group_task_finish)
                        binding.taskStatusLayer.isSelected = true
                        binding.taskStatusText.text = getString("completed")
                    }
                }
                val giftIncome = groupTaskInfo.giftIncome ?: 0
                val finishGiftIncome = groupTaskInfo.finishGiftIncome ?: 0
                // The current income is passed as finish and the target as max. Both default to 0
                // when absent.
                binding.pbCharm.bindProgress(giftIncome, finishGiftIncome, "group_task_charm_label", R.drawable.ic_charming_value, binding.tvCharmLabel, binding.tvCharmProgress)

                val purchaseDiamond = groupTaskInfo.purchaseDiamond ?: 0
                val finishPurchaseDiamond = groupTaskInfo.finishPurchaseDiamond ?: 0
                binding.pbRecharge.bindProgress(purchaseDiamond, finishPurchaseDiamond, "group_task_recharge_label", R.drawable.ic_live_diamonds, binding.tvRechargeLabel, binding.tvRechargeProgress)
            }
        }

        viewModel.errorMessage.observe(activity) { message ->
            ToastUtils.show(message)
        }

        binding.backBtn.setDebouncedClickListener {
            activity.finish()
        }

        binding.btnGroupMember.setDebouncedClickListener {
            viewModel.groupDetail.value?.groupUserInfoList?.let { groupUserInfoList ->
                val intent = Intent(activity, GroupMemberActivity::class.java)
                // The member list is copied into an ArrayList, a Serializable type that putExtra
                // accepts.
                intent.putExtra("members", ArrayList(groupUserInfoList))
                activity.startActivity(intent)
            }
        }

        binding.btnQuestion.setDebouncedClickListener {
            viewModel.groupDetail.value?.let { groupDetail ->
                GroupTaskExplainDialog(activity, groupDetail).show()
            }
        }

        binding.taskInfoLayer.background = RoundRectDrawable.create(Color.WHITE, 10.dp)
        val grayBg = RoundRectDrawable.create(Color.parseColor("#FF666666"), 100.dp)
        binding.charmDot.background = grayBg
        binding.rechargeDot.background = grayBg

        viewModel.getGroupInfo()
    }

    private val dateFormat by lazy {
        SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    private fun ProgressBar.bindProgress(
        finish: Int,
        max: Int,
        labelKey: String,
        labelDotSource: Int,
        labelTextView: TextView,
        progressTextView: TextView
    ) {
        // Max is assigned before progress because ProgressBar clamps progress to the current max.
        this.max = max
        this.progress = finish

        val finishText = formatCount(finish, false)
        val maxText = formatCount(max, false)
        // The label resource is formatted with the target count. Its "<drawable>" placeholder is
        // then covered by the icon span.
        var labelFormat = getString(labelKey).format(maxText)
        val drawSpan = DrawableSpan(
            ContextCompat.getDrawable(activity, labelDotSource),
            1f
        )
        val spannable = SpannableString(labelFormat)
        // "<drawable>" is a 10-character placeholder replaced by the icon span
        var start = labelFormat.indexOf("<drawable>")
        if (start >= 0) {
            spannable.setSpan(drawSpan, start, start + 10, SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Only the first occurrence of maxText is bolded and colored.
        start = labelFormat.indexOf(maxText)
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF333333")),
                start,
                start + maxText.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + maxText.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        labelTextView.text = spannable

        // The progress resource takes the finished count and then the target count.
        labelFormat = getString("group_task_progress").format(finishText, maxText)
        val formatSpannable = SpannableString(labelFormat)
        start = labelFormat.indexOf("<drawable>")
        if (start >= 0) {
            formatSpannable.setSpan(drawSpan, start, start + 10, SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // A second span instance is needed because calling setSpan again with a span already
        // attached to this text moves it rather than adding a copy. When the text contains a
        // single placeholder, lastIndexOf finds the same range as indexOf.
        val drawSpan2 = DrawableSpan(
            ContextCompat.getDrawable(activity, labelDotSource),
            1f
        )
        start = labelFormat.lastIndexOf("<drawable>")
        if (start >= 0) {
            formatSpannable.setSpan(drawSpan2, start, start + 10, SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Only the first occurrence of finishText is colored. If the finished and target texts are
        // equal, the earlier one gets the color.
        start = labelFormat.indexOf(finishText)
        if (start >= 0) {
            formatSpannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFF4290")),
                start,
                start + finishText.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        progressTextView.text = formatSpannable
    }
}
