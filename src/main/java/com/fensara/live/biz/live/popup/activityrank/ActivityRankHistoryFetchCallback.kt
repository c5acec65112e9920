/*
 * Handles the rank history response for ActivityRankHistoryDialog. On a successful response with
 * data, it diffs the returned history against the adapter's current items and replaces that list
 * in place. It shows the bottom layer for every viewerType except 1 and writes the highest-ranking
 * line with the rank highlighted. Any failed or empty response leaves the dialog as it was.
 */
package com.fensara.live.biz.live.popup.activityrank

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.recyclerview.widget.DiffUtil
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.ActivityRankHistoryDataResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess

class ActivityRankHistoryFetchCallback(val dialog: ActivityRankHistoryDialog) : Callback<BaseResponse<ActivityRankHistoryDataResp>>() {
    override fun onSuccess(t: BaseResponse<ActivityRankHistoryDataResp>?) {
        if (t.isSuccess()) {
            if (t!!.data != null) {
                (t.data as ActivityRankHistoryDataResp).history
                    ?.also { newItems ->
                        dialog.adapter?.also { adapter ->
                            DiffUtil.calculateDiff(ActivityRankHistoryAdapter.Callback(adapter.items, newItems))
                                .dispatchUpdatesTo(adapter)
                            adapter.items.clear()
                            adapter.items.addAll(newItems)
                        }
                    }

                // This runs even when history is null, so visibility depends only on the viewer
                // and not on the list.
                dialog.layerBottom.setVisibleOrGone(dialog.viewerType != 1)
                // A positive ranking becomes "Top" plus the number, so 5 gives "Top5"; null, 0 or
                // a negative value gives "None".
                with((t.data as ActivityRankHistoryDataResp?)?.myTopRanking) {
                    (this?.takeIf { it.toInt() > 0 }
                        ?.let { "Top" + it.toInt() }
                        ?: "None")
                }.let {
                    val format = StringsHelper.get("activity_rank_history_my_highest_ranking").format(it)
                    dialog.tvMyHighestRanking.text = SpannableStringBuilder(format).apply {
                        // The highlight covers the first place the ranking text appears in the
                        // formatted string, so for "Top5" the span runs from i to i + 4.
                        val i = format.indexOf(it)
                        setSpan(
                            ForegroundColorSpan(0xFFFBD249.toInt()),
                            i,
                            i + it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // The color span and the bold-italic span cover the same range, so the
                        // ranking shows gold and bold italic.
                        setSpan(
                            StyleSpan(Typeface.BOLD_ITALIC),
                            i,
                            i + it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

}
