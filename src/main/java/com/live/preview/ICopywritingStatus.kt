/*
 * Styles the anchor preview screen's copywriting editor to match the current copywriting status.
 * applyStatus reduces the status to two flags, editable and read-only, and uses them to set
 * visibility, the status button's label, colors and rounded backgrounds, and the edit field's
 * padding, line limits and enabled state. It finishes by calling showCharacterCount with the
 * field's current length, so the counter matches the text each time a status is applied.
 */
package com.live.preview

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx

@SuppressLint("SetTextI18n")
fun showCharacterCount(binding: FragmentAnchorPreviewFragmentBinding, count: Int) {
    // Builds the counter as count, slash, limit, with the first two pieces white and the fixed
    // limit gray. For count 45 the text is "45/120": indices 0 to 3 are white and 3 to 6 are gray.
    val text = binding.tvAskCopywritingLimit
    text.text = SpannableStringBuilder().apply {
        append("$count")
        append("/")
        setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // start is captured before the append so the gray span covers only the limit digits.
        val start = length
        append("120")
        setSpan(
                ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.color_ADADAD)),
                start,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
}

internal fun applyStatus(binding: FragmentAnchorPreviewFragmentBinding, status: ICopywritingStatus) {
    // Submitting keeps editing's cancel button, counter and enabled field, but not viewTemp or the
    // "OK" label.
    val isEditable = status is EditStatus
    // Neither editing nor submitting: the copywriting is shown read-only
    val isDefaultOrAuditing = status !is EditStatus && status !is SubmitStatus
    binding.tvAskCopywritingCancel.setVisible(isEditable || status is SubmitStatus)
    binding.viewTemp.setVisible(isEditable)

    binding.askCopywritingStatusText.text = when {
        isEditable -> "OK"
        status is AuditingStatus -> StringsHelper.getText("live_gift_ask_copywriting_auditing_text")
        status is SubmitStatus -> StringsHelper.getText("live_gift_ask_copywriting_uploading_text")
        else -> LiveRoomSpannableParser(binding.root.context).run {
            append("Edit")
            addLeadingSpan(
                    DrawableSpan(
                            ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.ic_live_ask_edit
                            ),
                    )
            )
            build()
        }
    }
    // Read-only states use white text on a translucent chip, while editing and submitting use
    // purple text on a white chip.
    binding.askCopywritingStatusText.setTextColor(if (isDefaultOrAuditing) Color.WHITE else ContextCompat.getColor(binding.root.context, R.color.color_9034DF))
    binding.askCopywritingStatusText.background = if (isDefaultOrAuditing) {
        GradientDrawable().apply {
            setColor(ContextCompat.getColor(binding.root.context, R.color.color_4DFFFFFF))
            cornerRadius = dpToPx(5)
        }
    } else {
        GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dpToPx(5)
        }
    }
    // Read-only shows the text without a box; otherwise the field gets a translucent box with 10dp
    // corners.
    binding.askCopywritingEdit.background =
            if (isDefaultOrAuditing) {
                null
            } else {
                GradientDrawable().apply {
                    setColor(ContextCompat.getColor(binding.root.context, R.color.color_4DFFFFFF))
                    cornerRadius = dpToPx(10)
                }
            }
    (if (isDefaultOrAuditing) 0 else dpToPx(12).toInt()).apply {
        binding.askCopywritingEdit.setPadding(this, this, this, this)
    }
    // Read-only grows to any number of lines, while editing and submitting hold the field at
    // exactly 3 lines.
    binding.askCopywritingEdit.maxLines = if (isDefaultOrAuditing) Int.MAX_VALUE else 3
    binding.askCopywritingEdit.minLines = if (isDefaultOrAuditing) 0 else 3
    binding.askCopywritingEdit.isEnabled = isEditable || status is SubmitStatus
    binding.tvAskCopywritingPreview.setVisible(isDefaultOrAuditing)
    binding.tvAskCopywritingLimit.setVisible(isEditable || status is SubmitStatus)
    showCharacterCount(binding, binding.askCopywritingEdit.length())
}
